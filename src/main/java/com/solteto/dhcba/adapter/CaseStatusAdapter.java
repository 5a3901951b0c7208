/*
 * Lists CaseStatusDetails entries with case type and year, status, petitioner, advocate and
 * listing date, and colours the status by its wording. getView inflates list_item_case_status for
 * every position and copies the five strings into their text views.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CaseStatusDetails;

import java.util.ArrayList;

public class CaseStatusAdapter extends ArrayAdapter {

    int resource;
    Context context;
    ArrayList<CaseStatusDetails> items;


    public CaseStatusAdapter(Context context, int resource, ArrayList<CaseStatusDetails> items) {
        super(context, resource, items);

        // Step1 - Data to instance vars
        this.resource = resource;
        this.context = context;
        this.items = items;




    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Step2 - Convert XML to View

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = inflater.inflate(R.layout.list_item_case_status, parent, false);


        // Step3 - Find Controls and set values on them
        TextView caseNoTextView = (TextView) view.findViewById(R.id.caseTypeYear);
        TextView statusTextView = (TextView) view.findViewById(R.id.status);
        TextView petitionerTextView = (TextView) view.findViewById(R.id.petitioner);
        TextView advocateTextView = (TextView) view.findViewById(R.id.advocate);
        // The listing date goes into the view whose id is txtCourtNo.
        TextView listingDateTextView = (TextView) view.findViewById(R.id.txtCourtNo);

        CaseStatusDetails caseStatus = items.get(position);
        caseNoTextView.setText(caseStatus.getCaseTypeYear());
        statusTextView.setText(caseStatus.getStatus());
        petitionerTextView.setText(caseStatus.getPetitioner());
        advocateTextView.setText(caseStatus.getAdvocate());
        listingDateTextView.setText(caseStatus.getListingDate());

        // Substring checks tested in this order: a status holding "DISPOSED OFF" turns red even if
        // it also holds "PENDING", and one holding neither keeps the layout's colour. Since no
        // view is reused, a colour set for one row never carries into another.
        if(caseStatus.getStatus().contains("DISPOSED OFF")){
            statusTextView.setTextColor(Color.RED);

        }else if(caseStatus.getStatus().contains("PENDING")){
            statusTextView.setTextColor(Color.GREEN);

        }

        return view;
    }
}

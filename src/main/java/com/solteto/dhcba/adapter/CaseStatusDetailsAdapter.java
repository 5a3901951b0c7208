/*
 * Renders case detail records as list rows, copying case type and year, status, petitioner,
 * advocate and listing date into the text views of list_item_case_status_details. The status line
 * is coloured by what it contains: red for "DISPOSED OFF", green for "PENDING", and the layout's
 * own colour otherwise. Rows are inflated anew on each call, so a colour set for one item never
 * carries over to another.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CaseStatusDetails;

import java.util.ArrayList;

public class CaseStatusDetailsAdapter extends  ArrayAdapter
{
    int resource;
    Context context;
    ArrayList<CaseStatusDetails> details;

    public CaseStatusDetailsAdapter(Context context, int resource, ArrayList<CaseStatusDetails> details) {
        super(context, resource, details);
        this.resource = resource;
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view1 = inflater.inflate(R.layout.list_item_case_status_details, parent, false);

        TextView vCTY = view1.findViewById(R.id.caseTypeYear);
        TextView vSTS = view1.findViewById(R.id.status);
        TextView vCRT = view1.findViewById(R.id.txtCourt);
        TextView vCRTNO = view1.findViewById(R.id.txtCourtNo);
        TextView vPET = view1.findViewById(R.id.petitioner);
        TextView vADV = view1.findViewById(R.id.advocate);

        CaseStatusDetails item = details.get(position);

        vCTY.setText(item.getCaseTypeYear());
        vSTS.setText(item.getStatus());
        vPET.setText(item.getPetitioner());

        vADV.setText(item.getAdvocate());
        // The listing date fills the court-number view and is trimmed first, so the getter must
        // not return null here or trim throws a NullPointerException.
        vCRTNO.setText(item.getListingDate().trim());
        Log.i("testcasedetail", "Court no is :  "+item.getListingDate());

        // "DISPOSED OFF" is tested before "PENDING", so a status holding both words turns red.
        if(item.getStatus().contains("DISPOSED OFF"))
        {
            vSTS.setTextColor(Color.RED);
        }
        else if(item.getStatus().contains("PENDING"))
        {
            vSTS.setTextColor(Color.GREEN);
        }
        return view1;
    }
}

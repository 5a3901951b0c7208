/*
 * Builds a row per CaseOrder showing its serial number, diary text, the three party names packed
 * into one field, and an order button. Tapping the button starts the CaseStatusDetailsOrder
 * activity with the order's URL under the "url" extra. Each row is inflated afresh, and its
 * container plays slide_animation every time getView runs, so rows animate as they are built while
 * scrolling.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solteto.dhcba.Activity.CaseStatusDetailsOrder;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CaseOrder;

import java.util.ArrayList;

public class CaseOrderAdapter extends ArrayAdapter {


    Context context;
    ArrayList<CaseOrder> items;

    public CaseOrderAdapter(Context context, int resource, ArrayList<CaseOrder> items) {
        super(context, resource, items);
        this.context=context;
        this.items=items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_order_adapter, parent,false);

        TextView txtSno = (TextView) view.findViewById(R.id.txtSno);
        TextView txtDiaryNo = (TextView) view.findViewById(R.id.txtDiaryNo);
        TextView txtPetitionerName = (TextView) view.findViewById(R.id.txtPetitioner);
        TextView txtRespondentName = (TextView) view.findViewById(R.id.txtRespondent);
        TextView txtAdvocateName = (TextView) view.findViewById(R.id.txtAdvocate);
        final Button  pdf = (Button) view.findViewById(R.id.btnOrder);

        final CaseOrder caseOrder = items.get(position);

        // A null serial number hides the view with GONE, so it takes no space in the row instead
        // of showing empty text.
        if(caseOrder.getSno()==null) {
            txtSno.setVisibility(View.GONE);
        }else {
            txtSno.setText(caseOrder.getSno());
        }
         // The diary-number view is filled from the case status string.
         txtDiaryNo.setText(caseOrder.getCaseStatus());

        // Petitioner field holds petitioner, respondent and advocate separated by <br>
        String parties = caseOrder.getPetitioner();
        // Needs at least two "<br>" separators. With fewer parts, names[1] or names[2] throws
        // ArrayIndexOutOfBoundsException. Example: "A<br>B<br>C" gives petitioner A, respondent B,
        // advocate C.
        String[] names = parties.split("<br>");
        txtPetitionerName.setText(names[0]);
        txtRespondentName.setText(names[1]);
        txtAdvocateName.setText(names[2]);

        // Kept final so the anonymous click listener below can capture it; each row's listener
        // therefore holds its own order's URL.
        final String url = caseOrder.getUrl();

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, CaseStatusDetailsOrder.class);
                i.putExtra("url", url);
                context.startActivity(i);
            }
        });


        RelativeLayout rel = (RelativeLayout)view.findViewById(R.id.linear);

        // A new Animation is loaded per call, so each row gets its own instance and the animation
        // replays whenever the row is rebuilt.
        Animation anim = AnimationUtils.loadAnimation(getContext(),R.anim.slide_animation);
        rel.startAnimation(anim);

        return view;
    }
}

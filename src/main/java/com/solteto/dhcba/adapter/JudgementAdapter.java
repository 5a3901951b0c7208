/*
 * Lists judgements one row per item, showing the case number, the judgement date and the parties.
 * items is the same list given to ArrayAdapter, so the superclass count and this getView read the
 * same entries, and each call inflates a fresh row.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Judgement;

import java.util.ArrayList;

public class JudgementAdapter extends ArrayAdapter {

    Context context;
    int layoutRes;
    ArrayList<Judgement> items;

    public JudgementAdapter(Context context, int resource, ArrayList<Judgement> items) {
        super(context, resource, items);

        this.layoutRes = resource;
        this.context = context;
        this.items = items;

    }

    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_judgement_details, parent, false);

        TextView txtCaseNumber = (TextView) v.findViewById(R.id.caseNumber);
        TextView txtDate = (TextView) v.findViewById(R.id.dateOfJudgement);
        TextView txtParty = (TextView) v.findViewById(R.id.partiesIncluded);

        // pos indexes items directly, which relies on the list given to ArrayAdapter being this
        // same one.
        Judgement item = items.get(pos);

        txtCaseNumber.setText(item.getCase_number());
        txtDate.setText(item.getDate_of_judgement());
        txtParty.setText(item.getParty());

        return v;
    }

}

/*
 * Shows BarOfficeBearers entries with the year, president and secretary in three text views of
 * list_item_presidents. Each call to getView inflates a fresh row and fills it from the entry at
 * that position in the list also given to ArrayAdapter.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.BarOfficeBearers;

import java.util.ArrayList;

public class PresidentAdapter extends ArrayAdapter {
    Context context;
    ArrayList<BarOfficeBearers> items;

    /**
     * The resource argument only reaches the superclass; getView always inflates
     * list_item_presidents.
     */
    public PresidentAdapter(Context context, int resource, ArrayList<BarOfficeBearers> items) {
        super(context, resource,items);
        this.context=context;
        this.items=items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // step1 - Convert XML to View
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_presidents, parent, false);

        TextView txtYear=(TextView)view.findViewById(R.id.textView_YEAR);
        TextView txtPresident=(TextView)view.findViewById(R.id.textView_PRESIDENT);
        TextView txtSecretary=(TextView)view.findViewById(R.id.textView_SECRETARY);

        BarOfficeBearers barOfficeBearer=items.get(position);
        txtYear.setText(barOfficeBearer.getYear());
        txtPresident.setText(barOfficeBearer.getPresident());
        txtSecretary.setText(barOfficeBearer.getSecretary());

        return view;
    }


}

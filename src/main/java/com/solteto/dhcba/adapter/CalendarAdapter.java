/*
 * Fills a list with one row per CalendarItem, each labelled "Calendar" followed by that item's
 * year in black text; getView inflates list_item_calendar anew for every row rather than reusing
 * convertView.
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
import com.solteto.dhcba.model.CalendarItem;

import java.util.ArrayList;

public class CalendarAdapter extends ArrayAdapter {

    Context context;
    int resource;
    ArrayList<CalendarItem> items;

    public CalendarAdapter(Context context, int resource, ArrayList<CalendarItem> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Step1 - convert XML to View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_calendar, parent, false);


        // Step2 - Find Controls and set values on them
        TextView textView = (TextView) view.findViewById(R.id.txtUrl);
        // Two spaces separate the word and the year, so a year of 2018 shows as "Calendar  2018".
        textView.setText("Calendar  " + items.get(position).getYear());
        // Colour set in code overrides whatever text colour the layout gives this view.
        textView.setTextColor(Color.BLACK);
        return view;
    }
}

/*
 * Lists InstrumentRate entries with serial number, instrument and rate, and lets them be narrowed
 * by instrument name. allItems is a copy made at construction, filteredItems is the list shown,
 * and filter refills it from allItems and refreshes the list. Every call to getView inflates a new
 * row and reads its entry from filteredItems.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.InstrumentRate;

import java.util.ArrayList;
import java.util.Locale;

public class StampDutyAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<InstrumentRate> allItems;
    ArrayList<InstrumentRate> filteredItems = null;

    public StampDutyAdapter(Context context, ArrayList<InstrumentRate> items) {
        this.context = context;
        // The caller's list is used directly as the shown list, so filtering clears and refills
        // that same list.
        this.filteredItems = items;
        this.inflater = LayoutInflater.from(this.context);
        allItems = new ArrayList<InstrumentRate>();
        allItems.addAll(items);
    }

    public InstrumentRate getEntry(int index) {

        return filteredItems.get(index);
    }

    public void filter(String text) {

        text = text.toLowerCase(Locale.getDefault());

        filteredItems.clear();

        // An empty query restores every instrument in original order; otherwise only instruments
        // whose name contains the query, ignoring case, are kept, e.g. "deed" keeps "Gift Deed".
        if (text.length() == 0) {

            filteredItems.addAll(allItems);
        } else {
            for (InstrumentRate item : allItems) {

                if (item.getInstrument().toLowerCase(Locale.getDefault()).contains(text)) {
                    filteredItems.add(item);

                }


            }

        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_stamp_dutyadapter, null);
        TextView txtSno = (TextView) view.findViewById(R.id.textViewSNo);
        TextView txtInstrument = (TextView) view.findViewById(R.id.textViewInstrument);
        TextView txtRate = (TextView) view.findViewById(R.id.textViewRate);


        // Position indexes filteredItems, matching getCount, so rows follow the current filter.
        InstrumentRate instrument = filteredItems.get(position);

        txtSno.setText(instrument.getSno());
        txtInstrument.setText(instrument.getInstrument());
        txtRate.setText(instrument.getRate());

        return view;
    }

}

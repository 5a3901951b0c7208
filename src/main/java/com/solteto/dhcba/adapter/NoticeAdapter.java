/*
 * Lists notices, each with a title and a date rewritten from year-month-day to day-month-year.
 * Each getView call inflates a new row and fills it from the Event at that position.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NoticeAdapter extends ArrayAdapter {

    Context context;
    int layoutRes;
    ArrayList<Event> items;
    /**
     * This is a field, not a local: when parsing fails, the row shows the date from the previously
     * drawn row, or nothing if no row has been drawn yet.
     */
    String formattedDate;

    public NoticeAdapter(Context context, int resource, ArrayList<Event> items) {
        super(context, resource, items);

        this.layoutRes = resource;
        this.context = context;
        this.items = items;

    }

    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_item_notices_new, parent, false);

        TextView txtNotice = (TextView) v.findViewById(R.id.txtNotice);
        TextView txtDate = (TextView) v.findViewById(R.id.txtDate);

        Event item = items.get(pos);

        // parse reads from the start of the string and stops after the day, so trailing text such
        // as a time is ignored and dropped from the output.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            formattedDate = sdf2.format(sdf1.parse(item.getDate()));
        } catch (ParseException e) {
            // On a bad date the stack trace is printed and formattedDate is left as it was.
            e.printStackTrace();
        }


        txtNotice.setText(item.getTitle());
        txtDate.setText(formattedDate);

        return v;
    }

}

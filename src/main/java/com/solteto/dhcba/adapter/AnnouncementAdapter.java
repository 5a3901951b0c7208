/*
 * Shows a list of Notice objects, one row per notice, with its text and its date rewritten from
 * year-month-day to day-month-year. getView builds each row from scratch by inflating
 * list_item_notices_new instead of reusing convertView, then fills it from the notice at that
 * position in the list shared with the ArrayAdapter superclass.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AnnouncementAdapter extends ArrayAdapter {
    int resource;
    Context context;
    ArrayList<Notice> items;
    String formattedDate;

    /**
     * The same list goes to ArrayAdapter, whose count decides which positions getView is asked
     * for, so items.get(position) and that count read one list.
     */
    public AnnouncementAdapter(Context context, int resource, ArrayList<Notice> items) {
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
        View  view = inflater.inflate(R.layout.list_item_notices_new, parent, false);


        // Step3 - Find Controls and set values on them
        TextView noticeTextView = (TextView) view.findViewById(R.id.txtNotice);
        TextView dateTextView = (TextView) view.findViewById(R.id.txtDate);

        Notice notice = items.get(position);
        // Parsing with the first pattern and formatting with the second reorders the fields, for
        // example "2019-03-07" becomes "07-03-2019".
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        try {
            d = formatter1.parse(notice.getDate());
            formattedDate = formatter2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        Log.i("check",notice.toString());

        noticeTextView.setText(notice.getText());
        dateTextView.setText(formattedDate);


        return view;
    }
}

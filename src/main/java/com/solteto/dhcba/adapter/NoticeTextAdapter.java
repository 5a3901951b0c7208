/*
 * Shows Notice3 entries in the list_item_notices_new layout, one per row, with the notice text and
 * a date rewritten from year-month-day to day-month-year. Rows are inflated afresh for each
 * position, two SimpleDateFormat objects are built per call, and the formatted string is held in
 * the formattedDate field before it is set on the date view.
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
import com.solteto.dhcba.model.Notice3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NoticeTextAdapter extends ArrayAdapter {
    int resource;
    Context context;
    ArrayList<Notice3> items;
    String formattedDate;

    /**
     * The list also goes to ArrayAdapter, whose count decides which positions getView receives.
     */
    public NoticeTextAdapter(Context context, int resource, ArrayList<Notice3> items) {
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

        Notice3 notice = items.get(position);
        // "2021-11-30" parsed with this pattern and formatted with the next gives "30-11-2021".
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

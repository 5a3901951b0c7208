/*
 * Shows Notice2 entries with each title and a date in day-month-year order, using the same row
 * layout as the notice-text lists. Each call inflates a new row, parses the date as
 * year-month-day, reformats it, and stores the result in the formattedDate field before setting it
 * on the date view.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Notice2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NoticeTitleAdapter extends ArrayAdapter {

        int resource;
        Context context;
        ArrayList<Notice2> items;
        String formattedDate;

        public NoticeTitleAdapter(Context context, int resource, ArrayList<Notice2> items) {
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

            Notice2 notice = items.get(position);
            // For instance "2020-01-05" becomes "05-01-2020": the first pattern reads the fields
            // and the second writes them in reverse order.
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");
            Date d = null;
            try {
                d = formatter1.parse(notice.getDate());
                formattedDate = formatter2.format(d);
            } catch (ParseException e) {
                e.printStackTrace();

            }

            // trim drops leading and trailing whitespace from the title before display, unlike the
            // text shown by the other notice adapters.
            noticeTextView.setText(notice.getTitle().trim());
            dateTextView.setText(formattedDate);

            return view;
        }
    }

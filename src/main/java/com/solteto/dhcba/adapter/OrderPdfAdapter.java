/*
 * Lists OrderPdf entries, one row each, showing the case type and year with the order's date.
 * getView inflates list_item_order_pdf for every position and copies both strings unchanged from
 * the entry at that position.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.OrderPdf;

import java.util.ArrayList;

public class OrderPdfAdapter extends ArrayAdapter {

    int resource;
    Context context;
    ArrayList<OrderPdf> items;


    public OrderPdfAdapter(Context context, int resource, ArrayList<OrderPdf> items) {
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
        View view = inflater.inflate(R.layout.list_item_order_pdf, parent, false);


        // Step3 - Find Controls and set values on them
        TextView caseNoTextView = (TextView) view.findViewById(R.id.txtCaseName);
        TextView dateTextView = (TextView) view.findViewById(R.id.txtDate);

        OrderPdf orderPdf = items.get(position);
        caseNoTextView.setText(orderPdf.getCaseTypeYear());
        // The date is shown exactly as the entry holds it; nothing is parsed or reformatted here,
        // unlike the notice adapters.
        dateTextView.setText(orderPdf.getDate());


        return view;
    }
}

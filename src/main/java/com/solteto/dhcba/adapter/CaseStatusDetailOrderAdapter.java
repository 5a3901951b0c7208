/*
 * Lists the order entries of a case, one row per CaseStatusDetails, with the entry's date in a
 * text view and its petitioner text as the label of a button. Tapping the button starts
 * OrdersViewActivity with that entry's link attached under the intent extra key "link". Each call
 * inflates a new row, so every row gets its own button and listener.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solteto.dhcba.Activity.OrdersViewActivity;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CaseStatusDetails;

import java.util.ArrayList;

public class CaseStatusDetailOrderAdapter extends ArrayAdapter {

    Context context;
    ArrayList<CaseStatusDetails> orders;


    public CaseStatusDetailOrderAdapter(Context context, int resource, ArrayList<CaseStatusDetails> orders) {

        super(context, resource, orders);
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rows are inflated fresh each time; the button opens the order's link in OrdersViewActivity.
        View view = inflater.inflate(R.layout.activity_case_status_detail_order_adapter, parent, false);
        TextView date =  view.findViewById(R.id.textViewdate);
        Button button = view.findViewById(R.id.buttoncase);
        date.setText(orders.get(position).getDate());
        button.setText(orders.get(position).getPetitioner());
        // The link is read once into a final local so the anonymous listener can capture it. Each
        // row's listener therefore keeps the link of the position it was built for, even if other
        // rows are built later.
        final String link = orders.get(position).getLink();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the context given to the constructor rather than from
                // the clicked view.
                context.startActivity(new Intent(context, OrdersViewActivity.class).putExtra("link", link));
            }
        });

        return view;

    }
}

/*
 * Displays court fee entries as list rows, each showing a fee description and its amount from the
 * CourtFee at the requested position.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.CourtFee;

import java.util.ArrayList;

public class CourtFeeAdapter extends ArrayAdapter {

    ArrayList<CourtFee> placeholder=null;

    Context context;
    int resource;
    ArrayList<CourtFee> fees;

    public CourtFeeAdapter(Context context, int resource, ArrayList<CourtFee> fees) {
        super(context, resource, fees);

        this.resource = resource;
        this.context = context;

        this.fees = fees;
        }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call, and convertView is ignored.
        View rowView = inflater.inflate(R.layout.activity_court_fee_adapter, parent, false);

        TextView vAMOUNT = rowView.findViewById(R.id.textViewAmount);
        TextView vTYPE = rowView.findViewById(R.id.textViewFee);


        // Reads the list given to the constructor, which is also ArrayAdapter's backing list, so
        // getCount and this lookup agree on size.
        CourtFee item = this.fees.get(position);

        vAMOUNT.setText(item.getAmount());
        vTYPE.setText(item.getFee());
        return rowView;
    }
}

/*
 * Lists court item statuses, showing each item's number and result text in two views that are
 * coloured alike according to the result. Rows come from the list given to ArrayAdapter and are
 * inflated fresh on each call.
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
import com.solteto.dhcba.model.CourtNoStatus;

import java.util.ArrayList;

public class CourtStatusAdapter extends ArrayAdapter
{
    int resource;
    Context context;
    ArrayList<CourtNoStatus> statuses;

    public CourtStatusAdapter(Context context, int resource, ArrayList<CourtNoStatus> statuses) {
        super(context, resource, statuses);

        this.context = context;
        this.resource = resource;
        this.statuses = statuses;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.list_item_courtno_status, parent, false);
        TextView vItemNum = rowView.findViewById(R.id.textView_ItemNum);
        TextView vItemName = rowView.findViewById(R.id.textView_ItemName);
        TextView vResult = rowView.findViewById(R.id.textView_Result);
        TextView vResultValue = rowView.findViewById(R.id.textView_ResultValue);

        CourtNoStatus item = statuses.get(position);

        // The item number goes into the view with the textView_ItemName id, and the result goes
        // into textView_ResultValue.
        vItemName.setText(item.getItemNum());
        vResultValue.setText(item.getResult());

        // Checks run in order: a result containing "Not in Session" is black, one containing
        // "HEARING" or "Hearing" is dark blue, and only a result exactly equal to "OVER" is red.
        // Anything else, such as "PASSOVER" or "OVER 2", falls through to light blue.
        if(statuses.get(position).getResult().contains("Not in Session" )) {
            vItemName.setTextColor(context.getResources().getColor(R.color.black));
            vResultValue.setTextColor(context.getResources().getColor(R.color.black));
        }
        else if(statuses.get(position).getResult().contains("HEARING") )
        {
            vItemName.setTextColor(context.getResources().getColor(R.color.darkblue));
            vResultValue.setTextColor(context.getResources().getColor(R.color.darkblue));
        }
        else if(item.getResult().contains("Hearing"))
        {
            vItemName.setTextColor(context.getResources().getColor(R.color.darkblue));
            vResultValue.setTextColor(context.getResources().getColor(R.color.darkblue));
        }
        else if(statuses.get(position).getResult().equals("OVER") )
        {
            vItemName.setTextColor(context.getResources().getColor(R.color.red));
            vResultValue.setTextColor(context.getResources().getColor(R.color.red));
        }
        else
        {
            vItemName.setTextColor(context.getResources().getColor(R.color.light_blue));
            vResultValue.setTextColor(context.getResources().getColor(R.color.light_blue));
        }

        return rowView;

    }
}

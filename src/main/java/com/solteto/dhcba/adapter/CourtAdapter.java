/*
 * Shows courts and their session status in a list, with a search on the court name and a text
 * colour picked from the status. items is the caller's list, which filter rebuilds in place from
 * the allItems copy taken at construction. getView recycles rows through a CourtHolder stored as
 * each view's tag.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.DisplayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourtAdapter extends BaseAdapter {

    Context context;

    private List<DisplayList> items = null;
    LayoutInflater inflater;

    /**
     * An unchanging copy of the starting courts, the source that every filter rebuilds from.
     */
    private ArrayList<DisplayList> allItems;

    public CourtAdapter(Context mContext, List<DisplayList> items) {
        this.context = mContext;
        this.items = items;

        inflater = LayoutInflater.from(this.context);

        this.allItems = new ArrayList<DisplayList>();
        this.allItems.addAll(items);

    }

    public DisplayList getCourtItem(int position) {
        return items.get(position);
    }

    /**
     * Caches a row's two TextViews so recycled rows skip findViewById.
     */
    public class CourtHolder {
        TextView courtView, sessionView;

    }

    public void filter(String text) {
        // Both sides are lower-cased with the default locale, so the match ignores case.
        text = text.toLowerCase(Locale.getDefault());
        items.clear();
        if (text.length() == 0) {
            items.addAll(allItems);
        } else {
            for (DisplayList court : allItems) {
                // Only the court name is searched, not the session text.
                if (court.getCourt().toLowerCase(Locale.getDefault())
                        .contains(text)) {
                    items.add(court);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return getCourtItem(position);

    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourtHolder holder = null;

        // A null convertView means there is no row to recycle, so one is inflated and given a new
        // holder; otherwise the tag set here is read back.
        if (convertView == null) {
            holder = new CourtHolder();

            convertView = inflater.inflate(R.layout.list_item_displaygrid, null);

            holder.courtView = (TextView) convertView.findViewById(R.id.textView_Court);
            holder.sessionView = (TextView) convertView.findViewById(R.id.textView_Session);

            convertView.setTag(holder);
        } else {
            holder = (CourtHolder) convertView.getTag();
        }

        holder.courtView.setText(items.get(position).getCourt());

        holder.sessionView.setText(items.get(position).getSession());

        // The checks run in order and the first hit wins: "Not in Session" is black, "HEARING" or
        // "Hearing" is dark blue, "PASSOVER" is light blue, and anything else is red. A status
        // containing both "Not in Session" and "Hearing" is therefore black, and a lower-case
        // "passover" falls through to red.
        if (items.get(position).getSession().contains("Not in Session")) {
            holder.sessionView.setTextColor(context.getResources().getColor(R.color.black));
        } else if (items.get(position).getSession().contains("HEARING") || items.get(position).getSession().contains("Hearing")) {
            holder.sessionView.setTextColor(context.getResources().getColor(R.color.darkblue));
        } else if (items.get(position).getSession().contains("PASSOVER")) {
            holder.sessionView.setTextColor(context.getResources().getColor(R.color.light_blue));
        } else {
            holder.sessionView.setTextColor(context.getResources().getColor(R.color.red));
        }


        return convertView;
    }

}

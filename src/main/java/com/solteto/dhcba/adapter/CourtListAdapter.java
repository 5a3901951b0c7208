/*
 * Adapter for a court display board: each row shows a court and its session text, coloured by what
 * that text contains. courts is the list handed in and is rewritten in place by filter, while
 * allCourts is a copy made in the constructor and used to rebuild it. getCount, getItem and
 * getView all read courts. Rows are recycled by storing a CourtViewHolder in the view tag.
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

public class CourtListAdapter extends BaseAdapter {

    Context context;
    private List<DisplayList> courts=null;
    /**
     * Snapshot taken once in the constructor. filter reads only this copy, so courts can be
     * cleared without losing any entries.
     */
    private ArrayList<DisplayList> allCourts;
    LayoutInflater inflater;

    public CourtListAdapter(Context context, List<DisplayList> courts) {
        this.context = context;
        this.courts = courts;
        inflater = LayoutInflater.from(this.context);
        this.allCourts = new ArrayList<DisplayList>();
        this.allCourts.addAll(courts);
    }

    public DisplayList itemAt(int position) {
        return courts.get(position);
    }

    /**
     * Changes the caller's own list, since courts is the same object passed to the constructor.
     * Matching is a case-insensitive substring test on the court text using the default locale,
     * and empty text restores every entry.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        courts.clear();
        if (charText.length() == 0) {
            courts.addAll(allCourts);
        }
        else
        {
            for (DisplayList court : allCourts)
            {
                if (court.getCourt().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    courts.add(court);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courts.size();
    }

    @Override
    public Object getItem(int index) {
        return itemAt(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        CourtViewHolder holder;

        // Only a new row is inflated and has its two text views looked up; a recycled row takes
        // them from its tag. Every branch below therefore sets both text and colour, overwriting
        // whatever the previous item left.
        if(view == null){

            holder = new CourtViewHolder();
            view = inflater.inflate(R.layout.list_item_display , null);

            holder.court = (TextView) view.findViewById(R.id.textView_Court);
            holder.session = (TextView) view.findViewById(R.id.textView_Session);

            view.setTag(holder);

        } else {
            holder = (CourtViewHolder) view.getTag();
        }

        holder.court.setText(courts.get(position).getCourt());
        holder.session.setText(courts.get(position).getSession());

        // Order matters. Any text containing "Session" is black. "PASSOVER" is tested before
        // "OVER" because it contains it, so "PASSOVER" shows light blue and other text with "OVER"
        // shows red. Unmatched text falls back to dark blue.
        if(courts.get(position).getSession().contains("Session"))
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.black));
        }
        else if(courts.get(position).getSession().contains("HEARING"))
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.darkblue));
        }
        else if(courts.get(position).getSession().contains("Hearing"))
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.darkblue));
        }
        else if(courts.get(position).getSession().contains("PASSOVER"))
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.light_blue));
        }
        else if(courts.get(position).getSession().contains("OVER"))
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.red));
        }
        else
        {
            holder.session.setTextColor(context.getResources().getColor(R.color.darkblue));

        }

        return view;
    }

    public class CourtViewHolder {
        TextView court;
        TextView session;
    }
}

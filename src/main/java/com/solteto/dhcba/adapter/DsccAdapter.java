/*
 * Lists OtherTribunal entries with a heading, a name and a button that opens the entry's address
 * as a URI through an ACTION_VIEW intent. allItems is a full copy taken at construction and
 * filteredItems is the list shown; filter refills filteredItems from allItems by heading. Rows
 * reuse convertView through a ViewHolder tag, and each call replays the slide animation.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.OtherTribunal;

import java.util.ArrayList;
import java.util.Locale;

public class DsccAdapter extends BaseAdapter {

    LayoutInflater inflater;

    ArrayList<OtherTribunal> allItems;
    /**
     * This is the caller's own list, not a copy, so filter clears and refills that same list.
     */
    ArrayList<OtherTribunal> filteredItems = null;
    Context context;

    public DsccAdapter(Context context, ArrayList<OtherTribunal> items) {
        this.context = context;
        this.filteredItems = items;
        this.inflater = LayoutInflater.from(this.context);
        // Copied before any filtering, so it keeps every entry however often filter runs.
        allItems = new ArrayList<OtherTribunal>();
        this.allItems.addAll(items);
    }


    /**
     * Holds a row's views so a reused row skips the findViewById lookups.
     */
    public class ViewHolder {
        TextView headingView;
        TextView nameView;
        Button navigateButton;

    }

    public OtherTribunal getEntry(int index) {

        return filteredItems.get(index);
    }

    public void filter(String text) {

        text = text.toLowerCase(Locale.getDefault());

        filteredItems.clear();


        if (text.length() == 0) {

            filteredItems.addAll(allItems);

        } else {
            for (OtherTribunal item : allItems) {

                // Only the heading is searched, ignoring case in the default locale; for example
                // "dist" matches a heading "District Court".
                if (item.getHeading().toLowerCase(Locale.getDefault()).contains(text)) {

                    filteredItems.add(item);

                }
            }
        }
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        if (convertView == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_dscc_adapter, null);

            //Have a reference to the TextView.
            holder.headingView = (TextView) view.findViewById(R.id.textViewHeading);
            holder.nameView = (TextView) view.findViewById(R.id.textViewText1);
            holder.navigateButton = (Button) view.findViewById(R.id.btnNavigate);

            // Associate the holder with the view for later lookup.
            view.setTag(holder);
        } else {
            // Read the holder and extract the view references from it.
            holder = (ViewHolder) view.getTag();
        }

        OtherTribunal item = allItems.get(position);
        // Text and address come from filteredItems, because position indexes the filtered list
        // that getCount reports.
        final String address=filteredItems.get(position).getAddress();
        holder.headingView.setText(filteredItems.get(position).getHeading());
        holder.nameView.setText(filteredItems.get(position).getName());
        // A fresh listener replaces the one from the row's previous use, so a reused row opens its
        // current entry's address.
        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                context.startActivity(intent);
            }
        });


        RelativeLayout rel = (RelativeLayout)view.findViewById(R.id.rel1);

        Animation anim = AnimationUtils.loadAnimation(context,R.anim.slide_animation);
        rel.startAnimation(anim);

        return view;


    }

}

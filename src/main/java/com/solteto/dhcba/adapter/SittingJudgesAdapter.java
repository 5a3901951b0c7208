/*
 * Shows each SittingJudge as a row with its designation and a photo loaded from its image URL by
 * Picasso. getView inflates list_item_sitting_judges for every position and hands the image
 * download to Picasso, which fills the ImageView once the image arrives.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.SittingJudge;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SittingJudgesAdapter extends ArrayAdapter {

    Context context;
    ArrayList<SittingJudge> items;
    ArrayList<SittingJudge> allItems;

    public SittingJudgesAdapter(Context context, int resource, ArrayList<SittingJudge> items) {
        super(context, resource, items);

        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<SittingJudge>();
        this.allItems.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // step1 - Convert XML to View
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_sitting_judges, parent, false);

        ImageView imgView = (ImageView) view.findViewById(R.id.imageView);
        TextView textview = (TextView) view.findViewById(R.id.textView);

        SittingJudge judge = items.get(position);

        String designation = judge.getDesignation();
        textview.setText(designation);
        // fit() makes Picasso wait until the ImageView has been measured and scale the image to
        // its size; loading runs off the main thread, so the row is returned before the photo
        // appears.
        Picasso.with(getContext()).load(judge.getImagesUrl()).fit().into(imgView);

        return view;
    }

}

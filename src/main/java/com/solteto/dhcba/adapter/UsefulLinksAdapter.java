/*
 * Shows a list of Links items as rows. Each row has an icon and a line of text, built afresh for
 * its position in getView from the list handed to the constructor.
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
import com.solteto.dhcba.model.Links;

import java.util.ArrayList;

public class UsefulLinksAdapter extends ArrayAdapter {

    /**
     * This is the same list object passed to super, so the items ArrayAdapter counts are the ones
     * getView indexes.
     */
    ArrayList<Links> links;
    Context context;

    public UsefulLinksAdapter(Context context, int resource, ArrayList<Links> links) {
        super(context, resource, links);
        this.context = context;
        this.links = links;

    }

    /**
     * convertView is not reused, so every call inflates a new row; position must lie within the
     * list's size.
     */
    public View getView(int position, View convertView, ViewGroup parent){
        View v;

        //inflate the list_item xml layout
        LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.list_item_useful_links, parent, false);

        //get reference for list_item views
        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        TextView textView = (TextView) v.findViewById(R.id.txtUsefulLinks);

        //get reference for Links object
        Links link = links.get(position);

        //set text for views list_item
        textView.setText(link.getLinks());
        imageView.setImageResource(link.getIcon());

        return v;
    }
}

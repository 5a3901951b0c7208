/*
 * Shows rows with an icon, a name and a notification marker. Each getView call inflates a new
 * list_item row and fills it from the ListItem at that position.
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
import com.solteto.dhcba.model.ListItem;

import java.util.ArrayList;

public class NotifyListAdapter extends ArrayAdapter {

    Context context;
    ArrayList<ListItem> items;

    public NotifyListAdapter(Context context, int resource, ArrayList<ListItem> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.list_item, parent, false);

        ImageView imgNotify = (ImageView) v.findViewById(R.id.imgNotify);
        ImageView imgView = (ImageView) v.findViewById(R.id.imageView);
        TextView txtView = (TextView) v.findViewById(R.id.textView);


        ListItem item = items.get(pos);

        // getIcon is used as a drawable resource id and set as the view's background, not its
        // image.
        imgView.setBackgroundResource(item.getIcon());
        txtView.setText(item.getName());

        // The marker is VISIBLE only for items flagged to notify; otherwise it is GONE and takes
        // no space.
        if (item.isNotify())
            imgNotify.setVisibility(View.VISIBLE);
        else
            imgNotify.setVisibility(View.GONE);

        return v;
    }

}

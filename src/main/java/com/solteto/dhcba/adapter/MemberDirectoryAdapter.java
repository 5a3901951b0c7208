/*
 * Shows one row per AlphabetEntry holding only its letter text; getView inflates
 * list_item_member_directory anew for each position and fills txtAlphabet from the entry there.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.AlphabetEntry;

import java.util.ArrayList;

public class MemberDirectoryAdapter extends ArrayAdapter {

    Context context;
    ArrayList<AlphabetEntry> items;

    public MemberDirectoryAdapter(Context context, int resource, ArrayList<AlphabetEntry> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    // where we create list item and return view of list item

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // step1 - Convert XML-->View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_member_directory, parent, false);

        // step2 - find controlS and set values
       TextView txtAlphabet = (TextView)view.findViewById(R.id.txtAlphabet);
       // Reads the adapter's own items reference, the same list handed to the superclass, so the
       // row count and the text come from one list.
       txtAlphabet.setText(items.get(position).getAlphabet());

        return view;
    }
}

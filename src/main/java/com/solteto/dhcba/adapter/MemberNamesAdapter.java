/*
 * Lists member names and asks a PagingCallback for more as the user scrolls toward the end of the
 * loaded list. items is the same list passed to ArrayAdapter, so row count and row text read one
 * list. Every row is inflated afresh from list_item_membernames.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.listener.PagingCallback;
import com.solteto.dhcba.model.MemberName;

import java.util.ArrayList;

public class MemberNamesAdapter extends ArrayAdapter {
    Context context;
    ArrayList<MemberName> items;
    PagingCallback pagingCallback;
    int resource;
    ArrayList<MemberName> originalItems;

    public MemberNamesAdapter(Context context, int resource, ArrayList<MemberName> items, PagingCallback pagingCallback) {
        super(context, resource, items);

        // Step1 - Data to instance vars
        this.resource = resource;
        this.context = context;
        this.items = items;
        this.pagingCallback = pagingCallback;


        originalItems = new ArrayList<MemberName>();
        originalItems.addAll(items);

        Log.i("testShow",originalItems.toString()+"\n\n"+this.items.toString());
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("testpos",position+"");
        Log.i("testpos1",(position%99)+"\n"+position+"\n"+ items.size());

        // Request the next page when the list nears its end
        if(items.size() -60 == position){

            // Equality means the request fires only when the row exactly 60 from the end is built;
            // with 100 items that is position 40, which calls onLoadMore(41). With 60 or fewer
            // items no position matches.
            pagingCallback.onLoadMore(position+1);

        }

        // Step2 - Convert XML to View

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = inflater.inflate(R.layout.list_item_membernames, parent, false);


        // Step3 - Find Controls and set values on them
        TextView textView = (TextView) view.findViewById(R.id.txtName);

        textView.setText(items.get(position).getName());

        return view;
    }




}

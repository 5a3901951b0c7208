/*
 * Shows cause list names in a list that can be filtered by text and is displayed in alphabetical
 * order. items is the list given to ArrayAdapter and is changed in place; allItems is a snapshot
 * taken in the constructor, and filter rebuilds items from it. getView sorts items by list name
 * before it reads the requested position.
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
import com.solteto.dhcba.model.CauseList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CauseListAdapter extends ArrayAdapter
{
    int resource ;
    Context context;
    ArrayList<CauseList> items;
    ArrayList<CauseList> allItems;

    public CauseListAdapter(Context context, int resource, ArrayList<CauseList> items) {
        super(context, resource, items);
        this.resource = resource;
        this.context = context;
        this.items = items;

        // Snapshot of the entries present at construction. Later changes to items do not reach it,
        // so filter can only ever restore these entries.
        this.allItems= new ArrayList<>();
        this.allItems.addAll(items);

    }

    public void filter(String text){

        if (text.isEmpty()){
            this.items.clear();
            this.items.addAll(allItems);
        } else {
            this.items.clear();
            for (int i =0; i<allItems.size(); i++){
                // Case-insensitive substring match on the list name, so text "adv" keeps "Advance
                // List".
                if (allItems.get(i).getListName().toLowerCase().contains(text.toLowerCase())){
                    this.items.add(allItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view1 = inflater.inflate(R.layout.list_item_cause_list,parent,false);

        TextView top = view1.findViewById(R.id.textView_ListName);


        // The sort runs on each getView call and reorders the shared items list, so a position
        // refers to the sorted order. compareTo is case-sensitive, so names starting with a
        // capital letter sort before lowercase ones.
        Collections.sort(this.items, new Comparator<CauseList>() {
            @Override
            public int compare(CauseList item1, CauseList item2) {
                return item1.getListName().compareTo(item2.getListName());
            }
        });
        CauseList item = this.items.get(position);

        top.setText(item.getListName());
        return view1;
    }

}

/*
 * Shows forms as grid cells sorted by title, each with a title and a fixed PDF icon, and narrows
 * them with a title search. items is the list handed to ArrayAdapter, and filter rebuilds it in
 * place from the allItems copy. getView sorts items before reading the entry at pos, so positions
 * follow title order.
 */
package com.solteto.dhcba.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Form;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PdfGridAdapter extends ArrayAdapter {

    Context context;
    int layoutRes;
    ArrayList<Form> items;
    String title;
    String pdfPath;
    /**
     * A snapshot of the starting forms that filter always rebuilds from.
     */
    ArrayList<Form> allItems;

    public PdfGridAdapter(Context context, int resource, ArrayList<Form> items) {
        super(context, resource, items);

        this.layoutRes = resource;
        this.context = context;
        this.items = items;

        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    public void filter(String text) {

        if (text.isEmpty()) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();

            for (int i = 0; i < allItems.size(); i++) {

                // String.valueOf turns a null title into "null", so a search such as "nul" also
                // keeps untitled forms.
                String listTitle = String.valueOf(allItems.get(i).getTitle()).toLowerCase();
                if (listTitle.contains(text.toLowerCase())) {
                    items.add(allItems.get(i));
                }
            }
        }
        // Tells the grid to redraw, and each redrawn cell sorts the filtered list again.
        notifyDataSetChanged();
    }

    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.forms_grid_item, parent, false);

        ImageView imgView = (ImageView) v.findViewById(R.id.imageViewItem);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);

        // Re-sorts the shared list by title on every getView call; a null title sorts as "null".
        Collections.sort(items, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByTitle((Form) o1, (Form) o2);
            }

            public int compareByTitle(Form one, Form another) {
                return String.valueOf(one.getTitle()).compareTo(String.valueOf(another.getTitle()));
            }
        });
        // Taken after the sort, so the displayed item is the one at pos in title order.
        Form item = items.get(pos);

        // Kept in fields, so they hold the last drawn cell's values; the "" + in the logs keeps a
        // null from reaching Log.i as the message.
        title = item.getTitle();
        pdfPath = item.getPdf();
        Log.i("adapt1", "" + title);
        Log.i("adapt2", "" + pdfPath);

        // A null title shows "No Title !", though the sort places it where the text "null" falls.
        txtTitle.setText(item.getTitle() == null ? "No Title !" : title);

        // The icon is always the PDF drawable whatever the path; pdfPath is only logged here.
        Picasso.with(context)
                .load(R.drawable.circle_pdf)
                .fit()
                .placeholder(R.drawable.circle_pdf)
                .into(imgView);

        return v;
    }

}

/*
 * Shows e-book entries as grid cells with a title and an icon, sorted by title, with a title
 * search. items is the same list handed to ArrayAdapter, so the in-place rebuild in filter changes
 * what the adapter counts and shows. getView sorts items by title before reading the entry at pos,
 * and picks a PDF or web icon from the entry's path.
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
import com.solteto.dhcba.model.EBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FormsGridAdapter extends ArrayAdapter {

    Context context;
    int layoutRes;
    ArrayList<EBook> items;
    String title;
    String pdfPath;
    /**
     * An unchanged copy of the starting entries, the source that filter rebuilds from.
     */
    ArrayList<EBook> allItems;

    public FormsGridAdapter(Context context, int resource, ArrayList<EBook> items) {
        super(context, resource, items);

        this.layoutRes = resource;
        this.context = context;
        this.items = items;

        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    public void filter(String text) {

        // An empty search restores all entries, and the next getView sorts them again.
        if (text.isEmpty()) {
            items.clear();
            items.addAll(allItems);
        } else {
            items.clear();

            for (int i = 0; i < allItems.size(); i++) {

                String listTitle = allItems.get(i).getTitle().toLowerCase();
                // The match is a case-insensitive substring test on the title only.
                if (listTitle.contains(text.toLowerCase())) {
                    items.add(allItems.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.forms_grid_item, parent, false);

        ImageView imgView = (ImageView) v.findViewById(R.id.imageViewItem);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);

        // The shared list is sorted on every call with String.compareTo, which is case-sensitive,
        // so "Zeta" sorts before "alpha".
        Collections.sort(items, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByTitle((EBook) o1, (EBook) o2);
            }

            public int compareByTitle(EBook one, EBook another) {
                return one.getTitle().compareTo(another.getTitle());
            }
        });
        // The item is read after the sort, so this cell shows the entry at pos in title order.
        EBook item = items.get(pos);

        // title and pdfPath are fields, so after drawing they hold the values of the last cell
        // drawn.
        title = item.getTitle();
        pdfPath = item.getPdf();
        Log.i("adapt1", title);
        Log.i("adapt2", pdfPath);

        txtTitle.setText(item.getTitle() == null ? "No Title !" : title);
        // Only a lower-case ".pdf" or an upper-case ".PDF" anywhere in the path picks the PDF
        // icon; for example, "a.Pdf" gets the web icon.
        int icon = ((pdfPath.contains(".pdf")) || (pdfPath.contains(".PDF"))) ? R.drawable.circle_pdf : R.drawable.circle_web;
        imgView.setImageResource(icon);

        return v;
    }

}

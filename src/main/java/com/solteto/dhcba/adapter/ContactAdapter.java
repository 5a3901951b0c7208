/*
 * Lists contacts by name and phone, lets the user narrow them by name, and opens a contact's
 * address from a row button. visibleItems is the very list the caller passed in, while allItems is
 * a private copy taken at construction. filter empties visibleItems and refills it from allItems,
 * so the caller's list changes too. Each row's button starts an ACTION_VIEW intent on that
 * contact's address string.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.model.DsccContact;

import java.util.ArrayList;
import java.util.Locale;

public class ContactAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<DsccContact> visibleItems = null; //Showing Filtered Data
    /**
     * A snapshot of the starting contacts that is never changed after the constructor, so a filter
     * can always be undone by an empty search.
     */
    ArrayList<DsccContact> allItems; //All the Items

    public ContactAdapter(Context context, ArrayList<DsccContact> items) {
        this.context = context;
        this.visibleItems = items;

        inflater = LayoutInflater.from(this.context);

        allItems = new ArrayList<DsccContact>();
        allItems.addAll(items); //Collect all Items
    }

    /**
     * The index is into the filtered list, so the same index can name a different contact after
     * filter runs.
     */
    public DsccContact getContact(int index) {
        return visibleItems.get(index);
    }

    public void filter(String text) {
        String searchText = text.toLowerCase(Locale.getDefault());
        // Clear Data we are showing
        visibleItems.clear();

        // An empty search restores the full snapshot in its original order.
        if (searchText.length() == 0) {
            visibleItems.addAll(allItems);
        } else {

            for (DsccContact contact : allItems) {
                // This is a case-insensitive substring test on the name only; the phone and
                // address are not searched.
                if (contact.getName().toLowerCase(Locale.getDefault())
                        .contains(searchText)) {
                    visibleItems.add(contact);
                }
            }

        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position in the current filtered list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the views and the
        // click listener below are built fresh for each position.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adapterView = inflater.inflate(
                R.layout.activity_dscc_adapter, parent, false);

        TextView txtHeading = (TextView) adapterView
                .findViewById(R.id.textViewHeading);

        TextView txtSubHeading = (TextView) adapterView
                .findViewById(R.id.textViewText1);


        Button btnNavigate = (Button) adapterView
                .findViewById(R.id.btnNavigate);
        ImageView imageView = (ImageView) adapterView.findViewById(R.id.imageView);
        final DsccContact contact = visibleItems.get(position);
        // The address is captured as final so the click listener can read it after getView
        // returns.
        final String address = contact.getAddress();

        txtHeading.setText(contact.getName());
        txtSubHeading.setText(contact.getPhone());

        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uri.parse takes the address string as given, and the system picks the activity
                // that can view that URI.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                context.startActivity(intent);

            }
        });

        RelativeLayout rel1= (RelativeLayout) adapterView.findViewById(R.id.rel1);
        // The slide animation starts on every inflated row, so it plays each time a row is shown.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_animation);
        rel1.startAnimation(animation);
        //Return the view
        return adapterView;
    }
}

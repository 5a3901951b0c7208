/*
 * Fills one list_item_contacts row per ContactItem, putting the name in one text view and the
 * contact value in the other.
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
import com.solteto.dhcba.model.ContactItem;

import java.util.ArrayList;

public class ContactsAdapter extends ArrayAdapter {

    Context context;
    ArrayList<ContactItem> contacts;


    public ContactsAdapter(Context context, int resource, ArrayList<ContactItem> contacts) {

        super(context, resource, contacts);
        this.context = context;
        this.contacts = contacts;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A fresh row is inflated on every call, and convertView is never reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.list_item_contacts, parent, false);
        TextView name =  view.findViewById(R.id.textView_Contact_Name);
        TextView num =  view.findViewById(R.id.textView_Contact);

        // Reads the same list the adapter was built with, so changes to that list appear once
        // notifyDataSetChanged is called.
        ContactItem contact = contacts.get(position);

        name.setText(contact.getName());
        num.setText(contact.getContact());
        return view;

    }
}

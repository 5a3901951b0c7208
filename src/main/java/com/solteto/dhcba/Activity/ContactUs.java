/*
 * Shows a fixed list of named contact points with their phone numbers in a ListView. onCreate
 * inflates activity_contact_us, turns on the Up arrow, sets the title and then calls loadContacts,
 * which builds the ContactItem list and binds it through a ContactsAdapter. The Up arrow closes
 * the screen.
 */
package com.solteto.dhcba.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.ContactsAdapter;
import com.solteto.dhcba.model.ContactItem;

import java.util.ArrayList;

public class ContactUs extends AppCompatActivity {

 ArrayList<ContactItem> contacts;
 ContactsAdapter contactAdapter;
 ListView contactList;

    /**
     * Must run after setContentView, because findViewById only finds the ListView once the layout
     * is inflated; before that it returns null and setAdapter would fail.
     */
    void loadContacts()
    {
    contactList = (ListView) findViewById(R.id.listViewContactUs);
    contacts = new ArrayList<>();
    contacts.add(new ContactItem("Secretary Room", "55500001"));
    contacts.add(new ContactItem(" Riverton Law Guild Office", "55500002"));
    contacts.add(new ContactItem("Riverton Law Guild  Room No.5 (Library)", "55500003"));
    // A room with several lines keeps all its numbers in one string, so it stays one ContactItem
    // and one list entry.
    contacts.add(new ContactItem("Riverton Law Guild  Room No.18", "55500004 , 55500005"));
    contacts.add(new ContactItem("Riverton Law Guild  Room No.19", "55500006 , 55500007"));
    contacts.add(new ContactItem("Riverton Law Guild Ladies Room", "55500008"));
    contacts.add(new ContactItem("Riverton Law Guild Room(2nd Floor)", "55500009,55500010"));
    contacts.add(new ContactItem("Riverton Law Guild Consultation Room", "55500011,55500012"));
    // The last entry holds an email address in the slot the others use for phone numbers.
    contacts.add(new ContactItem("Email","office@riverton-guild.example"));
    contactAdapter = new ContactsAdapter(this,R.layout.list_item_contacts, contacts);
    contactList.setAdapter(contactAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Contact RLG");
        loadContacts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the Up arrow is handled here: it finishes the activity. The item still goes to
        // super, and that result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}

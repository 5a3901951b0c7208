/*
 * Opens the stamp duty screen, checks the 24 listed rates and the first row, then checks that the
 * options-menu search narrows the list and an empty query restores it.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.StampDuty;

import org.junit.Test;
import org.robolectric.Shadows;

public class StampDutyTest extends AppTest {

    @Test
    public void ratesAreListedAndTheSearchNarrowsThem() {
        StampDuty activity = open(StampDuty.class, null);
        ListView list = activity.findViewById(R.id.listViewStampDuty);
        assertEquals(24, list.getAdapter().getCount());
        // populateItems creates the list's child views, so getChildAt(0) returns a row.
        Shadows.shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("Adoption Deed", ((TextView) first.findViewById(R.id.textViewInstrument)).getText().toString());
        assertEquals("50/-", ((TextView) first.findViewById(R.id.textViewRate)).getText().toString());

        SearchView search = (SearchView) Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.menuSearch).getActionView();
        // The padded query must be trimmed. Two instruments mention attorney.
        search.setQuery(" attorney ", false);
        assertEquals(2, list.getAdapter().getCount());

        // Clearing the query brings back all 24 rows.
        search.setQuery("", false);
        assertEquals(24, list.getAdapter().getCount());
    }
}

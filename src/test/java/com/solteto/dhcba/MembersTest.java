/*
 * Robolectric tests of the member screens: the executive committee grid with search and a detail
 * page that can place a call, the alphabetical member directory that pages its results from the
 * server, past office-holders, the nominated-counsel document and the library book list. Helpers
 * tap list rows and return the started intent, read row texts by adapter position, reach the
 * options-menu SearchView, and wait for Picasso to show a real bitmap. Tests that change server
 * answers through StubServer.route do so after the normal path has been checked, so later requests
 * in the same test see the new answer.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.ExMembersDetails;
import com.solteto.dhcba.Activity.ExecutiveMembers;
import com.solteto.dhcba.Activity.LibraryBookSearch;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.MemberDetails;
import com.solteto.dhcba.Activity.MemberDirectory;
import com.solteto.dhcba.Activity.Members_Name_List;
import com.solteto.dhcba.Activity.NominatedCounsel;
import com.solteto.dhcba.Activity.PresidentsAndSecretaries;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MembersTest extends AppTest {

    /**
     * The row view is passed as null and the id equals the position, so screens whose item
     * listener reads only the position work here; the result is null if the tap starts nothing.
     */
    static Intent tap(Activity activity, AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of view id in the row that the list shows at position, once the list is laid out. */
    static String row(ListView list, int position, int id) {
        idleFor(100);
        // Subtracting the first visible position turns an adapter position into a child index:
        // after setSelection(40) shows row 40 at the top, child 0 is read. The short idle lets the
        // list lay out after a selection change.
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    static SearchView search(Activity activity) {
        // The options menu must already be created, as it is once open has run the activity
        // through its lifecycle.
        return (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menuSearch).getActionView();
    }

    /** True once Picasso has put the stand-in's 8x8 photo (not a placeholder) into the view. */
    static boolean photoLoaded(ImageView view) {
        // A width of 8 tells the loaded bitmap apart from any placeholder drawable, which would
        // not report that width.
        return idleUntil(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 8, 5000);
    }

    @Test
    public void committeeWithBannerNarrowsBySearchAndOpensTheTappedMember() {
        ExecutiveMembers committee = open(ExecutiveMembers.class, null);
        AdapterView<?> grid = committee.findViewById(R.id.executiveMembersGridView);
        assertTrue(idleUntil(() -> grid.getAdapter() != null, 5000));
        // All four committee members show before any search.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(photoLoaded(committee.findViewById(R.id.imageView)));

        // Passing false only changes the text without submitting, so the filtering here runs from
        // the text-change listener alone.
        search(committee).setQuery("secretary", false); // matches the designation, not the name
        assertEquals(1, grid.getAdapter().getCount());
        ExMembersDetails details = open(ExMembersDetails.class, tap(committee, grid, 0));
        assertEquals("Manav Quilt", text(details, R.id.textView_Name));
        assertEquals("Chamber 330 Lawyers Block", text(details, R.id.textView_Chamber_Address));
        assertEquals("N/A", text(details, R.id.textView_Email_Address));

        // From here the committee request fails with status 500, so the second screen must report
        // the failure.
        StubServer.route("www.sample-bar.example", "/executiveCommittee", r -> StubServer.answer(500, "text/plain", "down"));
        open(ExecutiveMembers.class, null);
        assertTrue(idleUntil(() -> "Some problem in connectivity.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The loading dialog must be dismissed on failure too, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void committeeMobilePlacesACallOnlyWithThePermission() {
        ExecutiveMembers committee = open(ExecutiveMembers.class, null);
        AdapterView<?> grid = committee.findViewById(R.id.executiveMembersGridView);
        assertTrue(idleUntil(() -> grid.getAdapter() != null, 5000));
        ExMembersDetails details = open(ExMembersDetails.class, tap(committee, grid, 0));
        TextView mobile = details.findViewById(R.id.textView_Contact_Number);

        mobile.performClick();
        // Without CALL_PHONE granted, the click must not start the call.
        assertNull(shadowOf(details).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        mobile.performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is read from the member's record into a tel: URI.
        assertEquals("tel:9811000101", call.getDataString());
    }

    @Test
    public void letterOpensMembersPageByPageAndTapShowsRecordAndPhoto() {
        MemberDirectory directory = open(MemberDirectory.class, null);
        Members_Name_List names = open(Members_Name_List.class, tap(directory, directory.findViewById(R.id.listView), 0));
        ListView list = names.findViewById(R.id.listView);
        // The first page holds exactly 100 rows.
        assertTrue(idleUntil(() -> list.getCount() == 100, 5000));
        assertEquals("Asha Bhent", row(list, 0, R.id.txtName));

        list.setSelection(40); // scrolling shows row 40, 60 before the end: the next page is asked for
        list.getAdapter().getView(40, null, list); // drawn again before that page comes: asked for once
        row(list, 40, R.id.txtName);
        // The second page brings 20 rows, fewer than 100, which marks it as the last.
        assertTrue(idleUntil(() -> list.getCount() == 120, 5000));
        list.setSelection(60); // the last page was short: no more requests
        row(list, 60, R.id.txtName);
        // Gives any extra, unwanted request time to land before checking that the count stays at
        // 120.
        idleFor(300);
        assertEquals(120, list.getCount());

        // Position 119 is the last row, taken from the short final page, so paged rows open their
        // own records too.
        MemberDetails details = open(MemberDetails.class, tap(names, list, 119));
        assertEquals("Yuvi Tandle", text(details, R.id.textView_Name));
        assertEquals("D/1134/2010", text(details, R.id.textView_Enrollment_Number));
        assertTrue(photoLoaded(details.findViewById(R.id.image)));

        search(names).setQuery("e", true); // after the last page, a search starts from its first match and pages anew
        assertTrue(idleUntil(() -> list.getCount() == 100, 5000));
        list.setSelection(40);
        row(list, 40, R.id.txtName);
        // The search's second page adds 4 rows to the first 100.
        assertTrue(idleUntil(() -> list.getCount() == 104, 5000));
    }

    @Test
    public void searchOpensTheMatchingMembersAndOneMatchingNoneListsNone() {
        MemberDirectory directory = open(MemberDirectory.class, null);
        // Submitting with true starts a new Members_Name_List screen rather than filtering in
        // place; the query keeps its surrounding spaces.
        search(directory).setQuery(" orvane ", true);
        Members_Name_List names = open(Members_Name_List.class, shadowOf(directory).getNextStartedActivity());
        ListView list = names.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getCount() == 12, 5000));
        assertEquals("Asha Orvane", row(list, 0, R.id.txtName));

        search(names).setQuery("asha orvane", true); // a space is sent encoded
        assertTrue(idleUntil(() -> list.getCount() == 1, 5000));
        search(names).setQuery("zz", true);
        // The loading dialog closing signals that the empty answer arrived; only then is the empty
        // count meaningful.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(0, list.getCount());
    }

    @Test
    public void pastPresidentsAndSecretariesAreListed() {
        PresidentsAndSecretaries screen = DrawerScreensTest.fromDrawer(R.id.presidents_secretaries, PresidentsAndSecretaries.class);
        ListView list = screen.findViewById(R.id.listView);
        // The count is read without waiting for any request.
        assertEquals(44, list.getCount());
        assertEquals("1962-63", row(list, 0, R.id.textView_YEAR));
    }

    @Test
    public void nominatedCounselDocumentIsHandedToAViewer() {
        NominatedCounsel screen = open(NominatedCounsel.class, null);
        // The screen finishes itself once it has handed the document on.
        assertTrue(idleUntil(screen::isFinishing, 5000));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started intent is a chooser wrapping the real view intent in EXTRA_INTENT; the space
        // in the file name is sent percent-encoded.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.backend.example/files/Nominated%20Counsel%202024.pdf", view.getDataString());
    }

    @Test
    public void libraryListsBooksByTitleAndASearchNarrowsThemToNone() {
        LibraryBookSearch library = open(LibraryBookSearch.class, HomeTest.tap(open(MainGrid.class, null), R.id.dues_library, 1));
        ListView list = library.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter() != null, 5000));
        // The first two rows come in alphabetical order of title.
        assertEquals(6, list.getCount());
        assertEquals("Bail and Its Limits", row(list, 0, R.id.txtBook));
        assertEquals("Basic Structure Revisited", row(list, 1, R.id.txtBook));
        assertEquals("R. Anvekar", row(list, 1, R.id.txtAuthor));

        // The lower-case query still matches a capitalised title, so the filter ignores case; with
        // false it narrows without a submit.
        search(library).setQuery("evidence", false);
        assertEquals(1, list.getCount());
        assertEquals("Evidence in Trials", row(list, 0, R.id.txtBook));
        search(library).setQuery("zz", false);
        assertEquals(0, list.getCount());
    }
}

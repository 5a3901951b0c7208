/*
 * Tests the screens reached from the home screen's navigation drawer. Each one is selected on
 * MainGrid, the activity it starts is opened, and its text, lists, searches and started intents
 * are checked. search types a query through a screen's own search view and is also used by the
 * court screen tests. A failing dictionary or forms load must toast, and searching afterwards must
 * not throw. The dues tabs are checked after signing in by email and by phone.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.AboutUsActivity;
import com.solteto.dhcba.Activity.DictionaryActivity;
import com.solteto.dhcba.Activity.FormsActivity;
import com.solteto.dhcba.Activity.History;
import com.solteto.dhcba.Activity.LoginOrSignup;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.MeaningActivity;
import com.solteto.dhcba.Activity.UsefulLinks;
import com.solteto.dhcba.Fragment.DHCBA_Member;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class DrawerScreensTest extends AppTest {

    /** Picks a drawer entry of the home screen and opens the screen that it starts. */
    static <T extends Activity> T fromDrawer(int itemId, Class<T> screen) {
        // Each call opens its own home screen, so a selection made in one call does not carry over
        // to the next.
        MainGrid home = open(MainGrid.class, null);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        return open(screen, next(home, screen));
    }

    static void search(Activity screen, String query) {
        // setQuery with submit false fires only the query-text-change listener, so the screen
        // filters as if the text had been typed.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.menuSearch).getActionView()).setQuery(query, false);
    }

    @Test
    public void historyAndAboutUsShowTheirText() {
        Activity history = fromDrawer(R.id.history, History.class);
        assertEquals(history.getString(R.string.history_text), ((TextView) history.findViewById(R.id.textViewText)).getText().toString());
        Activity about = fromDrawer(R.id.about_us, AboutUsActivity.class);
        assertEquals(about.getString(R.string.about_us_text), ((TextView) about.findViewById(R.id.textViewText)).getText().toString());
    }

    @Test
    public void dictionaryListsFiltersAndOpensTheMeaning() {
        // The dictionary holds six words. "CAV" narrows them to Caveat alone, which shows that
        // matching ignores case.
        DictionaryActivity dictionary = fromDrawer(R.id.law_dictionary, DictionaryActivity.class);
        AdapterView<?> list = dictionary.findViewById(R.id.listView);
        assertTrue(idleUntil(() -> list.getAdapter() != null, 5000));
        assertEquals(6, list.getAdapter().getCount());
        search(dictionary, "CAV");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Caveat", text(list, 0, R.id.textViewKeyword));
        list.performItemClick(null, 0, 0);
        MeaningActivity meaning = open(MeaningActivity.class, shadowOf(dictionary).getNextStartedActivity());
        assertEquals("Caveat", ((TextView) meaning.findViewById(R.id.textViewWord)).getText().toString());
        // The meaning reaches MeaningActivity as an intent extra and is shown in a WebView.
        assertTrue(meaning.getIntent().getStringExtra("meaning").startsWith("A notice asking a court"));
        WebView text = meaning.findViewById(R.id.textViewMeaning); // shown as given, not read as URL-encoded
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("A notice asking a court"));
    }

    @Test
    public void formsGridFiltersAndOpensTheTappedFormInAViewerChooser() {
        FormsActivity forms = fromDrawer(R.id.updatedForms, FormsActivity.class);
        AdapterView<?> grid = forms.findViewById(R.id.gridView);
        assertTrue(idleUntil(() -> grid.getAdapter() != null, 5000));
        assertEquals(4, grid.getAdapter().getCount());
        // Searching "guide" puts the E-Filing Guide first. Tapping it starts a chooser that wraps
        // a view intent for the form's page.
        search(forms, "guide");
        assertEquals("E-Filing Guide", text(grid, 0, R.id.txtTitle));
        grid.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(forms).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://app-server.example/portal/forms/efiling.html", view.getDataString());
        search(forms, ""); // all forms back, as the stand-in lists them (not by title)
        assertEquals("Affidavit Format", text(grid, 0, R.id.txtTitle));
    }

    @Test
    public void aFailedLoadSaysSoAndLeavesASearchThatDoesNothing() {
        // Both loads answer 500 before the screens open, so each screen shows its failure toast.
        // The searches that follow pass only if they finish without an exception while no list is
        // loaded.
        StubServer.route("app-server.example", "/portal/dictionary.php", r -> StubServer.answer(500, "text/plain", "down"));
        StubServer.route("app-server.example", "/portal/forms.php", r -> StubServer.answer(500, "text/plain", "down"));
        DictionaryActivity dictionary = open(DictionaryActivity.class, null);
        assertTrue(idleUntil(() -> "Could not load the dictionary".equals(ShadowToast.getTextOfLatestToast()), 5000));
        search(dictionary, "CAV");
        FormsActivity forms = open(FormsActivity.class, null);
        assertTrue(idleUntil(() -> "Could not load the forms".equals(ShadowToast.getTextOfLatestToast()), 5000));
        search(forms, "guide");
    }

    @Test
    public void usefulLinksOpenTheTappedLinkInABrowser() {
        // Useful links appear without any fetch, so the list is read at once. Tapping Bare Acts
        // starts a plain ACTION_VIEW rather than a chooser.
        Activity links = fromDrawer(R.id.useful_links, UsefulLinks.class);
        AdapterView<?> list = links.findViewById(R.id.listView);
        assertEquals("Bare Acts", text(list, 2, R.id.txtUsefulLinks));
        list.performItemClick(null, 2, 2);
        Intent browser = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.bareactslive.com/", browser.getDataString());
    }

    /** Signs in with the given email or phone, then opens the dues tabs from the drawer and checks the dues that they show. */
    static void duesAfterSignIn(String login, String password, String membership, String library) {
        // The sign-in runs through LoginOrSignup, and the screen it starts is opened as MainGrid.
        // R.id.dues_library is a resource id, far above 100, so HomeTest.tap selects it in the
        // drawer and picks choice 0 of its dialog.
        MainGrid home = open(MainGrid.class, next(StartTest.signIn(open(LoginOrSignup.class, null), login, password), MainGrid.class));
        DHCBA_Member member = open(DHCBA_Member.class, HomeTest.tap(home, R.id.dues_library, 0));
        // Fragment 0 holds the membership dues and fragment 1 the library dues. Both use the id
        // textViewDues, so each view is looked up inside its own fragment.
        TextView membershipDues = member.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.textViewDues);
        TextView libraryDues = member.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.textViewDues);
        // Both texts are filled by fetches, so the test waits until neither is empty.
        assertTrue(idleUntil(() -> libraryDues.length() > 0 && membershipDues.length() > 0, 5000));
        assertEquals("Membership Dues : Rs. " + membership, membershipDues.getText().toString());
        assertEquals("Library Dues : Rs. " + library, libraryDues.getText().toString());
    }

    @Test
    public void duesTabsShowTheDuesOfTheMemberSignedInByEmailOrPhone() {
        // An email and a phone number each sign in to their own member; a library due of 0 is
        // shown as Rs. 0.
        duesAfterSignIn("asha.verkot@mail.example", "river42", "1200", "350");
        duesAfterSignIn("9810000002", "kite7bay", "600", "0");
    }
}

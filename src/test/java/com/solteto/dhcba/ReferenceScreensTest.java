/*
 * Covers the reference screens: searchable commission and tribunal lists that hand map links to
 * other apps, the court fee table and calculator, the contact and fixed-text screens, the feedback
 * form and the state acts loader. searchAndNavigate is the shared path. It finds the search view
 * on the toolbar or in the options menu, types a query, checks the filtered count, presses
 * Navigate on the first row and returns the data of the VIEW intent that results. The feedback
 * test replaces the stub route and restores it between submits, so the two submits meet different
 * server answers.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solteto.dhcba.Activity.AdmissionGuidelines;
import com.solteto.dhcba.Activity.BenifitsUtilities;
import com.solteto.dhcba.Activity.CommissionAndTribunals;
import com.solteto.dhcba.Activity.ContactUs;
import com.solteto.dhcba.Activity.CourtFeeAct;
import com.solteto.dhcba.Activity.CourtFeeCalculatorActivity;
import com.solteto.dhcba.Activity.DSCC;
import com.solteto.dhcba.Activity.Feedback;
import com.solteto.dhcba.Activity.LicencesActivity;
import com.solteto.dhcba.Activity.MemberBenefits;
import com.solteto.dhcba.Activity.NCDRC;
import com.solteto.dhcba.Activity.OnlineGatePassActivity;
import com.solteto.dhcba.Activity.OtherTribunals;
import com.solteto.dhcba.Activity.StateActs;
import com.solteto.dhcba.Activity.WebViewDSC;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

public class ReferenceScreensTest extends AppTest {

    /** Types the query into the screen's search box, then taps Navigate in the first row left and returns the link it hands on. */
    static String searchAndNavigate(Activity screen, int searchId, ListView list, String query, int rows) {
        // Idles first, so that work pending from opening the screen has run before the menu is
        // read.
        idleFor(100);
        Toolbar bar = screen.findViewById(R.id.toolbar);
        // Screens with a Toolbar view carry the search item there; the others use the activity's
        // options menu. Both places are therefore tried.
        Menu menu = bar != null ? bar.getMenu() : shadowOf(screen).getOptionsMenu();
        ((SearchView) menu.findItem(searchId).getActionView()).setQuery(query, false);
        // The query is set without submitting, and the count is checked at once. An exact count
        // makes sure row 0 is the single expected match.
        assertEquals(rows, list.getAdapter().getCount());
        // Row 0 is built from the adapter rather than taken from the on-screen children, so its
        // button works even before the list is laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnNavigate).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The returned string is a map query. Callers look for the place name in it, with spaces
        // written as plus signs.
        return view.getDataString();
    }

    @Test
    public void commissionsAndTribunalsTabsSearchAndHandOnMapLinks() {
        CommissionAndTribunals screen = open(CommissionAndTribunals.class, null);
        ViewPager pager = screen.findViewById(R.id.container);
        ListView commissions = screen.findViewById(R.id.listdscc);
        assertEquals(29, commissions.getAdapter().getCount());
        assertTrue(searchAndNavigate(screen, R.id.menu_search, commissions, "vigilance", 1).contains("Central+Vigilance+Commission"));
        // The query was lower case and the heading is upper case, so the search must ignore case.
        assertEquals("CENTRAL VIGILANCE COMMISSION", text(commissions, 0, R.id.textViewHeading));

        // The second page holds a different list, and the same menu search must now filter that
        // list.
        pager.setCurrentItem(1);
        ListView tribunals = screen.findViewById(R.id.listTribunals);
        assertEquals("Tribunals", ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).getText());
        assertTrue(searchAndNavigate(screen, R.id.menu_search, tribunals, "GREEN", 1).contains("National+Green+Tribunal"));
        assertEquals("National Green Tribunal", text(tribunals, 0, R.id.textViewHeading));
        assertTrue(searchAndNavigate(screen, R.id.menu_search, tribunals, "provident", 1).contains("SCOPE+Minar,+Laxmi+Nagar,+Delhi"));
    }

    @Test
    public void consumerCommissionsAndOtherTribunalsSearchAndHandOnMapLinks() {
        DSCC dscc = open(DSCC.class, null);
        ListView courts = dscc.findViewById(R.id.listdscc);
        // The query has spaces around it, so it only matches if the search trims it first.
        assertTrue(searchAndNavigate(dscc, R.id.menuSearch, courts, " State Commission ", 1).contains("Delhi+State+Commission"));
        assertEquals("23379258,23378644,23370799,23378644", text(courts, 0, R.id.textViewText1));

        OtherTribunals other = open(OtherTribunals.class, null);
        ListView tribunals = other.findViewById(R.id.listTribunals);
        assertTrue(searchAndNavigate(other, R.id.menuSearch, tribunals, "water", 1).contains("Central+Water+Commission"));
        assertEquals("SewaBhawan, R.K. Puram ,New Delhi-110066", text(tribunals, 0, R.id.textViewText1));
        ((SearchView) shadowOf(other).getOptionsMenu().findItem(R.id.menuSearch).getActionView()).setQuery("nothing like it", false);
        // A query that matches nothing leaves the adapter empty rather than falling back to the
        // full list.
        assertEquals(0, tribunals.getAdapter().getCount());
    }

    @Test
    public void ncdrcHandsOnItsMapAndOpensItsSite() {
        NCDRC map = open(NCDRC.class, null);
        map.findViewById(R.id.btnNavigate).performClick();
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().contains("National+Consumer+Disputes+Redressal+Commission"));
        // Navigate both starts the map intent and finishes the screen.
        assertTrue(map.isFinishing());

        NCDRC read = open(NCDRC.class, null);
        read.findViewById(R.id.btnRead).performClick();
        // The intent started by Read is opened as the web screen, to check which address that
        // screen loads.
        WebViewDSC site = open(WebViewDSC.class, shadowOf(read).getNextStartedActivity());
        assertEquals("http://ncdrc.nic.in/", shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void courtFeeTableAndCalculator() {
        ListView fees = open(CourtFeeAct.class, null).findViewById(R.id.listView);
        // Amounts are shown with thousands commas and fees with two decimals.
        assertEquals("1,000", text(fees, 91, R.id.textViewAmount));
        assertEquals("150.00", text(fees, 91, R.id.textViewFee));
        Map<String, String> feeOf = new HashMap<>(); // the fees that the table shows, by amount
        for (int i = 0; i < fees.getCount(); i++) {
            feeOf.put(text(fees, i, R.id.textViewAmount), text(fees, i, R.id.textViewFee));
        }
        // The string alternates amount and expected fee. Splitting on spaces gives pairs: rows[0]
        // is 45 and rows[1] is 4.50. Amounts keep the table's commas, so they match the keys of
        // feeOf exactly.
        String[] rows = ("45 4.50 560 84.00 670 100.50 2,300 308.60 3,600 467.20 4,500 577.00 6,500 784.40 8,750 1,004.00 12,000 "
                + "1,272.00 32,000 2,392.80 145,000 3,710.40 255,000 4,832.80 300,000 5,272.00 385,000 6,101.60").split(" ");
        for (int i = 0; i < rows.length; i += 2) {
            // The amount serves as the failure message, so a mismatch names its row. An amount
            // missing from the table gives null and fails as well.
            assertEquals(rows[i], rows[i + 1], feeOf.get(rows[i]));
        }

        CourtFeeCalculatorActivity calculator = open(CourtFeeCalculatorActivity.class, null);
        EditText value = calculator.findViewById(R.id.edtValue);
        EditText fee = calculator.findViewById(R.id.edtxtOutput);
        value.setText("405000");
        // The fee updates as the value text changes, with no button press, and is shown in a
        // double's string form, such as 6296.0.
        assertEquals("6296.0", fee.getText().toString());
        value.setText("");
        // An empty value puts a prompt into the output field instead of a number.
        assertEquals("Enter Amount Greater Than 50,000", fee.getText().toString());
    }

    @Test
    public void contactsAndFixedScreensShowTheirContent() {
        ListView contacts = open(ContactUs.class, null).findViewById(R.id.listViewContactUs);
        assertEquals(9, contacts.getAdapter().getCount());
        assertEquals("office@riverton-guild.example", text(contacts, 8, R.id.textView_Contact));

        AdmissionGuidelines guidelines = open(AdmissionGuidelines.class, null);
        assertTrue(((TextView) guidelines.findViewById(R.id.textViewText)).getText().toString().startsWith("1. The Proposer"));
        // The benefits screens are only opened or checked by title. The member screen passes as
        // long as it opens without error.
        assertEquals("Benefits Utilities", open(BenifitsUtilities.class, null).getTitle().toString());
        open(MemberBenefits.class, null);

        LicencesActivity licences = open(LicencesActivity.class, null);
        Toolbar bar = licences.findViewById(R.id.toolbar);
        assertEquals(licences.getString(R.string.title_activity_licenses), bar.getTitle().toString());
        bar.getTouchables().get(0).performClick(); // the Up arrow
        // The Up arrow finishes the licences screen.
        assertTrue(licences.isFinishing());

        // The gate pass screen is reached through the drawer helper of another test class.
        WebView gate = DrawerScreensTest.fromDrawer(R.id.online_gate_pass, OnlineGatePassActivity.class).findViewById(R.id.webView);
        assertEquals("http://www.evisitordhc.gov.in/evisitordhcweb/WebVisitorBookingNew.aspx", shadowOf(gate).getLastLoadedUrl());
        assertTrue(CourtScreensTest.redirectEndsLoading(gate, shadowOf(gate).getLastLoadedUrl()));
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndPostsAFullForm() {
        Feedback screen = open(Feedback.class, null);
        EditText name = screen.findViewById(R.id.editTextName), email = screen.findViewById(R.id.editTextEmail);
        EditText phone = screen.findViewById(R.id.editTextPhoneNumber), message = screen.findViewById(R.id.editTextFeedback);
        View submit = screen.findViewById(R.id.btnSubmit);
        // Submitting the empty form must set an error on all four fields, show a toast for the
        // missing type and leave the latest dialog closed.
        submit.performClick();
        assertEquals("Check this field", name.getError().toString());
        assertEquals("Enter the valid email address", email.getError().toString());
        assertEquals("Fill 10 digit numeric  Phone Number", phone.getError().toString());
        assertEquals("Check this field", message.getError().toString());
        assertEquals("Please select a feedback type", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((Spinner) screen.findViewById(R.id.spinnerFeedback)).setSelection(2);
        // The idle lets the spinner's selection take effect before the fields are filled.
        idleFor(50);
        name.setText("Asha Verkot");
        email.setText("asha.verkot@mail.example");
        phone.setText("9810000001");
        message.setText("The lift in block B is out of order.");
        // Position 2 of the spinner is the chosen type. This route answers 200 with an HTML body,
        // which the form must treat as a failure: the error toast appears and the dialog closes.
        StubServer.route("www.courtdata.example", "/feedback", r -> StubServer.answer(200, "text/html", "<html>busy</html>"));
        submit.performClick();
        assertTrue(idleUntil(() -> "Error in sending feedback !".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restores the default routes, so the next submit gets the normal answer. The screen then
        // finishes and shows a sent toast.
        StubServer.registerAll();
        submit.performClick();
        assertTrue(idleUntil(screen::isFinishing, 5000));
        assertEquals("Feedback Sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateActsReadsTheLinksOfTheSiteMenus() {
        open(StateActs.class, null);
        // Closing the loading dialog marks the end of the menu read.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        List<ShadowLog.LogItem> pieces = ShadowLog.getLogsForTag("states");
        // The screen logs each link piece under the tag states. The stub page yields four pieces,
        // and the last one begins with the stamp act anchor.
        assertEquals(4, pieces.size());
        assertTrue(pieces.get(3).msg.startsWith("\"/acts/riverton-stamp\">Riverton Stamp Act</a>"));
        // Reuses the notices helper against the acts site's host, so the loading dialog must close
        // along with this screen too.
        assertTrue(NoticesTest.loadingGoesWithScreen(StateActs.class, "www.bareactslive.com", "/"));
    }
}

/*
 * Robolectric tests for the case status, orders and certified copy screens, run against pages
 * served by StubServer. Each test opens a screen with a hand-built intent, waits for its
 * background load through idleUntil or loaded, and follows started activities by opening their
 * intents. Several tests reroute a server path to answer 500 and rely on the @After in AppTest to
 * put the routes back. The helpers at the top build the intents and query strings these screens
 * read.
 */
package com.solteto.dhcba;

import static com.solteto.dhcba.CourtScreensTest.chosen;
import static com.solteto.dhcba.CourtScreensTest.loaded;
import static com.solteto.dhcba.JudgementsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solteto.dhcba.Activity.CaseFilingActivity;
import com.solteto.dhcba.Activity.CaseStatusDetails;
import com.solteto.dhcba.Activity.CaseStatusDetailsLinks;
import com.solteto.dhcba.Activity.CaseStatusDetailsOrder;
import com.solteto.dhcba.Activity.CaseStatusMain;
import com.solteto.dhcba.Activity.CasesStatus;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.CertifiedCopy;
import com.solteto.dhcba.Activity.OrderDetails;
import com.solteto.dhcba.Activity.Orders;
import com.solteto.dhcba.Activity.OrdersPdfListActivity;
import com.solteto.dhcba.Activity.OrdersViewActivity;
import com.solteto.dhcba.Class.CaseStatusDbHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CaseStatusTest extends AppTest {

    /**
     * Selects the item whose text equals value exactly. It then runs the main looper for 50 ms so
     * that work posted by the selection happens before the next step.
     */
    static void select(Spinner spinner, String value) {
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(value));
        idleFor(50);
    }

    /**
     * Builds the three extras the case screens read: type under keyCase, number under
     * keyCaseNumber and year under keyYear.
     */
    static Intent status(String type, String number, String year) {
        return new Intent().putExtra("keyCase", type).putExtra("keyCaseNumber", number).putExtra("keyYear", year);
    }

    /**
     * Builds a search-page intent for W.P.(C) 17/2016. click picks the screen's mode (these tests
     * use 5 for the order list and 9 for the case view), and list gives the pages that Next and
     * Previous walk through, in order.
     */
    static Intent links(int click, String... pages) {
        return status("W.P.(C)", "17", "2016").putExtra("click", click).putExtra("list", new ArrayList<>(Arrays.asList(pages)));
    }

    /**
     * Builds the relative query for one case without encoding the values. For example, "CRL.A.",
     * "230", "2014" yields ctype=CRL.A.&cno=230&cyear=2014 after the page name.
     */
    static String page(String type, String number, String year) {
        return "dhc_case_status_list_new.asp?ctype=" + type + "&cno=" + number + "&cyear=" + year;
    }

    /**
     * Reads a shown dialog's message from the standard android.R.id.message view that AlertDialog
     * fills.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The grid item "Case/Filing Status": MainGrid hands over the case types it read from the backend. */
    @Test
    public void ordersRefusesEmptyFieldsThenOpensTheCaseOfTheChosenType() {
        HomeTest.signedIn();
        MainGrid home = HomeTest.launch(null);
        Intent[] grid = new Intent[1];
        // Each pass taps grid item 4 again and keeps the result in grid[0], because a lambda
        // cannot assign a local variable. The loop ends once the intent carries three case types,
        // or after 5 s.
        assertTrue(idleUntil(() -> (grid[0] = HomeTest.tap(home, 4, -1)).getStringArrayListExtra("caseTypeWithoutDot").size() == 3, 5000));
        Orders form = open(Orders.class, grid[0]);
        // Pressing Display with no type and no number must show a toast, flag the number field and
        // start nothing.
        form.findViewById(R.id.btnDisplay).performClick();
        assertEquals("Select Case Type", ShadowToast.getTextOfLatestToast());
        assertEquals("Check this field", ((EditText) form.findViewById(R.id.editTextCaseNumber)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        pick(form.findViewById(R.id.edtCaseType), "crla");
        ((EditText) form.findViewById(R.id.editTextCaseNumber)).setText("230");
        select(form.findViewById(R.id.spinnerYear), "2014");
        // With type, number 230 and year 2014 all set, Display now starts CaseStatusDetails.
        form.findViewById(R.id.btnDisplay).performClick();
        CaseStatusDetails details = open(CaseStatusDetails.class, shadowOf(form).getNextStartedActivity());
        ListView list = loaded(details, R.id.listView);
        assertEquals("Order(s)", details.getTitle().toString());
        assertEquals("CRL.A. 230/2014", text(list, 0, R.id.caseTypeYear));
        assertEquals("State Vs. Ravi Dutt", text(list, 0, R.id.petitioner));
        assertEquals("03/02/2019 Court No. 9", text(list, 0, R.id.txtCourtNo));
    }

    @Test
    public void anOrderRowListsTheOrdersAndOpensTheChosenDocument() {
        // The type is passed together with its bracketed code; tapping the first row leads to that
        // case's order list.
        CaseStatusDetails details = open(CaseStatusDetails.class, status("W.P.(C) - [CW]", "17", "2016"));
        ListView rows = loaded(details, R.id.listView);
        rows.performItemClick(null, 0, 0);
        OrdersPdfListActivity pdfs = open(OrdersPdfListActivity.class, shadowOf(details).getNextStartedActivity());
        ListView list = pdfs.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("12/05/2020", text(list, 1, R.id.txtDate));
        assertEquals("W.P.(C) 17/2016", text(list, 1, R.id.txtCaseName));
        // Tapping the second order fetches its page in the background, so the test waits for a
        // started activity before checking which PDF it targets.
        list.performItemClick(null, 1, 1);
        assertTrue(idleUntil(() -> shadowOf(pdfs).peekNextStartedActivity() != null, 5000));
        assertEquals("http://delhihighcourt.nic.in/orders/11_2.pdf", chosen(pdfs));
        // From here the order page answers 500, so the next tap fails; the route is restored after
        // the test.
        StubServer.route("delhihighcourt.nic.in", "/order_view.asp", r -> StubServer.answer(500, "text/plain", "down"));
        list.performItemClick(null, 0, 0); // a failed fetch says so and opens no earlier order
        assertTrue(idleUntil(() -> "Some problem in connectivity.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(pdfs).getNextStartedActivity());
    }

    @Test
    public void caseStatusModeColoursADisposedCaseAndAnUnknownCaseCloses() {
        // The keyfiling extra switches the screen into case status mode, which has its own title
        // and colours the status text.
        CaseStatusDetails details = open(CaseStatusDetails.class, status("CRL.A. - [CRLA]", "230", "2014").putExtra("keyfiling", 7));
        ListView list = loaded(details, R.id.listView);
        assertEquals("Case Status", details.getTitle().toString());
        TextView state = list.getAdapter().getView(0, null, list).findViewById(R.id.status);
        assertEquals("DISPOSED OFF", state.getText().toString());
        assertEquals(Color.RED, state.getCurrentTextColor());

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the look-up ends before the screen makes its dialog
        // Number 999 matches no case on the server.
        CaseStatusDetails unknown = open(CaseStatusDetails.class, status("CRL.A. - [CRLA]", "999", "2014"));
        // The not-found result arrives as an AlertDialog, and the test waits up to 5 s for it.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Case Not Found !", message(alert));
        // Confirming the dialog closes the screen, which isFinishing shows once the looper has
        // run.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void searchPagesListOrdersWhoseLinksOpenTheOrderDocuments() {
        // Mode 5 lists search results with an order button on each row. The three pages are
        // 17/2016, 230/2014 and a 1990 case that yields no rows.
        CaseStatusDetailsLinks screen = open(CaseStatusDetailsLinks.class, links(5, page("W.P.(C)", "17", "2016"), page("CRL.A.", "230", "2014"), page("W.P.(C)", "1", "1990")));
        ListView list = loaded(screen, R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.txtSno)).getText().toString());
        // The diary number and advocate texts are compared after trimming, since the row may pad
        // them with whitespace.
        assertEquals("W.P.(C) 17/2016", ((TextView) row.findViewById(R.id.txtDiaryNo)).getText().toString().trim());
        assertEquals("Asha Verma", ((TextView) row.findViewById(R.id.txtPetitioner)).getText().toString());
        assertEquals("Adv. K. Menon", ((TextView) row.findViewById(R.id.txtAdvocate)).getText().toString().trim());
        row.findViewById(R.id.btnOrder).performClick();
        // The order intent from page one is kept and only opened at the end, after paging has been
        // checked.
        Intent orders = shadowOf(screen).getNextStartedActivity();

        screen.findViewById(R.id.btnNext).performClick(); // the next page shows its own case and order link
        // The count alone is already 1 on the first page, so the wait also requires the row text
        // to come from the second page.
        assertTrue(idleUntil(() -> list.getCount() == 1 && text(list, 0, R.id.txtDiaryNo).contains("CRL.A. 230/2014"), 5000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnOrder).performClick();
        // The order button hands over the order page's relative query, here for pno 12.
        assertEquals("case_orders.asp?pno=12", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        // Next now moves to the 1990 page, which has no case.
        screen.findViewById(R.id.btnNext).performClick();
        TextView end = screen.findViewById(R.id.txtCaseNF);
        assertTrue(idleUntil(() -> end.getText().toString().equals("Reach End"), 5000));
        assertEquals(0, list.getAdapter().getCount());

        CaseStatusDetailsOrder order = open(CaseStatusDetailsOrder.class, orders);
        // The order page for W.P.(C) 17/2016 has two order links, each a dated button labelled
        // with its order number.
        ListView links = loaded(order, R.id.listView);
        assertEquals(2, links.getAdapter().getCount());
        View first = links.getAdapter().getView(0, null, links);
        assertEquals("04/01/2017", ((TextView) first.findViewById(R.id.textViewdate)).getText().toString());
        assertEquals("Order 1", ((TextView) first.findViewById(R.id.buttoncase)).getText().toString());
        first.findViewById(R.id.buttoncase).performClick();
        OrdersViewActivity view = open(OrdersViewActivity.class, shadowOf(order).getNextStartedActivity());
        // The viewer loads the PDF address wrapped inside an embedded document-viewer address, not
        // the PDF directly.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://delhihighcourt.nic.in/orders/11_1.pdf",
                shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void caseViewOfASearchPageShowsPartiesAndPreviousReturnsToTheStatus() {
        // Mode 9 shows one case-detail row per page, with parties, advocate, next date and court.
        CaseStatusDetailsLinks screen = open(CaseStatusDetailsLinks.class, links(9, page("W.P.(C)", "17", "2016"), page("CRL.A.", "230", "2014")));
        ListView list = loaded(screen, R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("W.P.(C) 17/2016", text(list, 0, R.id.caseTypeYear).trim());
        assertTrue(text(list, 0, R.id.status).startsWith("Next Date: 12/05/2020"));
        assertEquals("Asha Verma Vs. Orion Traders Pvt. Ltd.", text(list, 0, R.id.petitioner));
        assertEquals("Adv. K. Menon", text(list, 0, R.id.advocate));
        assertEquals("Next Date: 12/05/2020 Court No. : 5", text(list, 0, R.id.txtCourtNo));
        screen.findViewById(R.id.btnNext).performClick();
        // This is the same two-part wait as in the order mode: the row count plus text from the
        // second page.
        assertTrue(idleUntil(() -> list.getCount() == 1 && text(list, 0, R.id.caseTypeYear).contains("CRL.A. 230/2014"), 5000));
        assertEquals("State Vs. Ravi Dutt", text(list, 0, R.id.petitioner));
        // Two Previous presses from the second page end in a return to CaseStatusDetails.
        screen.findViewById(R.id.btnPrevious).performClick();
        screen.findViewById(R.id.btnPrevious).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaseStatusDetails.class.getName(), back.getComponent().getClassName());
        // A search begun with click 9 comes back with OrderClicked 10.
        assertEquals(10, back.getIntExtra("OrderClicked", 0));
    }

    @Test
    public void orderDetailsFollowsACaseToItsOrdersPageOrSaysNotFound() {
        // 17/2016 resolves to an orders page, so its list loads.
        OrderDetails found = open(OrderDetails.class, status("W.P.(C)", "17", "2016"));
        loaded(found, R.id.listview);
        // 18/2016 matches no case, and the screen writes "CASE NOT FOUND" instead of filling a
        // list.
        OrderDetails unknown = open(OrderDetails.class, status("W.P.(C)", "18", "2016"));
        TextView text = unknown.findViewById(R.id.textcase);
        assertTrue(idleUntil(() -> text.getText().toString().equals("CASE NOT FOUND"), 5000));
        assertEquals(0, loaded(open(OrderDetails.class, status("W.P.(C)", "230", "2014")), R.id.listview).getCount()); // a case without orders
        // An order page that lists nothing also loads to an empty list.
        assertEquals(0, loaded(open(CaseStatusDetailsOrder.class, new Intent().putExtra("url", "case_orders.asp?pno=13")), R.id.listView).getCount());
    }

    /** Offline, failed loads close their dialogs and Retry loads the search; Next leaves a page that found nothing. */
    @Test
    public void failedLoadsCloseTheirDialogsAndRetryLoadsTheSearch() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored before Retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the screens treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // The list and order pages also answer 500, so any request that does go out fails.
        StubServer.route("delhihighcourt.nic.in", "/dhc_case_status_list_new.asp", r -> StubServer.answer(500, "text/plain", "down"));
        StubServer.route("delhihighcourt.nic.in", "/case_orders.asp", r -> StubServer.answer(500, "text/plain", "down"));
        CaseStatusDetailsLinks search = open(CaseStatusDetailsLinks.class, links(5, page("W.P.(C)", "1", "1990"), page("W.P.(C)", "17", "2016")));
        // The first dialog shown is the search screen's offline prompt, whose positive button is
        // pressed later.
        AlertDialog offline = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        open(CaseStatusDetailsOrder.class, new Intent().putExtra("url", "case_orders.asp?pno=11"));
        OrderDetails orders = open(OrderDetails.class, status("W.P.(C)", "17", "2016"));
        // Once the failed loads of the two order screens have closed their dialogs, exactly one
        // dialog is still showing.
        assertTrue(idleUntil(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count() == 1, 5000));
        assertEquals("Some problem in connectivity.", text(orders, R.id.textcase));
        // The routes and the network come back before Retry so that the reload can succeed.
        StubServer.registerAll();
        shadowOf(network).setActiveNetworkInfo(online);
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView end = search.findViewById(R.id.txtCaseNF);
        // The retried search starts on the 1990 page, which finds nothing.
        assertTrue(idleUntil(() -> end.getText().toString().equals("Reach End"), 5000));
        // Next then leaves the empty page for 17/2016, whose first row shows its petitioner.
        search.findViewById(R.id.btnNext).performClick();
        assertEquals("Asha Verma", text(loaded(search, R.id.listView), 0, R.id.txtPetitioner));
    }

    @Test
    public void addFormRefusesAnEmptyNumberThenOpensTheCase() {
        CaseStatusMain saved = open(CaseStatusMain.class, null);
        // With no saved cases, the screen shows its empty-list text.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.no_case_text).getVisibility());
        saved.findViewById(R.id.floatingButtonAddCase).performClick();
        CasesStatus form = open(CasesStatus.class, shadowOf(saved).getNextStartedActivity());
        // Adding without a number sets an error on the number field and starts nothing.
        form.findViewById(R.id.btnAddCase).performClick();
        assertEquals("Fill in the required data", ((EditText) form.findViewById(R.id.editTextCaseNumber)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        select(form.findViewById(R.id.spinnerYear), "2016");
        select(form.findViewById(R.id.spinnerType), "W.P.(C) - [CW]");
        ((EditText) form.findViewById(R.id.editTextCaseNumber)).setText("17");
        form.findViewById(R.id.btnAddCase).performClick();
        // The form passes the type without its bracketed code, so "W.P.(C) - [CW]" becomes
        // "W.P.(C)".
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("W.P.(C)", next.getStringExtra("keyCase"));
        ListView list = loaded(open(CaseStatusDetails.class, next), R.id.listView);
        assertEquals("W.P.(C) 17/2016", text(list, 0, R.id.caseTypeYear));
    }

    @Test
    public void savedCasesAreListedOpenedAndDeleted() {
        CaseStatusDbHelper db = new CaseStatusDbHelper(RuntimeEnvironment.getApplication());
        // Rows are written straight into CaseStatusTable so that the list screen reads them when
        // it opens.
        String insert = "INSERT INTO CaseStatusTable(type, cnumber, fnumber, year) VALUES (?, ?, ?, ?)";
        db.getWritableDatabase().execSQL(insert, new Object[]{"W.P.(C) - [CW]", "17", "Asha Verma<br>Orion Traders", "2016"});
        db.getWritableDatabase().execSQL(insert, new Object[]{"CRL.A. - [CRLA]", "230", "", "2014"});
        CaseStatusMain screen = open(CaseStatusMain.class, null);
        ListView list = screen.findViewById(R.id.listView);
        // A <br> in fnumber is shown as a space, and an empty fnumber shows "Case Not Found".
        assertEquals("W.P.(C) - [CW] 17/2016", text(list, 0, R.id.txtCase));
        assertEquals("Asha Verma Orion Traders", text(list, 0, R.id.txtFileNumber));
        assertEquals("Case Not Found", text(list, 1, R.id.txtFileNumber));

        // Tapping a saved case opens a dialog whose negative button deletes the case.
        list.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(50);
        assertEquals("Case Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        // The helper's count confirms the row left the database as well as the adapter.
        assertEquals(1, db.getCaseStatuses().size());

        // The positive button on the remaining case opens its details.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        ListView details = loaded(open(CaseStatusDetails.class, shadowOf(screen).getNextStartedActivity()), R.id.listView);
        assertEquals("W.P.(C) 17/2016", text(details, 0, R.id.caseTypeYear));
    }

    @Test
    public void certifiedCopyRefusesNoCaseTypeThenListsTheApplications() {
        CertifiedCopy form = open(CertifiedCopy.class, null);
        // Adding without a case type only shows a toast and starts nothing.
        form.findViewById(R.id.btnAddCase).performClick();
        assertEquals("Select Case Type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Picking by short code puts the readable label into the field.
        pick(form.findViewById(R.id.edtCaseType), "wpc");
        assertEquals("W.P.(C)", ((EditText) form.findViewById(R.id.edtCaseType)).getText().toString());
        ((EditText) form.findViewById(R.id.editTextCaseNumber)).setText("17");
        select(form.findViewById(R.id.spinnerYear), "2016");
        form.findViewById(R.id.btnAddCase).performClick();
        ListView list = loaded(open(CeritifiedCopyDetails.class, shadowOf(form).getNextStartedActivity()), R.id.listView);
        // Both applications are listed, and the rows name the case by its code, as in "CW
        // 17/2016", not by its label.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("CW 17/2016", text(list, 0, R.id.caseNumber));
        assertEquals("DELIVERED", text(list, 0, R.id.status));
        assertEquals("C-2210", text(list, 1, R.id.diaryNumber));
    }

    @Test
    public void certifiedCopiesOfAnUnknownCaseSayInvalidInput() {
        // This screen reads the case code under strArrCaseValue instead of keyCase.
        Intent intent = new Intent().putExtra("strArrCaseValue", "CRLA").putExtra("keyCaseNumber", "1").putExtra("keyYear", "2000");
        CeritifiedCopyDetails screen = open(CeritifiedCopyDetails.class, intent);
        // CRLA 1/2000 is unknown to the server, so the screen answers with a dialog instead of a
        // list.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        assertEquals("Invalid Input!", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void caseFilingShowsItsLayout() {
        CaseFilingActivity screen = open(CaseFilingActivity.class, null);
        // The only check is that the root of the content view is a LinearLayout, which shows the
        // layout was inflated.
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}

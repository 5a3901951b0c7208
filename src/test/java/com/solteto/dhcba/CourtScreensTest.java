/*
 * Robolectric tests of the court screens drive each screen through the app's own menus and taps,
 * then check what it lists, when it refreshes and what it starts. The shared helpers are built
 * around holdingFetches, which queues every AsyncTask job started inside a step so the step can
 * act on a screen before its fetch is answered. beforeFetching, keepsRowsWhileRefreshing and
 * outlivesRotation use it to set up searches, empty refreshes and rotations at that point. loaded
 * and refreshes then wait on the adapter a list binds, and chosen reads the chooser a tap started.
 * DisplayBoardTest reuses these helpers.
 */
package com.solteto.dhcba;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.CJSittingJudges;
import com.solteto.dhcba.Activity.Calendar;
import com.solteto.dhcba.Activity.CauseList;
import com.solteto.dhcba.Activity.CourtNoStatus;
import com.solteto.dhcba.Activity.Current;
import com.solteto.dhcba.Activity.DisplayBoard;
import com.solteto.dhcba.Activity.DisplayGrid;
import com.solteto.dhcba.Activity.JudgesDescriptionActivity;
import com.solteto.dhcba.Activity.SittingJudgeDetails;
import com.solteto.dhcba.Activity.SittingJudges;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

public class CourtScreensTest extends AppTest {

    /**
     * Finds the adapter view id in screen and fails the test unless an adapter is bound within
     * 5000 ms of idling. A bound adapter is taken as the sign that the first fetch was answered.
     */
    static <T extends AdapterView<?>> T loaded(Activity screen, int id) {
        T list = screen.findViewById(id);
        assertTrue(idleUntil(() -> list.getAdapter() != null, 5000));
        return list;
    }

    /** Whether the screen has fetched anew (bound a new adapter) once ten seconds have passed. */
    static boolean refreshes(AdapterView<?> list) {
        // The adapter object is kept so a refresh is detected by identity: binding a new adapter
        // counts, while changes inside the same adapter do not.
        Object before = list.getAdapter();
        // Ten seconds of main-looper time lets a posted refresh fire. The 3000 ms wait that
        // follows covers the background fetch and its result being posted back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        return idleUntil(() -> list.getAdapter() != before, 3000);
    }

    /** What step gives; every fetch that step starts is held back until it has ended, then run (its answer waits for the main looper). */
    static <T> T holdingFetches(Supplier<T> step) {
        // Jobs are added to held in the order they are submitted and run in that same order
        // afterwards.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        T result = step.get();
        // The override is cleared before the held jobs run, so any fetch those jobs start goes to
        // the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Each held job does its background work right here on the test thread.
        held.forEach(Runnable::run);
        return result;
    }

    /** Opens screen with intent and does first to it before its first fetch has been answered. */
    static <T extends Activity> T beforeFetching(Class<T> screen, Intent intent, Consumer<T> first) {
        // The screen is opened inside the held step, so first sees it before any fetched rows are
        // bound. The fetch runs only after first returns, so for example a search typed in first
        // is already in place when the rows arrive.
        return holdingFetches(() -> {
            T opened = open(screen, intent);
            first.accept(opened);
            return opened;
        });
    }

    /** Whether list keeps its rows while a refresh of path that comes back empty is parsed off the main thread. */
    static boolean keepsRowsWhileRefreshing(AdapterView<?> list, String path, String body) {
        // rows is the count before the refresh. Because body holds an empty array, an unchanged
        // count after the refresh shows that the old rows are still shown, e.g. four grid cells
        // stay four.
        int rows = list.getAdapter().getCount();
        // The route for path is replaced with a 200 JSON answer of body before the refresh fires.
        StubServer.route("www.boardfeed.example", path, r -> StubServer.answer(200, "application/json", body));
        try {
            // Idling ten seconds inside holdingFetches queues the refresh's fetch instead of
            // running it, and the fetch runs when the step returns. The main looper is not idled
            // afterwards, so the count is read before anything the fetch posts back is handled.
            holdingFetches(() -> {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10)); // the refresh starts
                return list;
            });
            return list.getAdapter().getCount() == rows;
        } finally {
            // The finally block runs StubServer.registerAll and idles 100 ms even when the check
            // ends early with an exception.
            StubServer.registerAll();
            idleFor(100);
        }
    }

    /** Whether a screen rotated while loading leaves its dialog up or goes on refreshing its list id. */
    static boolean outlivesRotation(Class<? extends Activity> kind, Intent intent, int id) {
        // A one-element array lets the lambda hand the dialog out, since locals captured by a
        // lambda must be effectively final.
        Dialog[] loading = new Dialog[1];
        Activity old = holdingFetches(() -> {
            // setup takes the activity through create, start and resume while its fetch is held.
            // The latest dialog, read right after, is the one present during loading.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(kind, intent).setup();
            loading[0] = ShadowDialog.getLatestDialog();
            Activity first = screen.get();
            // recreate destroys first and builds a replacement while the held fetch is still
            // pending. first is returned so the checks look at the destroyed instance.
            screen.recreate();
            return first;
        });
        // The || short-circuits: loaded and refreshes run only when the old dialog is closed.
        // loaded also fails the test if the old list never gets an adapter.
        return loading[0].isShowing() || refreshes(loaded(old, id));
    }

    /** The address that the chooser which screen started last offers to open. */
    static String chosen(Activity screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so two calls read two different starts.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real view intent in EXTRA_INTENT, and the address is that intent's
        // data string.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    /** Starts a load of url in page that redirects once, then ends it; true if no loading dialog is left showing. */
    static boolean redirectEndsLoading(WebView page, String url) {
        // The client's callbacks are called directly, so no page is loaded. The sequence mimics a
        // redirect: a second onPageStarted arrives before the only onPageFinished.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        // The first dialog is kept because the second start may show another one, and both must be
        // closed for the result to be true.
        Dialog first = ShadowDialog.getLatestDialog();
        client.onPageStarted(page, url + "/", null);
        client.onPageFinished(page, url + "/");
        return !first.isShowing() && !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void gridSwitchesColumnsRefreshesUntilBackAndTapOpensCourt() {
        // Switch view on the board starts the grid screen. beforeFetching sets three columns and
        // searches for court 4 before the grid's first fetch is answered, so the fetched cells
        // arrive with the search already applied.
        DisplayBoard board = open(DisplayBoard.class, null);
        shadowOf(board).clickMenuItem(R.id.switchView);
        DisplayGrid screen = beforeFetching(DisplayGrid.class, shadowOf(board).getNextStartedActivity(), grid -> {
            shadowOf(grid).clickMenuItem(R.id.grid3);
            DrawerScreensTest.search(grid, "4");
        });
        GridView grid = loaded(screen, R.id.displayGridView);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Item 31 OVER", text(grid, 3, R.id.textView_Session));
        // Each column switch is checked only after 100 ms of idling, so the grid has applied the
        // new count.
        shadowOf(screen).clickMenuItem(R.id.grid2);
        idleFor(100);
        assertEquals(2, grid.getNumColumns());
        shadowOf(screen).clickMenuItem(R.id.grid3);
        idleFor(100);
        assertEquals(3, grid.getNumColumns());

        // Tapping position 1 starts the court screen for court 4. That intent is kept and used
        // below to open CourtNoStatus.
        grid.performItemClick(null, 1, 1);
        Intent court = shadowOf(screen).getNextStartedActivity();
        assertEquals("4", court.getStringExtra("court"));
        // While the grid is shown it rebinds every ten seconds, an empty refresh leaves its rows,
        // and after onBackPressed it refreshes no more.
        assertTrue(refreshes(grid));
        assertTrue(keepsRowsWhileRefreshing(grid, "/displayboard", "{\"Display_Board\":[]}"));
        screen.onBackPressed();
        assertFalse(refreshes(grid));

        // The court screen opened with the grid's intent is held to the same rules: it refreshes,
        // keeps its rows through an empty refresh, and stops after back.
        CourtNoStatus status = open(CourtNoStatus.class, court);
        ListView items = loaded(status, R.id.listView);
        assertEquals("Hearing", text(items, 1, R.id.textView_ResultValue));
        assertTrue(refreshes(items));
        assertTrue(keepsRowsWhileRefreshing(items, "/displaysession", "{\"Display_Session\":[]}"));
        status.onBackPressed();
        assertFalse(refreshes(items));
    }

    @Test
    public void boardScreensStopRefreshingOnceSwitchedOrRotated() {
        DisplayGrid grid = open(DisplayGrid.class, null);
        GridView cells = loaded(grid, R.id.displayGridView);
        // Switching view away from the grid ends its refreshing, just as back does.
        shadowOf(grid).clickMenuItem(R.id.switchView);
        assertFalse(refreshes(cells));

        // The court screen needs url and court extras to fetch; the other three screens open with
        // no intent.
        Intent court = new Intent().putExtra("url", "http://www.boardfeed.example/displaysession?url=c04").putExtra("court", "4");
        // Each screen is rotated while its first fetch is held. No screen may leave its loading
        // dialog up or keep refreshing from the destroyed instance.
        assertFalse(outlivesRotation(DisplayBoard.class, null, R.id.displayGridView));
        assertFalse(outlivesRotation(DisplayGrid.class, null, R.id.displayGridView));
        assertFalse(outlivesRotation(CourtNoStatus.class, court, R.id.listView));
        assertFalse(outlivesRotation(CauseList.class, null, R.id.listView));
    }

    @Test
    public void causeListSearchNarrowsAndTapOpensPdfThroughChooser() {
        CauseList screen = open(CauseList.class, null);
        ListView list = loaded(screen, R.id.listView);
        // The first four rows are read before any search, to fix the order the list starts in.
        String[] names = new String[4];
        for (int i = 0; i < names.length; i++) {
            names[i] = MembersTest.row(list, i, R.id.textView_ListName); // the rows as first shown
        }
        assertArrayEquals(new String[]{"Advance List 04.03.2024", "Daily List 01.03.2024", "Daily List 02.03.2024", "Supplementary List 01.03.2024"}, names);
        list.performItemClick(null, 0, 0);
        // Tapping row 0 opens the Advance List through a chooser, with the space in the file name
        // encoded as %20.
        assertEquals("https://www.court-lists.example/pdf/advance%20040324.pdf", chosen(screen));
        // A bare MenuBuilder is passed to onCreateOptionsMenu so the screen builds its search item
        // without an action bar, and the search view taken from it is the one the screen listens
        // to.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        // The query " DAILY " shows that matching ignores case and the surrounding spaces. Two of
        // the four rows remain, still in their first order.
        search.setQuery(" DAILY ", false);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Daily List 02.03.2024", text(list, 1, R.id.textView_ListName));
        // A query that matches nothing empties the adapter, and the empty query brings all four
        // rows back.
        search.setQuery("weekly", false);
        assertEquals(0, list.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void calendarListsYearsNewestFirstAndTapOpensThatYear() {
        Calendar screen = open(Calendar.class, null);
        // Years are listed newest first, so position 2 of the three is 2022, whose PDF address the
        // chooser carries.
        GridView list = loaded(screen, R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Calendar  2024", text(list, 0, R.id.txtUrl));
        list.performItemClick(null, 2, 2);
        assertEquals("https://www.casedata.example/calendar/Calendar%202022.pdf", chosen(screen));
    }

    @Test
    public void rosterHandsItsLinkToViewerAndCloses() {
        Current screen = open(Current.class, null);
        // The roster screen has nothing to tap: it starts the chooser itself and finishes, so the
        // test waits for isFinishing before reading the chooser.
        assertTrue(idleUntil(screen::isFinishing, 5000));
        assertEquals("https://api.roster-service.example/pdf/Roster%20March.pdf", chosen(screen));
    }

    @Test
    public void sittingJudgesTapOpensThatJudgesPage() {
        SittingJudges screen = open(SittingJudges.class, null);
        GridView grid = loaded(screen, R.id.sittingGridView);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Justice Oren Basrik", text(grid, 1, R.id.textView));
        // Tapping judge 1 starts the description screen with that judge's name. The page text is
        // given to loadDataWithBaseURL rather than fetched from a URL.
        grid.performItemClick(null, 1, 1);
        JudgesDescriptionActivity judge = open(JudgesDescriptionActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Justice Oren Basrik", ((TextView) judge.findViewById(R.id.txtDesignation)).getText().toString());
        WebView page = judge.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("elevated 2018; hears company appeals."));
    }

    @Test
    public void judgeDetailsLoadsItsPageUnderADialogAndChiefJusticeScreenOpens() {
        String url = "https://api.example/judge_images/lquorin.png";
        // The details page is loaded from the url extra exactly as given.
        SittingJudgeDetails details = open(SittingJudgeDetails.class, new Intent().putExtra("url", url));
        WebView page = details.findViewById(R.id.webViewHtml);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Starting a page shows a loading dialog and finishing it dismisses that dialog.
        // redirectEndsLoading then checks that a redirected load leaves no dialog showing.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertFalse(loading.isShowing());
        assertTrue(redirectEndsLoading(page, url));

        // The chief justice screen only has to open without finishing.
        assertFalse(open(CJSittingJudges.class, null).isFinishing());
    }
}

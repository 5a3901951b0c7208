/*
 * Tests the FIR search flow. FIRActivity's two choices open FIRFormActivity for the periods from
 * and before 01-07-2015. The form takes a district, a station and a year from pickers plus an FIR
 * number, and FIRDetailsActivity lists the matches. A match with a document opens it in a viewer
 * chooser, and a text match opens MessageViewActivity. The helpers chain these steps so each test
 * can start at the point it checks, and failed loads or missing fields must toast or start
 * nothing.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solteto.dhcba.Activity.FIRActivity;
import com.solteto.dhcba.Activity.FIRDetailsActivity;
import com.solteto.dhcba.Activity.FIRFormActivity;
import com.solteto.dhcba.Activity.MessageViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class FirTest extends AppTest {

    /** Taps row position of a list that listens through RecyclerItemClickListener; returns what the activity started. */
    static Intent tap(Activity a, RecyclerView list, int position) {
        // The 100 ms idle lets the RecyclerView lay out its rows. A down then an up, one pixel
        // inside the row's top-left corner, are dispatched to the list itself, where its touch
        // listener sees them; RecyclerView has no performItemClick.
        idleFor(100);
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** What FIRActivity starts for a tap on choice position. */
    static Intent choice(int position) {
        FIRActivity fir = open(FIRActivity.class, null);
        return tap(fir, fir.findViewById(R.id.rvFIR), position);
    }

    static FIRFormActivity form(int position) {
        return open(FIRFormActivity.class, choice(position));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Once loading ends, opens the field's dialog, narrows it by search, picks name; returns the names it first listed. */
    static List<String> pick(Activity a, int field, String search, String name) {
        // The latest dialog is taken as the loading dialog of the field's fetch, and the picker is
        // opened only once that dialog has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(idleUntil(() -> !loading.isShowing(), 5000));
        a.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only rows laid out as children are read, so names holds the rows visible after 100 ms of
        // layout.
        RecyclerView list = dialog.findViewById(R.id.rvCaseTypes);
        idleFor(100);
        List<String> names = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            names.add(text(list.getChildAt(k), R.id.tvCaseType));
        }
        ((EditText) dialog.findViewById(R.id.searchCase)).setText(search);
        idleFor(100);
        for (int k = 0; k < list.getChildCount(); k++) {
            if (text(list.getChildAt(k), R.id.tvCaseType).equals(name)) {
                list.getChildAt(k).performClick();
            }
        }
        return names;
    }

    /** Types the FIR number, presses Display; returns what the form started. */
    static Intent display(FIRFormActivity form, String firNo) {
        ((EditText) form.findViewById(R.id.edtFirNumber)).setText(firNo);
        // If the form refuses, nothing is started and null is returned; the missing-fields test
        // relies on this.
        form.findViewById(R.id.btnDisplay).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    static RecyclerView firs(Intent details) {
        FIRDetailsActivity a = open(FIRDetailsActivity.class, details);
        RecyclerView list = a.findViewById(R.id.rvFIRDetails);
        // A bound adapter means the fetch was answered. The extra 100 ms lets rows be laid out as
        // children so tests can read them.
        assertTrue(idleUntil(() -> list.getAdapter() != null, 5000));
        idleFor(100);
        return list;
    }

    /** The form of a period with district, station (narrowed by search) and year chosen. */
    static FIRFormActivity chosen(int period, String district, String search, String station, String year) {
        FIRFormActivity form = form(period);
        pick(form, R.id.edtDistrict, "", district);
        pick(form, R.id.edtPoliceStation, search, station);
        ((Spinner) form.findViewById(R.id.spinnerYear)).setSelection(Integer.parseInt(year) - 1968);
        idleFor(100);
        return form;
    }

    @Test
    public void eachChoiceOpensTheFormForItsPeriod() {
        // Position 0 is the period from 01-07-2015 and position 1 the period before it. Each
        // choice sends its position as activitySignal and its label as title.
        for (int position = 0; position < 2; position++) {
            Intent next = choice(position);
            assertEquals(FIRFormActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(position, next.getIntExtra("activitySignal", -1));
            assertEquals(position == 0 ? "From 01-07-2015" : "Before 01-07-2015", next.getStringExtra("title"));
        }
    }

    /** After 2015: districts and stations by code; a searched station keeps its own code; a document opens in a viewer. */
    @Test
    public void afterFormListsDistrictsStationsAndShowsFirsWhoseDocumentOpens() {
        FIRFormActivity form = form(0);
        // Districts are listed in the order they are answered. The station search for "clock"
        // narrows the list before CLOCK TOWER is picked.
        assertEquals(Arrays.asList("NORTHFIELD", "EASTMOOR"), pick(form, R.id.edtDistrict, "", "NORTHFIELD"));
        assertEquals(Arrays.asList("MILL ROAD", "CLOCK TOWER"), pick(form, R.id.edtPoliceStation, "clock", "CLOCK TOWER"));
        // The picked station appears in the field with two leading spaces.
        assertEquals("  CLOCK TOWER", ((EditText) form.findViewById(R.id.edtPoliceStation)).getText().toString());
        ((Spinner) form.findViewById(R.id.spinnerYear)).setSelection(2016 - 1968);
        idleFor(100);
        Intent details = display(form, "45");
        assertEquals(FIRDetailsActivity.class.getName(), details.getComponent().getClassName());

        RecyclerView list = firs(details);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("12-03-2016", text(list.getChildAt(0), R.id.tvFirDate));
        assertEquals("2016-04-02 16:40", text(list.getChildAt(1), R.id.tvFirYear));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgPdf).getVisibility());
        // Tapping the row with the PDF icon starts a chooser, and its wrapped view intent points
        // at that FIR's document.
        Intent viewer = tap((Activity) list.getContext(), list, 0);
        Intent view = viewer.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://records.example/fir/1101-2016-45.pdf", view.getDataString());
    }

    /** Before 2015: the form sends names, the list comes as a plain array, and a text FIR opens as a message. */
    @Test
    public void beforeFormShowsFirWhoseTextOpensAsMessage() {
        // Period 1 with OLD MARKET, year 2012 and number 77 gives one FIR without a PDF icon, so
        // tapping it starts MessageViewActivity instead of a chooser.
        RecyclerView list = firs(display(chosen(1, "NORTHFIELD", "", "OLD MARKET", "2012"), "77"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgPdf).getVisibility());
        Intent message = tap((Activity) list.getContext(), list, 0);
        assertEquals(MessageViewActivity.class.getName(), message.getComponent().getClassName());
        MessageViewActivity view = open(MessageViewActivity.class, message);
        assertEquals("A bicycle was reported stolen from the Old Market stand.", text(view.getWindow().getDecorView(), R.id.tvMessage));
        // The message screen's title carries the FIR number.
        assertEquals("FIR Number : 77", view.getTitle().toString());
    }

    /** No district or station, a station of the district before, or no FIR number is refused; then a number with no FIR lists nothing. */
    @Test
    public void missingFieldsAreRefusedThenUnknownNumberListsNothing() {
        // With no district or station chosen, pressing Display starts nothing.
        assertNull(display(form(0), "9"));
        FIRFormActivity form = chosen(0, "NORTHFIELD", "", "MILL ROAD", "2017");
        // Picking EASTMOOR after MILL ROAD leaves a station chosen under NORTHFIELD, and Display
        // still starts nothing.
        pick(form, R.id.edtDistrict, "", "EASTMOOR");
        assertNull(display(form, "9"));
        // HARBOUR GATE is picked under EASTMOOR, so the only missing field left is the empty
        // number.
        pick(form, R.id.edtPoliceStation, "", "HARBOUR GATE");
        assertNull(display(form, ""));
        assertEquals("Enter Required Fields !", ShadowToast.getTextOfLatestToast());
        // Number 9 matches no FIR: the list is bound to an empty adapter and the loading dialog is
        // closed.
        RecyclerView list = firs(display(form, "9"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A load of either period that fails says so. */
    @Test
    public void aFailedLoadSaysSo() {
        for (String period : new String[]{"after", "before"}) {
            // Both period endpoints answer 500, so the load fails whichever one each mode calls.
            StubServer.route("records.example", "/delhipolice/getpolicefir_" + period + "2015", r -> StubServer.answer(500, "text/plain", "down"));
        }
        for (int mode = 0; mode < 2; mode++) {
            // The details intent is built by hand with the extras the form would send, skipping
            // the form.
            firs(new Intent().putExtra("activitySignal", mode).putExtra("firNo", "45").putExtra("stationCode", "1101")
                    .putExtra("districtCode", "11").putExtra("year", "2016"));
            // shownToastCount grows by one per mode, so each failed load toasts exactly once.
            assertEquals(mode + 1, ShadowToast.shownToastCount());
            assertEquals("Could not load the FIRs", ShadowToast.getTextOfLatestToast());
        }
    }
}

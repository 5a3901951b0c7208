/*
 * Robolectric tests of the judgment search screens: the chooser of search kinds, the case-number
 * form with its searchable case-type dialog and year spinner, the results list that hands a
 * document to a PDF viewer, and the judge-name form with its date pickers. Each screen is built
 * from the intent the previous screen started. typeScreen seeds two case types, tapRow starts the
 * next screen, and open turns the captured intent into a live activity. Results arrive from a
 * server answer, so checks wait with idleUntil before reading lists or dialogs.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solteto.dhcba.Activity.JudgementByNameActivity;
import com.solteto.dhcba.Activity.Judgements;
import com.solteto.dhcba.Activity.JudgementsDetails;
import com.solteto.dhcba.Activity.JudgementsTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JudgementsTest extends AppTest {

    /** Taps row position of a list whose rows answer a RecyclerItemClickListener (a touch down and up). */
    static void tapRow(RecyclerView list, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so this only reaches the
        // intended row while the list is unscrolled and that row is on screen.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp and land one pixel inside the row's top-left corner,
            // so the item listener's hit test finds this child and reads the pair as a single tap
            // rather than a long press or scroll.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
    }

    /** Opens the searchable dialog by clicking field, types search (again until a row matches) and picks the first row. */
    static void pick(EditText field, String search) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText searchField = dialog.findViewById(R.id.searchCase);
        RecyclerView list = dialog.findViewById(R.id.rvCaseTypes);
        // The text is set again on every poll because the list may still be empty when the dialog
        // opens; each fresh setText runs the filter again over whatever rows have arrived by then,
        // until at least one row shows or five seconds pass.
        assertTrue(idleUntil(() -> {
            searchField.setText(search);
            return list.getChildCount() > 0;
        }, 5000));
        // Takes the first match only, so the search text must be specific enough that the wanted
        // entry comes first.
        list.getChildAt(0).performClick();
    }

    /** The grid item "Judgments": MainGrid hands over the case types it read from the backend. */
    static JudgementsTypeActivity typeScreen() {
        // The two lists are parallel: index 0 pairs the dotted display name with its dotless form,
        // so their order and length must match.
        Intent intent = new Intent().putExtra("casetypeArray", new ArrayList<>(Arrays.asList("W.P.(C)", "CRL.A.")))
                .putExtra("caseTypeWithoutDot", new ArrayList<>(Arrays.asList("wpc", "crla")));
        return open(JudgementsTypeActivity.class, intent);
    }

    static Judgements caseNumberScreen() {
        JudgementsTypeActivity types = typeScreen();
        // Row 0 is the case-number search, whose started intent is captured and opened as a
        // Judgements screen.
        tapRow(types.findViewById(R.id.rvJudgements), 0);
        return open(Judgements.class, shadowOf(types).getNextStartedActivity());
    }

    @Test
    public void typeScreenOffersTheSearchesAndOpensTheJudgeNameOne() {
        JudgementsTypeActivity types = typeScreen();
        RecyclerView list = types.findViewById(R.id.rvJudgements);
        // Three rows although only two case types were passed, so the rows are the search kinds,
        // not the case types.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Judge Name", ((TextView) list.getChildAt(1).findViewById(R.id.tvFireType)).getText().toString());
        tapRow(list, 1);
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(JudgementByNameActivity.class.getName(), next.getComponent().getClassName());
        // The second row starts the judge-name screen with activitySignal 1; the default of 0
        // would show if the extra were absent.
        assertEquals(1, next.getIntExtra("activitySignal", 0));
    }

    @Test
    public void caseNumberSearchListsTheCasesJudgmentsAndOpensOnesDocument() {
        Judgements search = caseNumberScreen();
        // The dotless text "wp" still leads to the dotted name in the field, so the picked row
        // fills the field with the display form.
        pick(search.findViewById(R.id.edtCaseType), "wp");
        assertEquals("W.P.(C)", ((EditText) search.findViewById(R.id.edtCaseType)).getText().toString());
        ((EditText) search.findViewById(R.id.editTextCaseNumber)).setText("1204");
        Spinner year = search.findViewById(R.id.spinnerYear);
        // The index is the year minus 1968: 2019 - 1968 = 51, which assumes the spinner's first
        // entry is 1968.
        year.setSelection(2019 - 1968);
        // Lets the spinner's selection listener run before the button reads the chosen year.
        idleFor(50);
        search.findViewById(R.id.btnAddCase).performClick();

        JudgementsDetails details = open(JudgementsDetails.class, shadowOf(search).getNextStartedActivity());
        ListView list = details.findViewById(R.id.listView);
        // The adapter is only set once the server's answer arrives, hence the ten-second wait
        // before counting rows.
        assertTrue(idleUntil(() -> list.getAdapter() != null, 10000));
        assertEquals(2, list.getAdapter().getCount());
        // The label joins type, number and year as typed on the form: "W.P.(C)", "1204" and the
        // year 2019 selected above.
        assertEquals("W.P.(C) 1204/2019", text(list, 1, R.id.caseNumber));
        assertEquals("04/08/2020", text(list, 1, R.id.dateOfJudgement));
        // A null view is passed, so the click listener must work from position alone.
        list.performItemClick(null, 1, 1);
        Intent pdf = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("https://www.indianlawportal.com/judgement_pdf/1.pdf", pdf.getDataString());
        // From here Robolectric makes startActivity fail for intents nothing can resolve, which
        // drives the screen's fallback toast on the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no PDF viewer installed
        list.performItemClick(null, 0, 0);
        assertEquals("No application found to open PDF.\nInstall PDF Reader app from PlayStore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caseNumberSearchRefusesAnEmptyNumberOrNoCaseType() {
        Judgements search = caseNumberScreen();
        // With nothing filled in, the case type is checked first: only its toast appears and the
        // number field gets no error yet.
        search.findViewById(R.id.btnAddCase).performClick();
        assertEquals("Select Case Type", ShadowToast.getTextOfLatestToast());
        pick(search.findViewById(R.id.edtCaseType), "crla");
        search.findViewById(R.id.btnAddCase).performClick();
        assertEquals("Check this field", ((EditText) search.findViewById(R.id.editTextCaseNumber)).getError().toString());
        // Neither refused attempt may start the details screen.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aCaseWithoutJudgmentsSaysInvalidInputAndClosesOnOk() {
        Intent intent = new Intent().putExtra("keyCase", "CW").putExtra("keyCaseNumber", "9999").putExtra("keyYear", "2019");
        JudgementsDetails details = open(JudgementsDetails.class, intent);
        // Other dialogs may be latest while the request runs; the wait ends only when an
        // AlertDialog is the newest dialog.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Invalid Input!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the OK button's handler a moment to call finish before the check.
        idleFor(20);
        assertTrue(details.isFinishing());
    }

    @Test
    public void judgeNameSearchPicksAJudgeFromTheListAndADateRange() {
        Intent intent = new Intent().putExtra("activitySignal", 1).putExtra("title", "Judge Name");
        JudgementByNameActivity byName = open(JudgementByNameActivity.class, intent);
        EditText judge = byName.findViewById(R.id.edtJudgeName);
        pick(judge, "thale");
        // The two leading spaces are kept exactly as the picked row reads, so the comparison is
        // exact, not trimmed.
        assertEquals("  JUSTICE ORRIN THALE", judge.getText().toString());
        for (int id : new int[]{R.id.edtDateFrom, R.id.edtDateTo}) {
            byName.findViewById(id).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from zero, so month 2 shows as 3 in the field, written
            // without zero padding, as "1/3/2020".
            picker.updateDate(2020, 2, id == R.id.edtDateFrom ? 1 : 31);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(20);
        }
        assertEquals("1/3/2020", ((EditText) byName.findViewById(R.id.edtDateFrom)).getText().toString());
        assertEquals("31/3/2020", ((EditText) byName.findViewById(R.id.edtDateTo)).getText().toString());
    }
}

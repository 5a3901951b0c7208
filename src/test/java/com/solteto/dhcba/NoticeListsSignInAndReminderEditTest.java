/*
 * Robolectric tests of the notice-style lists that MainGrid opens from a push signal, the sign-in
 * screens, and the reminder edit flow. openRow launches MainGrid with a signal extra, follows the
 * screen that signal starts, checks one row's texts and returns what tapping that row starts, so
 * each list test only states the signal, the row count and the expected target. The reminder test
 * writes a row straight into ReminderTable, fires AlarmReceiver for that id, and opens the edit
 * screen from the notification it posted. The id 7 ties the row, the notification and the saved
 * reminder together.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.ElectionActivity;
import com.solteto.dhcba.Activity.ForgotPasswordActivity;
import com.solteto.dhcba.Activity.ImageViewActivity;
import com.solteto.dhcba.Activity.LoginActivity;
import com.solteto.dhcba.Activity.LoginOrSignup;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.MessageViewActivity;
import com.solteto.dhcba.Activity.NoticesNew;
import com.solteto.dhcba.Activity.ObituariesNew;
import com.solteto.dhcba.Activity.Registration;
import com.solteto.dhcba.Activity.ReminderEditActivity;
import com.solteto.dhcba.Class.AlarmReceiver;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.Class.ReminderDatabase;
import com.solteto.dhcba.model.Reminder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NoticeListsSignInAndReminderEditTest extends AppTest {

    /** Opens the list screen that MainGrid opens for a push signal, checks its rows and returns what a tap on row pos starts. */
    static Intent openRow(String signal, Class<? extends Activity> screen, int rows, int pos, String text, String date) {
        // MainGrid picks the screen to open from the signal string, so each caller's signal must
        // match the screen class it expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGrid.class).putExtra("signal", signal);
        Activity activity = open(screen, next(open(MainGrid.class, intent), screen));
        ListView list = NoticesTest.loaded(activity, rows);
        // A fresh row is built through the adapter rather than taken from the laid-out children,
        // so pos need not be on screen.
        View row = list.getAdapter().getView(pos, null, list);
        assertEquals(text, ((TextView) row.findViewById(R.id.txtNotice)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
        // The built row is passed as the clicked view, so listeners that read the view get one.
        list.performItemClick(row, pos, pos);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void noticesListTitlesAndOpenAPicture() {
        // Signal "2" opens the notices list; its second row opens a picture whose URL is
        // noticesPicsUrl plus the file name.
        Intent next = openRow("2", NoticesNew.class, 3, 1, "Annual Dinner", "06-03-2024");
        assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.noticesPicsUrl + "bar_dinner.png", next.getStringExtra("url"));
    }

    @Test
    public void obituariesListTextsAndOpenAsMessage() {
        // Signal "3" opens obituaries, whose rows open as text: the message extra repeats the
        // row's text.
        Intent next = openRow("3", ObituariesNew.class, 2, 1, "Smt. Lata Ormish passed away on 19 February.", "20-02-2024");
        assertEquals(MessageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Smt. Lata Ormish passed away on 19 February.", next.getStringExtra("message"));
    }

    @Test
    public void electionOpensAnImageByItsDataType() {
        // Signal "8" opens the election list, where each row's data type decides whether a tap
        // opens an image or a message; row 1 is an image.
        Intent next = openRow("8", ElectionActivity.class, 3, 1, "Plan of the polling booths.", "10-04-2024");
        assertEquals(Constants.noticesPicsUrl + "polling_booths.png", next.getStringExtra("url"));
    }

    static ForgotPasswordActivity openForgotPassword() {
        LoginOrSignup start = open(LoginOrSignup.class, null);
        // The chain goes sign-in choice, then login, then forgot password; each follow clicks the
        // id and opens the activity it starts.
        return follow(follow(start, R.id.buttonLogin, LoginActivity.class), R.id.txtForgotPassword, ForgotPasswordActivity.class);
    }

    @Test
    public void loginOrSignupOffersSignUpAndKeepsItsInstance() {
        LoginOrSignup start = open(LoginOrSignup.class, null);
        // The screen keeps itself as a static instance once created, and that instance is the one
        // built here.
        assertSame(start, LoginOrSignup.getInstance());
        follow(start, R.id.buttonSignup, Registration.class);
    }

    @Test
    public void forgotPasswordSaysWhatTheServerAnswered() {
        ForgotPasswordActivity activity = openForgotPassword();
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText("rohan.pelari@mail.example");
        activity.findViewById(R.id.buttonReset).performClick();
        // The reset request is asynchronous, so the toast is waited for; its text comes from the
        // server's answer and names a number, not the typed address.
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("A new password has been sent to 9810000002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyField() {
        ForgotPasswordActivity activity = openForgotPassword();
        // With the field empty, both a toast and an error on the field appear, and no request is
        // needed.
        activity.findViewById(R.id.buttonReset).performClick();
        assertEquals("Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Check this field", ((EditText) activity.findViewById(R.id.editTextEmail)).getError().toString());
    }

    @Test
    public void reminderEditShowsSavesAndSetsTheAlarm() {
        ReminderDatabase db = new ReminderDatabase(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        // values and columns are index-aligned: each value goes into the column at the same index,
        // so they must keep one order and length.
        String[] values = {"7", "File reply", "01/06/2031", "09:30", "false", "1", "Day", "true"};
        String[] columns = {"id", "title", "date", "time", "repeat", "repeat_no", "repeat_type", "active"};
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        db.getWritableDatabase().insert("ReminderTable", null, row);

        // The receiver gets the id as a string and posts a notification with id 7, whose content
        // intent opens the edit screen for that reminder.
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("Reminder_ID", "7"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getSavedIntent recovers the intent the PendingIntent wraps, so the screen opens exactly
        // as a tap on the notification would open it.
        Intent intent = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        ReminderEditActivity activity = open(ReminderEditActivity.class, intent);
        EditText time = activity.findViewById(R.id.editTextTime);
        assertEquals("09:30", time.getText().toString());
        time.setText("10:45");
        // The checkbox starts unchecked because repeat was stored as "false"; one click turns
        // repeat on.
        activity.findViewById(R.id.checkBoxRepeat).performClick();
        activity.findViewById(R.id.buttonSave).performClick();

        Reminder saved = db.getReminder(7);
        assertEquals("10:45", saved.getTime());
        assertEquals("true", saved.getRepeat());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // With repeat on, repeat_no 1 and repeat_type Day, the interval is 1 × one day, which is
        // AlarmManager.INTERVAL_DAY.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);
        // Saving also closes the screen.
        assertTrue(activity.isFinishing());
    }
}

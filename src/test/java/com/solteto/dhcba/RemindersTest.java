/*
 * Tests the reminder alarms: setting one-shot and repeating alarms, the notification an alarm
 * raises, re-arming on boot, and the edit screen that saves a reminder and then arms or cancels
 * its alarm. store writes rows straight into ReminderTable, so the app reads them as its own.
 * Alarms are found in the shadow AlarmManager by the request code of their PendingIntent, which
 * matches the reminder id. The tests show the boot receiver being enabled when an alarm is set,
 * and disabled after a cancel that leaves no active reminder.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solteto.dhcba.Activity.ReminderEditActivity;
import com.solteto.dhcba.Class.AlarmReceiver;
import com.solteto.dhcba.Class.BootReceiver;
import com.solteto.dhcba.Class.ReminderDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class RemindersTest extends AppTest {
    /**
     * JUnit creates a new instance for every test, so these fields are built against that test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final ReminderDatabase db = new ReminderDatabase(app);

    /** Stores a row as the app's table holds it (date dd/MM/yyyy, time HH:mm); every reminder here falls on 01/06/2031. */
    private void store(int id, String title, String time, String repeat, String repeatNo, String repeatType, String active) {
        // Column names must match those of ReminderTable. Every value is stored as text, including
        // the id and the true or false flags.
        String[] columns = {"id", "title", "date", "time", "repeat", "repeat_no", "repeat_type", "active"};
        String[] values = {String.valueOf(id), title, "01/06/2031", time, repeat, repeatNo, repeatType, active};
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        db.getWritableDatabase().insert("ReminderTable", null, row);
    }

    private static Calendar on1June2031(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        // set clears the seconds but keeps the current milliseconds, so the target can be up to a
        // second off from the exact minute.
        at.set(2031, Calendar.JUNE, 1, hour, minute, 0);
        return at;
    }

    private ScheduledAlarm alarmFor(int id) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The request code is the id given to setAlarm or setRepeatingAlarm. Returns the first
            // match, or null when no alarm has that id.
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm goes off at 01/06/2031 hour:minute (elapsed-realtime clock), repeating every interval ms (0: once). */
    private static void assertAlarm(ScheduledAlarm alarm, int hour, int minute, long interval) {
        // Turns a wall-clock target into elapsed-realtime terms: in is the time from now until the
        // target, added to elapsedRealtime. The 2000 ms delta covers the leftover milliseconds and
        // the gap between the two clock reads.
        long in = on1June2031(hour, minute).getTimeInMillis() - System.currentTimeMillis();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertEquals(SystemClock.elapsedRealtime() + in, alarm.triggerAtTime, 2000);
        assertEquals(interval, alarm.interval);
    }

    private int bootReceiverState() {
        // Returns one of the PackageManager component enabled-state constants.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class));
    }

    @Test
    public void alarmRaisesTheRemindersNotificationWhoseTapOpensIt() throws Exception {
        store(4, "Pay chamber rent", "09:30", "false", "1", "Day", "true");
        new AlarmReceiver().setAlarm(app, on1June2031(9, 30), 4);
        assertAlarm(alarmFor(4), 9, 30, 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());

        // Sending the PendingIntent delivers the broadcast the alarm would deliver. The idle lets
        // the receiver post notification 4.
        alarmFor(4).operation.send();
        idleFor(50);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(4);
        assertEquals("Pay chamber rent", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent is opened directly, to show it carries the reminder into the edit screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ReminderEditActivity screen = open(ReminderEditActivity.class, tap);
        assertEquals("Pay chamber rent", ((EditText) screen.findViewById(R.id.editTextTitle)).getText().toString());
    }

    @Test
    public void repeatingAlarmKeepsItsIntervalAndCancelTurnsBootReceiverOffOnceNoReminderIsActive() {
        // 2 * INTERVAL_HOUR is two hours, and it must be kept as the alarm's interval.
        new AlarmReceiver().setRepeatingAlarm(app, on1June2031(7, 5), 5, 2 * AlarmManager.INTERVAL_HOUR);
        assertAlarm(alarmFor(5), 7, 5, 2 * AlarmManager.INTERVAL_HOUR);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());

        // Reminder 5 was never stored, so after this cancel no active reminder exists and the
        // receiver is turned off.
        new AlarmReceiver().cancelAlarm(app, 5);
        assertNull(alarmFor(5));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());

        // Once an active reminder is stored, cancelling a different id must leave the receiver on.
        store(7, "Renew membership", "18:40", "true", "2", "Week", "true");
        new AlarmReceiver().setAlarm(app, on1June2031(18, 40), 7);
        new AlarmReceiver().cancelAlarm(app, 5);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState()); // reminder 7 is re-armed on boot
    }

    @Test
    public void bootRearmsActiveRemindersOnceOrRepeatingAndSkipsInactive() {
        store(1, "File vakalatnama", "08:15", "false", "1", "Day", "true");
        store(2, "Renew membership", "18:40", "true", "2", "Week", "true");
        store(3, "Old hearing", "10:00", "true", "1", "Hour", "false");
        // The boot broadcast makes the receiver read the table and arm only the rows marked
        // active.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(50);

        assertAlarm(alarmFor(1), 8, 15, 0);
        // Reminder 1 does not repeat, so its interval is 0. Reminder 2 repeats every 2 weeks,
        // which is 2 × 7 × INTERVAL_DAY. Reminder 3 is inactive and gets no alarm, so exactly two
        // alarms remain.
        assertAlarm(alarmFor(2), 18, 40, 2 * 7 * AlarmManager.INTERVAL_DAY);
        assertNull(alarmFor(3));
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void editShowsTheReminderSetsAOneShotAlarmAndCancelsWhenMadeInactive() {
        store(6, "Collect certified copy", "11:00", "true", "3", "Day", "true");
        // The edit screen takes Reminder_ID as a string extra.
        Intent open = new Intent(app, ReminderEditActivity.class).putExtra("Reminder_ID", "6");
        ReminderEditActivity screen = open(ReminderEditActivity.class, open);
        assertEquals("01/06/2031", ((EditText) screen.findViewById(R.id.editTextDate)).getText().toString());
        assertEquals("3", ((EditText) screen.findViewById(R.id.editTextRepeatNo)).getText().toString());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBoxRepeat)).isChecked());
        ((EditText) screen.findViewById(R.id.editTextTime)).setText("14:20");
        // The box starts checked, so this click turns repeat off, and saving arms a one-shot at
        // 14:20 with interval 0.
        screen.findViewById(R.id.checkBoxRepeat).performClick();
        screen.findViewById(R.id.buttonSave).performClick();
        assertAlarm(alarmFor(6), 14, 20, 0);

        // Reopened with the same intent, so the screen reads the row as it was just saved.
        screen = open(ReminderEditActivity.class, open);
        // Unchecking active and saving must store false, remove the alarm and, with nothing else
        // active, disable the boot receiver.
        screen.findViewById(R.id.checkBoxActive).performClick();
        screen.findViewById(R.id.buttonSave).performClick();
        assertEquals("false", db.getReminder(6).getActive());
        assertNull(alarmFor(6));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());
    }

    @Test
    public void saveRefusesAnEmptyTimeStoringNothingAndAGoodEditArmsTheAlarm() {
        store(7, "Argue bail plea", "10:30", "true", "1", "Day", "true");
        ReminderEditActivity screen = open(ReminderEditActivity.class, new Intent(app, ReminderEditActivity.class).putExtra("Reminder_ID", "7"));
        EditText time = screen.findViewById(R.id.editTextTime);
        // An empty time must be refused: the field shows an error, a toast appears, the row keeps
        // 10:30 and no alarm is set.
        time.setText("");
        screen.findViewById(R.id.buttonSave).performClick();
        assertEquals("Check this field", time.getError().toString());
        assertEquals("Enter Required Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("10:30", db.getReminder(7).getTime());
        assertNull(alarmFor(7));

        time.setText("16:45");
        screen.findViewById(R.id.buttonSave).performClick();
        assertEquals("16:45", db.getReminder(7).getTime());
        // The row repeats every 1 Day, so the saved alarm's interval is INTERVAL_DAY.
        assertAlarm(alarmFor(7), 16, 45, AlarmManager.INTERVAL_DAY);
    }
}

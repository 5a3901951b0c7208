/*
 * Schedules one-shot and repeating reminder alarms with AlarmManager, cancels them, and turns a
 * fired alarm into a notification. setAlarm and setRepeatingAlarm build a broadcast PendingIntent
 * aimed back at this receiver, using the reminder id as request code and also carrying it as the
 * "Reminder_ID" string extra. onReceive reads that extra, looks up the title in ReminderDatabase
 * and posts a notification that opens ReminderEditActivity for that id. Scheduling enables
 * BootReceiver so alarms can be rebuilt after a restart, and cancelAlarm disables it once no
 * stored reminder is active.
 */
package com.solteto.dhcba.Class;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.solteto.dhcba.Activity.ReminderEditActivity;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Reminder;

import java.util.Calendar;

//this class initiates alarm and its reminder and handles all the initiation ,termination and creation of notifications and alarms
public class AlarmReceiver extends android.support.v4.content.WakefulBroadcastReceiver {
    /**
     * Both fields are reassigned at the start of every method before use, so no call relies on
     * state left by an earlier one.
     */
    AlarmManager alarmManager;
    PendingIntent pendingIntent;

    public void cancelAlarm(Context context, int reminderId) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so this bare intent with the same request code
        // and target class finds the one created by setAlarm or setRepeatingAlarm.
        this.pendingIntent = PendingIntent.getBroadcast(context, reminderId, new Intent(context, AlarmReceiver.class), 0);
        this.alarmManager.cancel(this.pendingIntent);
        ComponentName componentName = new ComponentName(context, BootReceiver.class);
        // The boot receiver stays on while any stored reminder is still active, to re-arm it after a reboot
        boolean anyActive = false;
        // Reads the flags as stored, so a caller that wants the cancelled reminder not to count
        // must save it as inactive before calling.
        for (Reminder reminder : new ReminderDatabase(context).getAllReminders()) {
            // The OR keeps the flag true once any active reminder is seen; an empty list leaves it
            // false and the boot receiver is disabled.
            anyActive |= reminder.getActive().equals("true");
        }
        if (!anyActive)
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public void setAlarm(Context context, Calendar calendar, int reminderId) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("Reminder_ID", Integer.toString(reminderId));
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, so
        // scheduling a reminder again replaces its previous alarm instead of adding a second one.
        this.pendingIntent = PendingIntent.getBroadcast(context, reminderId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Turns the wall-clock target into an offset from now; a target 30 minutes ahead gives
        // 1,800,000 ms, added to elapsedRealtime so the alarm keeps its place if the clock is
        // changed. A target in the past gives a negative delay and the alarm fires at once.
        long delayMillis = calendar.getTimeInMillis() - currentTimeMillis;
        // ELAPSED_REALTIME does not wake the device, so an alarm due while asleep is delivered
        // when the device next wakes.
        this.alarmManager.set(AlarmManager.ELAPSED_REALTIME, delayMillis + SystemClock.elapsedRealtime(), this.pendingIntent);
        ComponentName componentName = new ComponentName(context, BootReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public void setRepeatingAlarm(Context context, Calendar calendar, int reminderId, long repeat) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("Reminder_ID", Integer.toString(reminderId));
        this.pendingIntent = PendingIntent.getBroadcast(context, reminderId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        long delayMillis = calendar.getTimeInMillis() - currentTimeMillis;
        // Same first trigger as setAlarm; repeat is the gap in milliseconds between later firings,
        // as built by BootReceiver.
        this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, delayMillis + SystemClock.elapsedRealtime(), repeat, this.pendingIntent);
        ComponentName componentName = new ComponentName(context, BootReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id arrives as a decimal string because the scheduling methods store it with
        // Integer.toString.
        int reminderId = Integer.parseInt(intent.getStringExtra("Reminder_ID"));
        String title = new ReminderDatabase(context).getReminder(reminderId).getTitle();
        Intent editIntent = new Intent(context, ReminderEditActivity.class);
        editIntent.putExtra("Reminder_ID", Integer.toString(reminderId));
        // Using the reminder id as request code keeps one content intent per reminder, and
        // FLAG_UPDATE_CURRENT refreshes its extra rather than keeping an old one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, reminderId, editIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The reminder id is also the notification id, so a repeat firing replaces the earlier
        // notification; setOnlyAlertOnce keeps that replacement silent and setAutoCancel removes
        // it on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)).setSmallIcon(R.drawable.icon).setContentTitle(context.getResources().getString(R.string.app_name)).setTicker(title).setContentText(title).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setContentIntent(contentIntent).setAutoCancel(true).setOnlyAlertOnce(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(reminderId, builder.build());
    }

}

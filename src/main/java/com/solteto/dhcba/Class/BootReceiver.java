/*
 * Re-arms reminder alarms after the device boots, because AlarmManager does not keep them across a
 * restart. Each stored reminder's "day/month/year" date and "hour:minute" time are parsed into a
 * Calendar, its repeat count and unit are turned into a millisecond interval, and active reminders
 * go to AlarmReceiver as repeating or one-shot alarms. Every per-reminder value, the Calendar
 * included, lives in fields reused from one loop pass to the next.
 */
package com.solteto.dhcba.Class;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solteto.dhcba.model.Reminder;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
    private String date;
    private String dateParts[];
    private int day;
    private long intervalMillis;
    private Calendar calendar;
    private String time;
    private String timeParts[];
    private int hour;
    private int minute;
    private String repeat;
    private String repeatNo;
    private String repeatType;
    private String active;
    private int reminderId;
    private int month;
    private int year;
    private AlarmReceiver alarmReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast other than boot completion is ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            ReminderDatabase reminderDb = new ReminderDatabase(context);
            // One Calendar serves every reminder; each pass overwrites all date and time fields,
            // while milliseconds stay at the value read here.
            calendar = Calendar.getInstance();
            alarmReceiver = new AlarmReceiver();
            // Get Reminders and set Alarm for Active Reminders
            for (Reminder reminder : reminderDb.getAllReminders()) {
                reminderId = reminder.getID();
                repeat = reminder.getRepeat();
                repeatNo = reminder.getRepeatNo();
                repeatType = reminder.getRepeatType();
                active = reminder.getActive();

                // Get date from string and split into year, month, day
                date = reminder.getDate();
                // Index 0 is the day, 1 the month and 2 the year; the month is still 1-based here.
                dateParts = date.split("/");
                day = Integer.parseInt(dateParts[0]);
                month = Integer.parseInt(dateParts[1]);
                year = Integer.parseInt(dateParts[2]);

                // Get time from string and split into hour and minute
                time = reminder.getTime();
                timeParts = time.split(":");
                hour = Integer.parseInt(timeParts[0]);
                minute = Integer.parseInt(timeParts[1]);

                // Set the alarm's time
                calendar.set(Calendar.MONTH, --month);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                // Convert the reminder's repeat type to milliseconds
                if (repeatType.equals("Minute")) {
                    // One minute is fifteen minutes divided by 15, and the multiplication runs
                    // first, so a count of 5 gives 5 × 900,000 / 15 = 300,000 ms with no rounding.
                    intervalMillis = Integer.parseInt(repeatNo) * AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15;
                } else if (repeatType.equals("Hour")) {
                    intervalMillis = Integer.parseInt(repeatNo) * AlarmManager.INTERVAL_HOUR;
                } else if (repeatType.equals("Day")) {
                    intervalMillis = Integer.parseInt(repeatNo) * AlarmManager.INTERVAL_DAY;
                } else if (repeatType.equals("Week")) {
                    intervalMillis = Integer.parseInt(repeatNo) * AlarmManager.INTERVAL_DAY * 7;
                } else if (repeatType.equals("Month")) {
                    // A month counts as 30 days, so a count of 2 gives 60 days.
                    intervalMillis = Integer.parseInt(repeatNo) * AlarmManager.INTERVAL_DAY * 30;
                }

                // Check to see if the reminder is set to active
                if(active.equals("true")) {
                    // A repeat value other than "true" or "false" schedules nothing.
                    if (repeat.equals("true")) {
                        alarmReceiver.setRepeatingAlarm(context, calendar, reminderId, intervalMillis);
                    } else if (repeat.equals("false")) {
                        alarmReceiver.setAlarm(context, calendar, reminderId);
                    }
                }
            }
        }
    }
}

/*
 * Loads one reminder from ReminderDatabase by the integer id in the Reminder_ID string extra and
 * fills the form from it. On Save it validates the fields, writes them back and schedules the
 * alarm through AlarmReceiver. Booleans are kept as the strings true and false. saveReminder must
 * only run after validateFields has passed, because it parses the date, time and repeat count
 * without further checks.
 */
package com.solteto.dhcba.Activity;

import android.app.AlarmManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.solteto.dhcba.Class.AlarmReceiver;
import com.solteto.dhcba.Class.ReminderDatabase;
import com.solteto.dhcba.R;
import com.solteto.dhcba.model.Reminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

//Opened from a reminder's notification: edits the reminder (date dd/MM/yyyy, time HH:mm) and sets or cancels its alarm
public class ReminderEditActivity extends AppCompatActivity {

    EditText titleField, dateField, timeField, repeatNoField, repeatTypeField;
    CheckBox repeatBox, activeBox;
    ReminderDatabase reminderDb;
    Reminder reminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_edit);
        titleField = (EditText) findViewById(R.id.editTextTitle);
        dateField = (EditText) findViewById(R.id.editTextDate);
        timeField = (EditText) findViewById(R.id.editTextTime);
        repeatBox = (CheckBox) findViewById(R.id.checkBoxRepeat);
        repeatNoField = (EditText) findViewById(R.id.editTextRepeatNo);
        repeatTypeField = (EditText) findViewById(R.id.editTextRepeatType);
        activeBox = (CheckBox) findViewById(R.id.checkBoxActive);

        reminderDb = new ReminderDatabase(this);
        // The extra must hold a decimal integer; Integer.parseInt throws NumberFormatException
        // when it is missing or not a number.
        reminder = reminderDb.getReminder(Integer.parseInt(getIntent().getStringExtra("Reminder_ID")));
        titleField.setText(reminder.getTitle());
        dateField.setText(reminder.getDate());
        timeField.setText(reminder.getTime());
        // Repeat and active are stored as text, so only the exact string true checks the box.
        repeatBox.setChecked(reminder.getRepeat().equals("true"));
        repeatNoField.setText(reminder.getRepeatNo());
        repeatTypeField.setText(reminder.getRepeatType());
        activeBox.setChecked(reminder.getActive().equals("true"));

        ((Button) findViewById(R.id.buttonSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    saveReminder();
                    // The screen closes only after a successful save; invalid input keeps it open
                    // with the field errors shown.
                    finish();
                } else {
                    Toast.makeText(ReminderEditActivity.this, "Enter Required Fields", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Refuses what the alarm and BootReceiver cannot parse: they split the date on "/" and the time on ":",
    // and BootReceiver reads the interval whenever the type is one of its five, repeating or not
    boolean validateFields() {
        boolean formValid = true;
        if (!isDateTime(dateField, "\\d{1,2}/\\d{1,2}/\\d{4}", "dd/MM/yyyy")) {
            formValid = false;
            dateField.setError("Check this field");
        }
        if (!isDateTime(timeField, "\\d{1,2}:\\d{2}", "HH:mm")) {
            formValid = false;
            timeField.setError("Check this field");
        }
        // One to nine digits with no leading zero, so 1 to 999999999, which keeps parseInt in
        // saveReminder from overflowing an int.
        if (!repeatNoField.getText().toString().matches("[1-9]\\d{0,8}")) {
            formValid = false;
            repeatNoField.setError("Check this field");
        }
        if (!Arrays.asList("Minute", "Hour", "Day", "Week", "Month").contains(repeatTypeField.getText().toString())) {
            formValid = false;
            repeatTypeField.setError("Check this field");
        }
        return formValid;
    }

    boolean isDateTime(EditText field, String shape, String pattern) {
        String text = field.getText().toString();
        // Non-lenient parsing rejects impossible values such as day 31 in month 2, which a lenient
        // format would roll into the next month.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            format.parse(text);
            // parse can succeed on just the leading part of the text, so the regex also checks the
            // whole string: '9:30x' parses as 09:30 but fails the shape.
            return text.matches(shape);
        } catch (ParseException e) {
            return false;
        }
    }

    void saveReminder() {
        reminder.setTitle(titleField.getText().toString());
        reminder.setDate(dateField.getText().toString());
        reminder.setTime(timeField.getText().toString());
        reminder.setRepeat(String.valueOf(repeatBox.isChecked()));
        reminder.setRepeatNo(repeatNoField.getText().toString());
        reminder.setRepeatType(repeatTypeField.getText().toString());
        reminder.setActive(String.valueOf(activeBox.isChecked()));
        // The row is updated before the alarm is set, and the alarm is keyed by the reminder's ID.
        reminderDb.updateReminder(reminder);

        // Alarm time and repeat interval worked out as BootReceiver does
        String[] dateParts = reminder.getDate().split("/");
        String[] timeParts = reminder.getTime().split(":");
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so an MM of 3 becomes index 2; seconds are set to 0, while
        // milliseconds keep the value from getInstance.
        calendar.set(Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[0]),
                Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), 0);

        AlarmReceiver alarmReceiver = new AlarmReceiver();
        // For an inactive reminder the alarm is only cancelled, and the repeat box is not looked
        // at.
        if (!activeBox.isChecked()) {
            alarmReceiver.cancelAlarm(this, reminder.getID());
        } else if (repeatBox.isChecked()) {
            long intervalMillis = 0;
            String repeatType = reminder.getRepeatType();
            if (repeatType.equals("Minute")) {
                // INTERVAL_FIFTEEN_MINUTES / 15 is 60000 ms, which is one minute.
                intervalMillis = AlarmManager.INTERVAL_FIFTEEN_MINUTES / 15;
            } else if (repeatType.equals("Hour")) {
                intervalMillis = AlarmManager.INTERVAL_HOUR;
            } else if (repeatType.equals("Day")) {
                intervalMillis = AlarmManager.INTERVAL_DAY;
            } else if (repeatType.equals("Week")) {
                intervalMillis = AlarmManager.INTERVAL_DAY * 7;
            } else if (repeatType.equals("Month")) {
                // A month is taken as a fixed 30 days.
                intervalMillis = AlarmManager.INTERVAL_DAY * 30;
            }
            // validateFields ensures one of the five types matched, so intervalMillis is not left
            // at 0; the int count is widened to long before multiplying, so 2 and Hour give 2 x
            // 3600000 = 7200000 ms.
            alarmReceiver.setRepeatingAlarm(this, calendar, reminder.getID(), Integer.parseInt(reminder.getRepeatNo()) * intervalMillis);
        } else {
            // When not repeating, a one-time alarm is set at the calendar time.
            alarmReceiver.setAlarm(this, calendar, reminder.getID());
        }
    }
}

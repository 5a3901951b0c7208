/*
 * Keeps reminders in one SQLite table and turns its rows into Reminder objects and back. Reads
 * select every column and map them by position in readReminder, so the CREATE TABLE column order,
 * the Reminder constructor's parameter order and that mapping must stay in step. Updates write
 * every column except id by name.
 */
package com.solteto.dhcba.Class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solteto.dhcba.model.Reminder;

import java.util.ArrayList;
import java.util.List;

public class ReminderDatabase extends SQLiteOpenHelper {

    public ReminderDatabase(Context context) {
        super(context, "ReminderDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // id INTEGER PRIMARY KEY is the key that getReminder and updateReminder match on; every
        // other value, repeat count and active flag included, is stored as text.
        String query = "CREATE TABLE ReminderTable(id INTEGER PRIMARY KEY," +
                "title TEXT," +
                "date TEXT," +
                "time TEXT," +
                "repeat TEXT," +
                "repeat_no TEXT," +
                "repeat_type TEXT," +
                "active TEXT)";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The schema version is 1. A later version bump drops the table and recreates it empty, so
        // stored reminders do not survive an upgrade.
        if (oldVersion >= newVersion) {
            return;
        }

        db.execSQL("DROP TABLE IF EXISTS ReminderTable");

        onCreate(db);
    }

    public Reminder getReminder(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM ReminderTable WHERE id=?", new String[]{String.valueOf(id)});
        // An id with no row gives null instead of throwing, and the cursor is closed in both
        // cases.
        Reminder reminder = cursor.moveToFirst() ? readReminder(cursor) : null;
        cursor.close();
        return reminder;
    }

    public List<Reminder> getAllReminders() {
        List<Reminder> reminders = new ArrayList<>();
        // There is no ORDER BY, so the list keeps the order SQLite returns; an empty table gives
        // an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM ReminderTable", null);
        while (cursor.moveToNext()) {
            reminders.add(readReminder(cursor));
        }
        cursor.close();
        return reminders;
    }

    public void updateReminder(Reminder reminder) {
        ContentValues values = new ContentValues();
        values.put("title", reminder.getTitle());
        values.put("date", reminder.getDate());
        values.put("time", reminder.getTime());
        values.put("repeat", reminder.getRepeat());
        values.put("repeat_no", reminder.getRepeatNo());
        values.put("repeat_type", reminder.getRepeatType());
        values.put("active", reminder.getActive());
        // The reminder's ID selects the row. If no row has that ID, nothing is written and the
        // returned row count of zero is not checked.
        getWritableDatabase().update("ReminderTable", values, "id=?", new String[]{String.valueOf(reminder.getID())});
    }

    private Reminder readReminder(Cursor cursor) {
        // Index 0 is id, 1 title, 2 date, 3 time, 4 repeat, 5 repeat_no, 6 repeat_type and 7
        // active, which is the CREATE TABLE order that SELECT * returns.
        return new Reminder(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7));
    }
}

/*
 * Keeps saved case-status lookups in one SQLite table of case type, case number, file number and
 * year, keyed by id. getCaseStatuses turns every row into a CaseStatus object, and
 * deleteCaseStatus removes one row by its id.
 */
package com.solteto.dhcba.Class;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solteto.dhcba.model.CaseStatus;

import java.util.ArrayList;
import java.util.List;

public class CaseStatusDbHelper extends SQLiteOpenHelper {

    public CaseStatusDbHelper(Context context){
        super(context, "CaseStatusDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // An INTEGER PRIMARY KEY column is SQLite's row id, so inserts that leave it out get a
        // fresh id.
        String query = "CREATE TABLE CaseStatusTable(id INTEGER PRIMARY KEY," +
                "type TEXT," +
                "cnumber INTEGER," +
                "fnumber INTEGER," +
                "year INTEGER)";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Guards against a downgrade or same-version call reaching the destructive rebuild below.
        if(oldVersion>=newVersion){
            return;
        }

        // An upgrade drops the table and recreates it empty, so all saved rows are lost.
        String drop="DROP TABLE IF EXISTS CaseStatusTable";
        db.execSQL(drop);

        onCreate(db);
    }

    // This function returns the List of AllCaseStatus
    public List<CaseStatus> getCaseStatuses() {

        Log.i("casestatus", "heyaa");
        List<CaseStatus> CaseStatuses = new ArrayList<>();

        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM CaseStatusTable";

        Cursor cursor = database.rawQuery(query, null);

        // On an empty table moveToFirst fails and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                CaseStatus CaseStatus = new CaseStatus();
                // Column indexes follow the CREATE TABLE order, since SELECT * returns id, type,
                // cnumber, fnumber, year; the integer columns are read back as strings.
                CaseStatus.setID(Integer.parseInt(cursor.getString(0)));

                CaseStatus.setType(cursor.getString(1));
                CaseStatus.setCaseNum(cursor.getString(2));
                CaseStatus.setFileNum(cursor.getString(3));
                CaseStatus.setYear(cursor.getString(4));

                // Adding case status to list
                CaseStatuses.add(CaseStatus);
            } while (cursor.moveToNext());
        }

        // return case status list
        return CaseStatuses;
    }

    //This function removes the CaseStatus
    public void deleteCaseStatus(CaseStatus CaseStatus){

        SQLiteDatabase database = getWritableDatabase();
        // Matches on id alone; an id with no row deletes nothing.
        database.delete("CaseStatusTable", "id=?", new String[]{String.valueOf(CaseStatus.getID())});
        database.close();
    }
}

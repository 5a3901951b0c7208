/*
 * Holds one reminder with the same fields, in the same order, as the ReminderDatabase table.
 * readReminder passes cursor columns straight into the constructor, and updateReminder writes each
 * getter back into its column.
 */
package com.solteto.dhcba.model;

public class Reminder {
    /**
     * This is the row key. It has no setter, so an edited reminder keeps the id that
     * updateReminder matches on.
     */
    int ID;
    /**
     * Every other value stays a string, as stored in the TEXT columns, including the repeat count
     * and the active flag.
     */
    String title, date, time, repeat, repeatNo, repeatType, active;

    public Reminder(int ID, String title, String date, String time, String repeat, String repeatNo, String repeatType, String active) {
        this.ID = ID;
        this.title = title;
        this.date = date;
        this.time = time;
        this.repeat = repeat;
        this.repeatNo = repeatNo;
        this.repeatType = repeatType;
        this.active = active;
    }

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getRepeatNo() {
        return repeatNo;
    }

    public void setRepeatNo(String repeatNo) {
        this.repeatNo = repeatNo;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}

/*
 * One notice made of a date, title, text, user id and file URL, all strings fixed by the
 * constructor. Getters are offered for the date, title, text and file URL.
 */
package com.solteto.dhcba.model;

public class Notice2 {
    String date,title,text,userId,fileUrl;

    public Notice2(String date, String title, String text, String userId, String fileUrl) {
        this.date = date;
        this.title = title;
        this.text = text;
        this.userId = userId;
        this.fileUrl = fileUrl;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}

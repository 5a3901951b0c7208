/*
 * Holds a fileUrl, a text and a date, all Strings supplied together by the only constructor and
 * readable and replaceable through getters and setters.
 */
package com.solteto.dhcba.model;

public class Notice3 {

    String  fileUrl;
    String  text;
    /**
     * Stored as text with no parsing, so any format or null passes through unchanged.
     */
    String date;

    public Notice3(String fileUrl, String text, String date) {
        this.fileUrl = fileUrl;
        this.text = text;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getText() {
        return text;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // The output is labelled NoticesBean and lists fileUrl, text and date in that order.
        return "NoticesBean{" +
                "fileUrl='" + fileUrl + '\'' +
                ", text='" + text + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}

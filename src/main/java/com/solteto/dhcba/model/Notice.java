/*
 * Holds one notice as a file URL, text, date and data type, all strings. The only constructor sets
 * all four together, and the setters can change them later; the fields match Event's except for
 * the title.
 */
package com.solteto.dhcba.model;

public class Notice {

    String fileUrl,text,date,dataType;

    /**
     * The four strings are taken in this order, so swapping date and text still compiles but
     * stores each value in the other's field.
     */
    public Notice(String fileUrl, String text, String date, String dataType) {
        this.fileUrl = fileUrl;
        this.text = text;
        this.date = date;
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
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

    public void setDataType(String dataType) {
        this.dataType = dataType;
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
        return "NoticesBean{" +
                "fileUrl='" + fileUrl + '\'' +
                ", text='" + text + '\'' +
                ", date='" + date + '\'' +
                ", dataType='" + dataType + '\'' +
                '}';
    }
}

/*
 * Holds one event as a file URL, a text body, a date, a data type and a title, all strings. It has
 * the same fields as Notice plus a title, which comes last in the constructor.
 */
package com.solteto.dhcba.model;

public class Event {

    String fileUrl,text,date,dataType,title;

    /**
     * The five string parameters come in a fixed order, and a swapped pair such as text and title
     * still compiles.
     */
    public Event(String fileUrl, String text, String date, String dataType, String title) {
        this.fileUrl = fileUrl;
        this.text = text;
        this.date = date;
        this.dataType = dataType;
        this.title = title;
    }

    /**
     * dataType is a free string; nothing in this class limits it to a known set of values.
     */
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

    public String getTitle() {
        return title;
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

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "EventsBean{" +
                "fileUrl='" + fileUrl + '\'' +
                ", text='" + text + '\'' +
                ", date='" + date + '\'' +
                ", dataType='" + dataType + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

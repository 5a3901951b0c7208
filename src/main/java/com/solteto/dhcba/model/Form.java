/*
 * Pairs a title with a pdf string. With no empty constructor, every instance is created with both
 * values, which the setters may later replace.
 */
package com.solteto.dhcba.model;

public class Form {
    String  title;
    String  pdf;

    public Form(String title, String pdf) {
        this.title = title;
        this.pdf = pdf;
    }

    public String getPdf() {
        return pdf;
    }

    public String getTitle() {
        return title;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "FormsBean{" +
                "title='" + title + '\'' +
                ", pdf='" + pdf + '\'' +
                '}';
    }
}

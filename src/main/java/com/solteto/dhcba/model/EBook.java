/*
 * Pairs a PDF location with a title, both as strings. The constructor takes pdf first and title
 * second, so a swapped call still compiles but mislabels the book.
 */
package com.solteto.dhcba.model;

public class EBook {
    String pdf,title;

    public EBook(String pdf, String title) {
        this.pdf = pdf;
        this.title = title;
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
        return "E_BooksBean{" +
                "pdf='" + pdf + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

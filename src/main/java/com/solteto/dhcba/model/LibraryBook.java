/*
 * A book title and author, set by the constructor and read only through getters.
 */
package com.solteto.dhcba.model;

public class LibraryBook {
    String title,author;

    public LibraryBook(String title, String author) {
        this.title = title;
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}

/*
 * A link string and its date, both set once in the constructor.
 */
package com.solteto.dhcba.model;

public class OrderLink {
    String link,date;

    public OrderLink(String link, String date) {
        this.link = link;
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }
}

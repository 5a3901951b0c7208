/*
 * Holds a court, a session and a link for one display list entry, all as strings. The empty
 * constructor leaves them null, and the three-argument one takes court, session and link in that
 * order, so a swapped call still compiles.
 */
package com.solteto.dhcba.model;

public class DisplayList {
    String court,session,link;

    public DisplayList() {
    }

    public DisplayList(String court, String session, String link) {
        this.court = court;
        this.session = session;
        this.link = link;
    }

    public String getCourt() {
        return court;
    }

    public String getLink() {
        return link;
    }

    public String getSession() {
        return session;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return "DisplayListBean{" +
                "court='" + court + '\'' +
                ", session='" + session + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}

/*
 * Holds four String values that are filled either all at once by the constructor or one at a time
 * through setters on an empty instance, and printed by toString.
 */
package com.solteto.dhcba.model;

public class FirDetails {
    String  firNumDisplay;
    String  firRegDate;
    String  link;
    String recordCreatedOn;

    public FirDetails() {
    }

    /**
     * Arguments bind by position to firNumDisplay, firRegDate, link and recordCreatedOn. Because
     * all are String, a swapped pair compiles unnoticed.
     */
    public FirDetails(String firNumDisplay, String firRegDate, String link, String recordCreatedOn) {
        this.firNumDisplay = firNumDisplay;
        this.firRegDate = firRegDate;
        this.link = link;
        this.recordCreatedOn = recordCreatedOn;
    }

    public String getFirNumDisplay() {
        return firNumDisplay;
    }

    public String getFirRegDate() {
        return firRegDate;
    }

    public String getLink() {
        return link;
    }

    public String getRecordCreatedOn() {
        return recordCreatedOn;
    }

    public void setFirNumDisplay(String firNumDisplay) {
        this.firNumDisplay = firNumDisplay;
    }

    public void setFirRegDate(String firRegDate) {
        this.firRegDate = firRegDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRecordCreatedOn(String recordCreatedOn) {
        this.recordCreatedOn = recordCreatedOn;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from the declarations and the constructor,
        // starting with firRegDate, and prints null fields as 'null'.
        return "FIRDetailsBean{" +
                "firRegDate='" + firRegDate + '\'' +
                ", link='" + link + '\'' +
                ", firNumDisplay='" + firNumDisplay + '\'' +
                ", recordCreatedOn='" + recordCreatedOn + '\'' +
                '}';
    }
}

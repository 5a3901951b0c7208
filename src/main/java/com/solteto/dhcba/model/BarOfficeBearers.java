/*
 * Holds one year's president and secretary as plain strings. The three-argument constructor takes
 * year, president and secretary in that order, and the empty one leaves all three null until their
 * setters run.
 */
package com.solteto.dhcba.model;

public class BarOfficeBearers {
    String year,president,secretary;

    public BarOfficeBearers() {
    }

    public BarOfficeBearers(String year, String president, String secretary) {
        this.year = year;
        this.president = president;
        this.secretary = secretary;
    }

    public String getPresident() {
        return president;
    }

    public String getSecretary() {
        return secretary;
    }

    public String getYear() {
        return year;
    }

    public void setPresident(String president) {
        this.president = president;
    }

    public void setSecretary(String secretary) {
        this.secretary = secretary;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

/*
 * Carries the details for one case: link, date, petitioner, listing date, a combined case type and
 * year string, status and advocate. Every field is a string, and the class is Serializable, so an
 * instance can be passed whole between components. There is no empty constructor, so all seven
 * values are given at creation and can later change only through the setters.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

public class CaseStatusDetails implements Serializable {
    String link,date,petitioner,listingDate,caseTypeYear,status,advocate;

    /**
     * The seven parameters are all strings and are assigned in this exact order. A caller that
     * swaps two of them, such as date and listingDate, still compiles and stores each value in the
     * other's field.
     */
    public CaseStatusDetails(String link, String date, String petitioner, String listingDate, String caseTypeYear, String status, String advocate) {
        this.link = link;
        this.date = date;
        this.petitioner = petitioner;
        this.listingDate = listingDate;
        this.caseTypeYear = caseTypeYear;
        this.status = status;
        this.advocate = advocate;
    }

    public String getAdvocate() {
        return advocate;
    }

    public String getCaseTypeYear() {
        return caseTypeYear;
    }

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public String getListingDate() {
        return listingDate;
    }

    public String getPetitioner() {
        return petitioner;
    }

    public String getStatus() {
        return status;
    }

    public void setAdvocate(String advocate) {
        this.advocate = advocate;
    }

    public void setCaseTypeYear(String caseTypeYear) {
        this.caseTypeYear = caseTypeYear;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListingDate(String listingDate) {
        this.listingDate = listingDate;
    }

    public void setPetitioner(String petitioner) {
        this.petitioner = petitioner;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CaseStatusDetailsBean{" +
                "link='" + link + '\'' +
                ", date='" + date + '\'' +
                ", petitioner='" + petitioner + '\'' +
                ", listingDate='" + listingDate + '\'' +
                ", caseTypeYear='" + caseTypeYear + '\'' +
                ", status='" + status + '\'' +
                ", advocate='" + advocate + '\'' +
                '}';
    }
}

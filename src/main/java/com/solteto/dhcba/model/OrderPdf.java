/*
 * Links an order's date to its PDF link and to the combined case type and year text, all as
 * strings. The single constructor takes date, link and caseTypeYear in that order.
 */
package com.solteto.dhcba.model;

public class OrderPdf {
    String date,link,caseTypeYear;

    public OrderPdf(String date, String link, String caseTypeYear) {
        this.date = date;
        this.link = link;
        this.caseTypeYear = caseTypeYear;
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

    public void setCaseTypeYear(String caseTypeYear) {
        this.caseTypeYear = caseTypeYear;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Prints all three fields, each quoted, under the label OrdersPdfBean.
     */
    @Override
    public String toString() {
        return "OrdersPdfBean{" +
                "date='" + date + '\'' +
                ", link='" + link + '\'' +
                ", caseTypeYear='" + caseTypeYear + '\'' +
                '}';
    }
}

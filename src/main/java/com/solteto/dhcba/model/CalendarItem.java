/*
 * Pairs a year with the address of a PDF, both kept as strings. The only constructor takes both,
 * and toString labels its output CalendarBean.
 */
package com.solteto.dhcba.model;

public class CalendarItem {
    String year,pdfUrl;

    public CalendarItem(String year, String pdfUrl) {
        this.year = year;
        this.pdfUrl = pdfUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getYear() {
        return year;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "CalendarBean{" +
                "year='" + year + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                '}';
    }
}

/*
 * Stores a case's status, petitioner, URL and serial number as strings. There are three
 * constructors: an empty one, a three-argument one that leaves Sno null, and a four-argument one
 * that takes Sno first.
 */
package com.solteto.dhcba.model;

public class CaseOrder {
    String CaseStatus,Petitioner,url,Sno;

    public CaseOrder() {
    }

    public CaseOrder(String caseStatus, String petitioner, String url) {
        CaseStatus = caseStatus;
        Petitioner = petitioner;
        this.url = url;
    }

    /**
     * All four parameters are strings, so passing them out of order still compiles and silently
     * stores values in the wrong fields.
     */
    public CaseOrder(String sno, String caseStatus, String petitioner, String url) {
        Sno = sno;
        CaseStatus = caseStatus;
        Petitioner = petitioner;
        this.url = url;
    }

    public String getCaseStatus() {
        return CaseStatus;
    }

    public String getPetitioner() {
        return Petitioner;
    }

    public String getSno() {
        return Sno;
    }

    public String getUrl() {
        return url;
    }

    public void setCaseStatus(String caseStatus) {
        CaseStatus = caseStatus;
    }

    public void setPetitioner(String petitioner) {
        Petitioner = petitioner;
    }

    public void setSno(String sno) {
        Sno = sno;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sno is left out of this text, so two orders that differ only in serial number print alike.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "CaseStatus='" + CaseStatus + '\'' +
                ", Petitioner='" + Petitioner + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * Records the state of a certified copy application: status, who applied, ready date, case number,
 * filing date, balance amount, delivery date and diary number. Every value, including the dates
 * and the amount, is held as raw text, so nothing here parses, checks or formats it. The class is
 * Serializable and has only the all-field constructor.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

public class CertifiedCopy implements Serializable {
    String status,applied_by,ready_date,caseno,filing_date,amt_bal,delivery_date,diaryno;

    /**
     * The eight string parameters are taken in this order. Because they share one type, putting
     * filing_date where ready_date belongs still compiles and quietly swaps the two values.
     */
    public CertifiedCopy(String status, String applied_by, String ready_date, String caseno, String filing_date, String amt_bal, String delivery_date, String diaryno) {
        this.status = status;
        this.applied_by = applied_by;
        this.ready_date = ready_date;
        this.caseno = caseno;
        this.filing_date = filing_date;
        this.amt_bal = amt_bal;
        this.delivery_date = delivery_date;
        this.diaryno = diaryno;
    }

    /**
     * The amount is returned as stored text. Callers that need a number must parse it themselves
     * and handle blank or non-numeric input.
     */
    public String getAmt_bal() {
        return amt_bal;
    }

    public String getApplied_by() {
        return applied_by;
    }

    public String getCaseno() {
        return caseno;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getDiaryno() {
        return diaryno;
    }

    public String getFiling_date() {
        return filing_date;
    }

    public String getReady_date() {
        return ready_date;
    }

    public String getStatus() {
        return status;
    }

    public void setAmt_bal(String amt_bal) {
        this.amt_bal = amt_bal;
    }

    public void setApplied_by(String applied_by) {
        this.applied_by = applied_by;
    }

    public void setCaseno(String caseno) {
        this.caseno = caseno;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setDiaryno(String diaryno) {
        this.diaryno = diaryno;
    }

    public void setFiling_date(String filing_date) {
        this.filing_date = filing_date;
    }

    public void setReady_date(String ready_date) {
        this.ready_date = ready_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CertifiedCopyBean{" +
                "status='" + status + '\'' +
                ", applied_by='" + applied_by + '\'' +
                ", ready_date='" + ready_date + '\'' +
                ", caseno='" + caseno + '\'' +
                ", filing_date='" + filing_date + '\'' +
                ", amt_bal='" + amt_bal + '\'' +
                ", delivery_date='" + delivery_date + '\'' +
                ", diaryno='" + diaryno + '\'' +
                '}';
    }
}

/*
 * Describes a case lookup by type, case number, file number and year, plus an int ID. It
 * implements Serializable, so whole objects can be written out or placed in a Bundle.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

public class CaseStatus implements Serializable {
    /**
     * ID stays 0 when the object is built with the four-argument or the empty constructor. A value
     * of 0 therefore cannot be told apart from an ID that was never set.
     */
    private int ID;
    private String type,caseNum,fileNum,Year;

    public CaseStatus() {

    }

    /**
     * Year is the only capitalised field; it is assigned without this. because the parameter is
     * the lowercase year.
     */
    public CaseStatus(int ID, String type, String caseNum, String fileNum, String year) {
        this.ID = ID;
        this.type = type;
        this.caseNum = caseNum;
        this.fileNum = fileNum;
        Year = year;
    }

    public CaseStatus(String type, String caseNum, String fileNum, String year) {
        this.type = type;
        this.caseNum = caseNum;
        this.fileNum = fileNum;
        Year = year;
    }

    public String getCaseNum() {
        return caseNum;
    }

    public String getFileNum() {
        return fileNum;
    }

    public int getID() {
        return ID;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return Year;
    }

    public void setCaseNum(String caseNum) {
        this.caseNum = caseNum;
    }

    public void setFileNum(String fileNum) {
        this.fileNum = fileNum;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(String year) {
        Year = year;
    }

    @Override
    public String toString() {
        return "CaseStatusBean{" +
                "ID=" + ID +
                ", type='" + type + '\'' +
                ", caseNum='" + caseNum + '\'' +
                ", fileNum='" + fileNum + '\'' +
                ", Year='" + Year + '\'' +
                '}';
    }
}

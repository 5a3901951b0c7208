/*
 * Pairs an item number with a result string, and the only constructor sets both.
 */
package com.solteto.dhcba.model;

public class CourtNoStatus {
    String itemNum,result;

    public CourtNoStatus(String itemNum, String result) {
        this.itemNum = itemNum;
        this.result = result;
    }

    /**
     * The void return type makes this an ordinary method with an empty body rather than a
     * constructor, so calling it changes nothing.
     */
    public void CourtNoStatus() {

    }
    public String getItemNum() {
        return itemNum;
    }

    public String getResult() {
        return result;
    }


    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CourtNoStatusBean{" +
                "itemNum='" + itemNum + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}

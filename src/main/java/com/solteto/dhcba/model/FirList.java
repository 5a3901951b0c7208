/*
 * Wraps a single String, firType, which is set through the constructor or the setter and shown by
 * toString as FIRListBean{firType='...'}.
 */
package com.solteto.dhcba.model;

public class FirList {
    String  firType;

    public FirList() {
    }

    public FirList(String firType) {
        this.firType = firType;
    }

    public String getFirType() {
        return firType;
    }

    public void setFirType(String firType) {
        this.firType = firType;
    }

    @Override
    public String toString() {
        return "FIRListBean{" +
                "firType='" + firType + '\'' +
                '}';
    }
}

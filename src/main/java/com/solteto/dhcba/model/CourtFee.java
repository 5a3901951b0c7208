/*
 * An amount and its fee, both kept as strings and fixed at construction.
 */
package com.solteto.dhcba.model;

public class CourtFee {
    String amount,fee;

    public CourtFee(String amount, String fee) {
        this.amount = amount;
        this.fee = fee;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }
}

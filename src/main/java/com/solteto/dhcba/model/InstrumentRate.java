package com.solteto.dhcba.model;

/**
 * One instrument rate row; serial number and rate are strings, so they sort and compare as text,
 * not numbers.
 */
public class InstrumentRate {
    String sno,instrument,rate;

    public InstrumentRate(String sno, String instrument, String rate) {
        this.sno = sno;
        this.instrument = instrument;
        this.rate = rate;
    }

    public String getInstrument() {
        return instrument;
    }

    public String getRate() {
        return rate;
    }

    public String getSno() {
        return sno;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }
}

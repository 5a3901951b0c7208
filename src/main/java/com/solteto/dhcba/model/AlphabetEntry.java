/*
 * Holds one alphabet string, set in the constructor and read only through its getter.
 */
package com.solteto.dhcba.model;

public class AlphabetEntry {
    String alphabet;

    public AlphabetEntry(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getAlphabet() {
        return alphabet;
    }
}

/*
 * A word and its meaning, given to the constructor and exposed only through getters.
 */
package com.solteto.dhcba.model;

public class DictionaryWord {
    String word,meaning;

    public DictionaryWord(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}

/*
 * Carries five String values for one entry. All five are supplied at construction because no empty
 * constructor exists, then read or replaced through getters and setters, and toString prints all
 * five.
 */
package com.solteto.dhcba.model;

public class Judgement {

    String party;
    String corrigendum;
    String  case_number_pdf;
    /**
     * Kept as plain text: nothing parses or checks it, so any format, an empty string or null is
     * stored as given.
     */
    String  date_of_judgement;
    String  case_number;

    /**
     * Arguments bind by position in the order party, corrigendum, case_number_pdf,
     * date_of_judgement, case_number, which differs from the order of the getters. Since all are
     * String, swapping two compiles and stores them in the wrong fields.
     */
    public Judgement(String party, String corrigendum, String case_number_pdf, String date_of_judgement, String case_number) {
        this.party = party;
        this.corrigendum = corrigendum;
        this.case_number_pdf = case_number_pdf;
        this.date_of_judgement = date_of_judgement;
        this.case_number = case_number;
    }

    public String getCase_number() {
        return case_number;
    }

    public String getCase_number_pdf() {
        return case_number_pdf;
    }

    public String getCorrigendum() {
        return corrigendum;
    }

    public String getDate_of_judgement() {
        return date_of_judgement;
    }

    public String getParty() {
        return party;
    }

    public void setCase_number(String case_number) {
        this.case_number = case_number;
    }

    public void setCase_number_pdf(String case_number_pdf) {
        this.case_number_pdf = case_number_pdf;
    }

    public void setCorrigendum(String corrigendum) {
        this.corrigendum = corrigendum;
    }

    public void setDate_of_judgement(String date_of_judgement) {
        this.date_of_judgement = date_of_judgement;
    }

    public void setParty(String party) {
        this.party = party;
    }

    @Override
    public String toString() {
        return "JudgementsBean{" +
                "party='" + party + '\'' +
                ", corrigendum='" + corrigendum + '\'' +
                ", case_number_pdf='" + case_number_pdf + '\'' +
                ", date_of_judgement='" + date_of_judgement + '\'' +
                ", case_number='" + case_number + '\'' +
                '}';
    }
}

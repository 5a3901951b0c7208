/*
 * A name and contact string pair set by the constructor and exposed only through getters.
 */
package com.solteto.dhcba.model;

public class ContactItem {
    String name,contact;

    public ContactItem(String name, String contact) {
        this.name = name;
        this.contact = contact;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }
}

/*
 * Keeps a contact's name, phone and address as strings. The fields are capitalised and are
 * assigned without this. because the parameters are lowercase. The class is Serializable, so a
 * contact can be passed whole, and the empty constructor leaves all three fields null.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

public class DsccContact implements Serializable {
    String Name,Phone,Address;

    public DsccContact() {
    }

    public DsccContact(String name, String phone, String address) {
        Name = name;
        Phone = phone;
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    @Override
    public String toString() {
        return "DsccBean{" +
                "Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Address='" + Address + '\'' +
                '}';
    }
}

/*
 * Holds a heading, a name and an address for one tribunal entry as strings. The capitalised fields
 * are assigned without this. because the parameters are lowercase. The class is Serializable, and
 * its empty constructor leaves all three fields null.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

public class OtherTribunal implements Serializable {
    String Heading,Name,Address;

    public OtherTribunal() {
    }

    /**
     * The order is heading, name, address; since all three are strings, a swapped call still
     * compiles.
     */
    public OtherTribunal(String heading, String name, String address) {
        Heading = heading;
        Name = name;
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public String getHeading() {
        return Heading;
    }

    public String getName() {
        return Name;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "OtherTribunalsBean{" +
                "Heading='" + Heading + '\'' +
                ", Name='" + Name + '\'' +
                ", Address='" + Address + '\'' +
                '}';
    }
}

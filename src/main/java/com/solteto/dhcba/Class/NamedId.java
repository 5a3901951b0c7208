/*
 * Pairs an integer id with a display name, readable through public fields or getters.
 */
package com.solteto.dhcba.Class;

public class NamedId {

    public int id;
    public String name;

    public NamedId(){

    }

    public NamedId(int id, String name){
        this.id=id;
        this.name=name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stores an int icon, a name and a boolean notify flag for one entry, set together by the
 * constructor or separately by setters.
 */
package com.solteto.dhcba.model;

public class ListItem {
    int  icon;
    String  name;
    boolean  notify;

    /**
     * Leaves icon at 0, name null and notify false.
     */
    public ListItem() {
    }

    public ListItem(int icon, String name, boolean notify) {
        this.icon = icon;
        this.name = name;
        this.notify = notify;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Named isNotify rather than getNotify, following the JavaBeans form for boolean getters.
     */
    public boolean isNotify() {
        return notify;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    @Override
    public String toString() {
        return "ListBean{" +
                "icon=" + icon +
                ", name='" + name + '\'' +
                ", notify=" + notify +
                '}';
    }
}

/*
 * Names one cause list and the URL where it is found, both as strings. The empty constructor
 * leaves them null, and the two-argument one sets the name first and then the URL.
 */
package com.solteto.dhcba.model;

public class CauseList {
    String listName,listUrl;

    public CauseList() {
    }

    public CauseList(String listName, String listUrl) {
        this.listName = listName;
        this.listUrl = listUrl;
    }

    public String getListName() {
        return listName;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    @Override
    public String toString() {
        return "CauseListBean{" +
                "listName='" + listName + '\'' +
                ", listUrl='" + listUrl + '\'' +
                '}';
    }
}

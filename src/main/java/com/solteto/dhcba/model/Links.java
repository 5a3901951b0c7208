/*
 * Holds an int icon and two strings, links and url, set by the constructor or by setters.
 */
package com.solteto.dhcba.model;

public class Links {
    /**
     * Stays 0 when the empty constructor is used and setIcon is never called.
     */
    int icon;
    String links;
    String url;

    public Links() {
    }

    public Links(int icon, String links, String url) {
        this.icon = icon;
        this.links = links;
        this.url = url;
    }

    public int getIcon() {
        return icon;
    }

    public String getLinks() {
        return links;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only the links field, so icon and url never appear in the output.
        return "LinksBean{" +
                "links='" + links + '\'' +
                '}';
    }
}

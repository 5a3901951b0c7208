/*
 * Describes one judge by an image URL, a description and a designation, all strings. The only
 * constructor sets them, taking them in that order.
 */
package com.solteto.dhcba.model;

public class SittingJudge {
    String imagesUrl,description,designation;

    public SittingJudge(String imagesUrl, String description, String designation) {
        this.imagesUrl = imagesUrl;
        this.description = description;
        this.designation = designation;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignation() {
        return designation;
    }

    /**
     * The value is returned exactly as given; this class does not check that it is a well-formed
     * URL or that anything exists at it.
     */
    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    @Override
    public String toString() {
        return "SittingJudgeBean{" +
                "imagesUrl='" + imagesUrl + '\'' +
                ", description='" + description + '\'' +
                ", designation='" + designation + '\'' +
                '}';
    }
}

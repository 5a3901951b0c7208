/*
 * A mutable holder for one feedback entry: name, email, phone, message and type. It has no
 * constructor with arguments, so each field stays null until its setter runs. The snake_case
 * accessor names follow the field names.
 */
package com.solteto.dhcba.model;

public class FeedbackModel {
    String name, email, phone, feedback_message, feedback_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFeedback_message() {
        return feedback_message;
    }

    public void setFeedback_message(String feedback_message) {
        this.feedback_message = feedback_message;
    }

    public String getFeedback_type() {
        return feedback_type;
    }

    public void setFeedback_type(String feedback_type) {
        this.feedback_type = feedback_type;
    }
}

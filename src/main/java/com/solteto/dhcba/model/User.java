/*
 * Collects values from a sign-up form as strings: first and last name, phone, email, password, a
 * confirmation password, gender, and two values named editTextENo and editTextRNo. The only
 * constructor takes no arguments and leaves every field null, so each value arrives only through
 * its setter. This class does not compare the password with its confirmation or check the format
 * of any value.
 */
package com.solteto.dhcba.model;

public class User {
    private String editTextName, editTextPhone,editTextEmail,editTextPassword,edtxtConfirmPassword,gender,editTextENo,editTextRNo,editTextLastName;

    public User() {
        this.editTextName = editTextName;
        this.editTextPhone = editTextPhone;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.edtxtConfirmPassword = edtxtConfirmPassword;
        this.gender = gender;
        this.editTextENo = editTextENo;
        this.editTextRNo = editTextRNo;
        this.editTextLastName = editTextLastName;
    }


    public String getEditTextENo() {
        return editTextENo;
    }

    public String getEditTextEmail() {
        return editTextEmail;
    }

    public String getEditTextLastName() {
        return editTextLastName;
    }

    public String getEditTextName() {
        return editTextName;
    }

    public String getEditTextPassword() {
        return editTextPassword;
    }

    public String getEditTextPhone() {
        return editTextPhone;
    }

    public String getEditTextRNo() {
        return editTextRNo;
    }

    public String getEdtxtConfirmPassword() {
        return edtxtConfirmPassword;
    }

    public String getGender() {
        return gender;
    }

    /**
     * editTextENo and editTextRNo are held as strings, so leading zeros or other characters are
     * kept exactly as typed.
     */
    public void setEditTextENo(String editTextENo) {
        this.editTextENo = editTextENo;
    }

    public void setEditTextEmail(String editTextEmail) {
        this.editTextEmail = editTextEmail;
    }

    public void setEditTextLastName(String editTextLastName) {
        this.editTextLastName = editTextLastName;
    }

    public void setEditTextName(String editTextName) {
        this.editTextName = editTextName;
    }

    public void setEditTextPassword(String editTextPassword) {
        this.editTextPassword = editTextPassword;
    }

    public void setEditTextPhone(String editTextPhone) {
        this.editTextPhone = editTextPhone;
    }

    public void setEditTextRNo(String editTextRNo) {
        this.editTextRNo = editTextRNo;
    }

    /**
     * The confirmation is stored separately from editTextPassword, and setting one never changes
     * the other.
     */
    public void setEdtxtConfirmPassword(String edtxtConfirmPassword) {
        this.edtxtConfirmPassword = edtxtConfirmPassword;
    }

    /**
     * gender is a free string, and this class enforces no set of allowed values.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "editTextName='" + editTextName + '\'' +
                ", editTextPhone='" + editTextPhone + '\'' +
                ", editTextEmail='" + editTextEmail + '\'' +
                ", editTextPassword='" + editTextPassword + '\'' +
                ", edtxtConfirmPassword='" + edtxtConfirmPassword + '\'' +
                ", gender='" + gender + '\'' +
                ", editTextENo='" + editTextENo + '\'' +
                ", editTextRNo='" + editTextRNo + '\'' +
                ", editTextLastName='" + editTextLastName + '\'' +
                '}';
    }
}

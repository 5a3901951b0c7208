/*
 * Holds one record of twenty-one String values, built in a single step by the only constructor and
 * then read or changed field by field through getters and setters. Its fields overlap ExMember's
 * but lack ID, ID2 and info and add name2, so copying between the two must drop or supply those
 * values. No method checks input, so null and empty strings are kept as given. Being Serializable
 * lets the whole record be written out and restored as one object.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change makes previously serialized bytes unreadable as this class.
 */
public class MemberName implements Serializable {

    /**
     * Package-access fields can be read and written by other classes in this package without the
     * accessors.
     */
    String Cphone ;
    String Name;
    String Oadd;
    String Ophone;
    String Radd;
    String cadd;
    String cadd2;
    String cadd3;
    String cphone2;
    String cphone3;
    String email;
    String eno;
    String hno;
    String image;
    String mobile;
    String name2;
    String oadd2;
    String ophone2;
    String radd2;
    String rphone;
    String rphone2;

    /**
     * This is the only constructor, so every caller must pass all twenty-one Strings. They bind by
     * position with no type help, so a swapped pair compiles and lands in the wrong fields. The
     * order is Cphone, Name, Oadd, Ophone and Radd first, then the lowercase fields
     * alphabetically, with name2 between mobile and oadd2.
     */
    public MemberName(String cphone, String name,  String oadd, String ophone, String radd, String cadd, String cadd2, String cadd3, String cphone2, String cphone3, String email, String eno, String hno,  String image,  String mobile, String name2, String oadd2, String ophone2, String radd2, String rphone, String rphone2) {
        // These five lines omit this. and still reach the fields only because Cphone, Name, Oadd,
        // Ophone and Radd differ in case from their parameters. Renaming any of them to its
        // parameter's spelling turns the line into a self-assignment and leaves the field null.
        Cphone = cphone;
        Name = name;
        Oadd = oadd;
        Ophone = ophone;
        Radd = radd;
        // From here on the field and parameter names match exactly, so this. is required to reach
        // the field.
        this.cadd = cadd;
        this.cadd2 = cadd2;
        this.cadd3 = cadd3;
        this.cphone2 = cphone2;
        this.cphone3 = cphone3;
        this.email = email;
        this.eno = eno;
        this.hno = hno;
        this.image = image;
        this.mobile = mobile;
        this.name2 = name2;
        this.oadd2 = oadd2;
        this.ophone2 = ophone2;
        this.radd2 = radd2;
        this.rphone = rphone;
        this.rphone2 = rphone2;
    }

    public String getCadd() {
        return cadd;
    }

    public String getCadd2() {
        return cadd2;
    }

    public String getCadd3() {
        return cadd3;
    }

    public String getCphone() {
        return Cphone;
    }

    public String getCphone2() {
        return cphone2;
    }

    public String getCphone3() {
        return cphone3;
    }

    public String getEmail() {
        return email;
    }

    public String getEno() {
        return eno;
    }

    public String getHno() {
        return hno;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return Name;
    }

    public String getName2() {
        return name2;
    }

    public String getOadd() {
        return Oadd;
    }

    public String getOadd2() {
        return oadd2;
    }

    public String getOphone() {
        return Ophone;
    }

    public String getOphone2() {
        return ophone2;
    }

    public String getRadd() {
        return Radd;
    }

    public String getRadd2() {
        return radd2;
    }

    public String getRphone() {
        return rphone;
    }

    public String getRphone2() {
        return rphone2;
    }

    public void setCadd(String cadd) {
        this.cadd = cadd;
    }

    public void setCadd2(String cadd2) {
        this.cadd2 = cadd2;
    }

    public void setCadd3(String cadd3) {
        this.cadd3 = cadd3;
    }

    public void setCphone(String cphone) {
        Cphone = cphone;
    }

    public void setCphone2(String cphone2) {
        this.cphone2 = cphone2;
    }

    public void setCphone3(String cphone3) {
        this.cphone3 = cphone3;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }

    public void setHno(String hno) {
        this.hno = hno;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setOadd(String oadd) {
        Oadd = oadd;
    }

    public void setOadd2(String oadd2) {
        this.oadd2 = oadd2;
    }

    public void setOphone(String ophone) {
        Ophone = ophone;
    }

    public void setOphone2(String ophone2) {
        this.ophone2 = ophone2;
    }

    public void setRadd(String radd) {
        Radd = radd;
    }

    public void setRadd2(String radd2) {
        this.radd2 = radd2;
    }

    public void setRphone(String rphone) {
        this.rphone = rphone;
    }

    public void setRphone2(String rphone2) {
        this.rphone2 = rphone2;
    }

    @Override
    public String toString() {
        // Prints every field as name='value' in declaration order, showing null values as 'null',
        // with the prefix MemberNameBean.
        return "MemberNameBean{" +
                "Cphone='" + Cphone + '\'' +
                ", Name='" + Name + '\'' +
                ", Oadd='" + Oadd + '\'' +
                ", Ophone='" + Ophone + '\'' +
                ", Radd='" + Radd + '\'' +
                ", cadd='" + cadd + '\'' +
                ", cadd2='" + cadd2 + '\'' +
                ", cadd3='" + cadd3 + '\'' +
                ", cphone2='" + cphone2 + '\'' +
                ", cphone3='" + cphone3 + '\'' +
                ", email='" + email + '\'' +
                ", eno='" + eno + '\'' +
                ", hno='" + hno + '\'' +
                ", image='" + image + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name2='" + name2 + '\'' +
                ", oadd2='" + oadd2 + '\'' +
                ", ophone2='" + ophone2 + '\'' +
                ", radd2='" + radd2 + '\'' +
                ", rphone='" + rphone + '\'' +
                ", rphone2='" + rphone2 + '\'' +
                '}';
    }
}

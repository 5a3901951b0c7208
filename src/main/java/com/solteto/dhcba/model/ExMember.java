/*
 * Holds one record of twenty-three String values and only stores them. A caller either passes
 * every value to the full constructor, or starts from the empty constructor and fills fields one
 * at a time through the setters, then reads them back through the matching getters. No method
 * validates, trims or converts input, so null, empty and malformed strings are kept as given.
 * Implementing Serializable lets the whole record be written out and restored as one object, and
 * toString renders every field as text.
 */
package com.solteto.dhcba.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change no longer
 * deserialize into this class.
 */
public class ExMember implements Serializable {

    /**
     * Fields have package access, so any class in this package can read or overwrite them directly
     * without the setters. The capitalised names (Cphone, Name, Oadd, Ophone, Radd) differ only in
     * case from the lowercase setter parameters, which is what lets those setters assign without
     * this.
     */
    String Cphone ;
    String ID;
    String ID2;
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
    String info;
    String mobile;
    String oadd2;
    String ophone2;
    String radd2;
    String rphone;
    String rphone2;

    /**
     * Leaves every field null, so each getter returns null until its setter has been called.
     */
    public ExMember() {
    }

    /**
     * Arguments bind to fields purely by position, and all twenty-three are String, so swapping
     * two at a call site compiles and silently stores values in the wrong fields. The order
     * follows the declarations: the seven capitalised fields first (Cphone, ID, ID2, Name, Oadd,
     * Ophone, Radd), then the lowercase ones alphabetically from cadd to rphone2.
     */
    public ExMember(String cphone, String ID, String ID2, String name, String oadd, String ophone, String radd, String cadd, String cadd2, String cadd3, String cphone2, String cphone3, String email, String eno, String hno, String image, String info, String mobile, String oadd2, String ophone2, String radd2, String rphone, String rphone2) {
        this.Cphone = cphone;
        this.ID = ID;
        this.ID2 = ID2;
        this.Name = name;
        this.Oadd = oadd;
        this.Ophone = ophone;
        this.Radd = radd;
        this.cadd = cadd;
        this.cadd2 = cadd2;
        this.cadd3 = cadd3;
        this.cphone2 = cphone2;
        this.cphone3 = cphone3;
        this.email = email;
        this.eno = eno;
        this.hno = hno;
        this.image = image;
        this.info = info;
        this.mobile = mobile;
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

    public String getID() {
        return ID;
    }

    public String getID2() {
        return ID2;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return Name;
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

    /**
     * The unqualified assignment reaches the field only because it is spelled Cphone and the
     * parameter cphone. If the two names ever match, this line assigns the parameter to itself and
     * the field stays unchanged.
     */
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

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setID2(String ID2) {
        this.ID2 = ID2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Same case rule as setCphone: Name is the field and name the parameter.
     */
    public void setName(String name) {
        Name = name;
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
        // Builds one line with every field as name='value' in declaration order. A null field
        // prints as 'null', indistinguishable from the literal string "null". For example, new
        // ExMember() followed by setName("A") yields text starting ExMemberBean{Cphone='null',
        // ID='null', ID2='null', Name='A'. The prefix reads ExMemberBean rather than the class
        // name.
        return "ExMemberBean{" +
                "Cphone='" + Cphone + '\'' +
                ", ID='" + ID + '\'' +
                ", ID2='" + ID2 + '\'' +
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
                ", info='" + info + '\'' +
                ", mobile='" + mobile + '\'' +
                ", oadd2='" + oadd2 + '\'' +
                ", ophone2='" + ophone2 + '\'' +
                ", radd2='" + radd2 + '\'' +
                ", rphone='" + rphone + '\'' +
                ", rphone2='" + rphone2 + '\'' +
                '}';
    }
}

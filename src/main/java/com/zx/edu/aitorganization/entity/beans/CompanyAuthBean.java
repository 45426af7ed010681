/*
 * Holds the organization's authentication as submitted: the legal person's name and id number,
 * plus the string references to each uploaded picture.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * The organization's authentication as submitted: legal person, id card and licence pictures.
 */
public class CompanyAuthBean {

    private int id;
    private String name;
    /**
     * The id number is a string, so letters and leading zeros are kept exactly.
     */
    private String idcard;
    private String portrait;
    private String emblem;
    private String certificate;
    /**
     * Each document picture is its own string field; any that was not uploaded stays null.
     */
    private String certificate_of_business;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getEmblem() {
        return emblem;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCertificate_of_business() {
        return certificate_of_business;
    }
}

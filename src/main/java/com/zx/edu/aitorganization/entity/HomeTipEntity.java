package com.zx.edu.aitorganization.entity;

/**
 * A clue registered lately, shown as a tip on the clue page.
 */
public class HomeTipEntity {

    private String company;

    public String getCompany() {
        return company;
    }
}

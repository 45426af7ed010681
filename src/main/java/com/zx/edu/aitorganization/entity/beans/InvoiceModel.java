/*
 * One row of an invoice list: an int id plus creation time, a ready-made status text, the fee and
 * the content. Status comes as display text rather than a code.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * An invoice in the invoice list.
 */
public class InvoiceModel {

    private int id;
    private String created_at;
    private String status_txt;
    private String fee;
    private String content;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public String getFee() {
        return fee;
    }

    public String getContent() {
        return content;
    }
}

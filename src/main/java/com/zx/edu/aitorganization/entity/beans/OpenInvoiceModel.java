package com.zx.edu.aitorganization.entity.beans;

/**
 * Reply to applying for an invoice; the caller only logs it.
 */
public class OpenInvoiceModel {

}

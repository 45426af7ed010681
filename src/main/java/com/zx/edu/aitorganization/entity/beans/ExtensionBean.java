/*
 * Holds a withdrawal summary: bank card text, an is_auth int and two money amounts, each with a
 * getter and setter.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.math.BigDecimal;

public class ExtensionBean {


    /**
     * BankCard : 基础搜索
     * is_auth : 1
     * can_withdrawal : 1.00
     */

    private String BankCard;
    private int is_auth;
    /**
     * Sample data shows 1.00; the amounts keep their cents and the scale the server sends.
     */
    private BigDecimal can_withdrawal;
    /**
     * Like can_withdrawal, this is an object type, so it stays null when never set; arithmetic on
     * it has to handle that case.
     */
    private BigDecimal amount;

    public String getBankCard() {
        return BankCard;
    }

    /**
     * The parameter has the same capitalized name as the field, so this.BankCard is needed to
     * reach the field.
     */
    public void setBankCard(String BankCard) {
        this.BankCard = BankCard;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public BigDecimal getCan_withdrawal() {
        return can_withdrawal;
    }

    public void setCan_withdrawal(BigDecimal can_withdrawal) {
        this.can_withdrawal = can_withdrawal;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}

package com.zx.edu.aitorganization.entity.beans;

public class ExtensionBean {


    /**
     * BankCard : 基础搜索
     * is_auth : 1
     * can_withdrawal : 1.00
     */

    private String BankCard;
    /**
     * Sample shows 1 for an authenticated account.
     */
    private int is_auth;
    /**
     * Sample data shows 1.00, but the field is an int, so Gson cannot read a fractional value into
     * it.
     */
    private int can_withdrawal;
    private int amount;

    public String getBankCard() {
        return BankCard;
    }

    public void setBankCard(String BankCard) {
        this.BankCard = BankCard;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getCan_withdrawal() {
        return can_withdrawal;
    }

    public void setCan_withdrawal(int can_withdrawal) {
        this.can_withdrawal = can_withdrawal;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}

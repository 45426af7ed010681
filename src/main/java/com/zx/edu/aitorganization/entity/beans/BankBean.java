/*
 * Carries the payee name, bank, branch address and card number used for withdrawals.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * The bank card the user withdraws to.
 */
public class BankBean {

    private String name;
    private String bank;
    private String bank_address;
    /**
     * Stored as text, which keeps leading zeros and long digit runs that an int would lose.
     */
    private String card_no;

    public String getName() {
        return name;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_address() {
        return bank_address;
    }

    public String getCard_no() {
        return card_no;
    }
}

/*
 * One staff entry of the sales ranking: an int user id, name, avatar link, and two amounts kept as
 * text. Those amounts must be parsed before any sum or sort.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * A staff member in the sales ranking.
 */
public class MemberRankBean {

    private int user_id;
    private String name;
    private String headimgurl;
    private String amount;
    private String canWithdrawal;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCanWithdrawal() {
        return canWithdrawal;
    }
}

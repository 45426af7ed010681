package com.zx.edu.aitorganization.entity.event;

/**
 * Total unread chat messages across the observed conversation types.
 */
public class UnReadMessageEvent {

    private int num;

    public UnReadMessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

package com.zx.edu.aitorganization.entity.event;

/**
 * A contact's new remark. parent is the group position (-1 for the flat search list) and child
 * the position of the contact in it.
 */
public class ChangeRemarkEvent {

    private int parent;
    private int child;
    private String remark;

    public ChangeRemarkEvent(int parent, int child, String remark) {
        this.parent = parent;
        this.child = child;
        this.remark = remark;
    }

    public int getParent() {
        return parent;
    }

    public int getChild() {
        return child;
    }

    public String getRemark() {
        return remark;
    }
}

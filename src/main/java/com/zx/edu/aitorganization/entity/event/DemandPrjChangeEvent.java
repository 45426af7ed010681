package com.zx.edu.aitorganization.entity.event;

/**
 * The project type the demand list is filtered by: "single" or "all". The sender keeps one
 * instance and changes its type before each post.
 */
public class DemandPrjChangeEvent {

    public String type;

    public DemandPrjChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

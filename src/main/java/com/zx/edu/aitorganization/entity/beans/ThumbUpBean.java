/*
 * One like on a circle post: the liker's int id and name. Unlike most beans here it has setters,
 * so code can build an entry locally.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * One like of a circle post.
 */
public class ThumbUpBean {

    private int user_id;
    private String name;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

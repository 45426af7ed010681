package com.zx.edu.aitorganization.entity.beans;

/**
 * A picture of a circle post: full size and thumbnail.
 */
public class imgbean {

    private String url;
    private String thumbnail;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

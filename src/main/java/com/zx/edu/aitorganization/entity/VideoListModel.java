/*
 * One page of video courses with paging counters; comparing currentPage with lastPage tells
 * whether more pages follow.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListModel {

    /**
     * current_page : 1
     * last_page : 1
     * total : 2
     */

    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("last_page")
    public int lastPage;
    @SerializedName("total")
    public int total;
    public List<VideoEntity> data;
}

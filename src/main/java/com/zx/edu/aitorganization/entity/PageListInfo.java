/*
 * Generic page wrapper with only the total count, the current and last page numbers, and the items
 * of type T.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 分页对象 - 使用新版的分页对象进行数据请求操作
 */

public class PageListInfo<T> {

    public int total;
    @SerializedName("last_page")
    public int lastPage;
    @SerializedName("current_page")
    public int currentPage;

    public List<T> data;


}

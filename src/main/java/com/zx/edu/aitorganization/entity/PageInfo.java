/*
 * Generic page wrapper: current and last page numbers, total count, the items of type T and four
 * extra type strings. Paging stops once currentPage reaches lastPage.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 分页对象 - 使用旧版的分页对象进行数据请求操作
 */

public class PageInfo<T> {

    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("last_page")
    public int lastPage;
    public List<T> data;
    /**
     * Four optional strings read next to the page data. They are null when absent.
     */
    public  String type_1;
    public  String type_2;
    public  String type_3;
    public  String type_4;


    @SerializedName("total")
    public int total;

}

/*
 * Home-feed list item that holds a batch of news entries for a multi-type adapter.
 */
package com.zx.edu.aitorganization.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @desc 首页-资讯item
 */

public class HomeNewsEntity implements MultiItemEntity {

    public final List<NewsModel> mNews;

    public HomeNewsEntity(List<NewsModel> mNews) {
        this.mNews = mNews;
    }

    @Override
    public int getItemType() {
        // Always 3, so every instance uses the same view type in the adapter.
        return 3;
    }
}

/*
 * Wraps a list of SSDTModel items as one row of a multi-type list adapter; getItemType always
 * returns type 1.
 */
package com.zx.edu.aitorganization.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SSDTEntity implements MultiItemEntity {
    public final List<SSDTModel> mNews;

    public SSDTEntity(List<SSDTModel> mNews) {
        this.mNews = mNews;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

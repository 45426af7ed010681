/*
 * Holds the free course list as one home row. Type 3 matches FREE_TYPE, which the adapter binds
 * into a horizontal strip.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;

import java.util.List;

public class FreeEntity implements MultiItemEntity{

    public final List<SupremeModel> frees;

    public FreeEntity(List<SupremeModel> list){
        frees = list;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

/*
 * Holds the recommended course list as one home row. Type 4 matches RECOMMENT_TYPE, which reuses
 * the supreme course layout with its own heading.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;

import java.util.List;

public class RecommentEntity implements MultiItemEntity{
    public final List<SupremeModel> recommend;

    public RecommentEntity(List<SupremeModel> list){
        recommend = list;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}

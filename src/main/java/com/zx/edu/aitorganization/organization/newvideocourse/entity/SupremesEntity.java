/*
 * Holds the supreme course list as one home row. Type 2 matches SUPREMES_TYPE, whose header
 * registers a clickable more button.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;

import java.util.List;

public class SupremesEntity implements MultiItemEntity {
    public final List<SupremeModel> supreme;

    public SupremesEntity(List<SupremeModel> list){
        supreme = list;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

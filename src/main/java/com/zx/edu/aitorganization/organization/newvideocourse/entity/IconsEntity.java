/*
 * Holds the list for the home icon row. Type 1 matches ICONS_TYPE, so the adapter shows these
 * entries in a horizontal strip.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.organization.newvideocourse.viewmodel.IconsModel;

import java.util.List;

public class IconsEntity implements MultiItemEntity {

    public final List<IconsModel> icons;

    public IconsEntity(List<IconsModel> list){
        icons = list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

/*
 * Row with no data that reports view type 2 to a multi-type list adapter.
 */
package com.zx.edu.aitorganization.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PostDemandTypeEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 2;
    }


}

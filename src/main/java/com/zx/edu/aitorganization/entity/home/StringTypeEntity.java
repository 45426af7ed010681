/*
 * Row with no data that reports view type 1 to a multi-type list adapter.
 */
package com.zx.edu.aitorganization.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StringTypeEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }


}

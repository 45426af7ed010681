/*
 * Wraps the banner list as the header row of the video home list; the adapter binds it as
 * BANNER_TYPE.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.home.BannerTypeEntity;

import java.util.List;

public class CourseBannerEntity implements MultiItemEntity {
    public final List<BannerTypeEntity.BannerModel> banners;

    public CourseBannerEntity(List<BannerTypeEntity.BannerModel> banners){
        this.banners = banners;
    }

    /**
     * Returns 0, matching BANNER_TYPE. banners may be null; the adapter then skips filling the
     * carousel.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

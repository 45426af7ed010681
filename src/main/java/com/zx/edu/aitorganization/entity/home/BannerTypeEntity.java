/*
 * Banner row for a multi-type list: it always reports view type 0 and holds banner records that
 * Gson fills from snake_case JSON keys through SerializedName.
 */
package com.zx.edu.aitorganization.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerTypeEntity implements MultiItemEntity {
    /**
     * Starts as an empty list, so callers can iterate it without a null check unless someone
     * assigns null.
     */
    public List<BannerModel>  banners = new ArrayList<>();


    @Override
    public int getItemType() {
        return 0;
    }

    public BannerTypeEntity() {
    }



    public static class BannerModel{

        public int id;
        public String title;
        public int type;

        @SerializedName("cover_img")
        public String coverImg;

        public String href;

        public int sort;

        @SerializedName("org_id")
        public Integer orgId;

        @SerializedName("type_object")
        public String typeObject;

        @SerializedName("created_at")
        public String createdAt;

        public @SerializedName("updated_at") String updatedAt;

        @SerializedName("deleted_at")
        public Object deletedAt;

        /**
         * Returns only the cover image string, so turning a banner into text gives its image
         * address, or null when the JSON had none.
         */
        @Override
        public String toString() {
            return coverImg;
        }
    }


}

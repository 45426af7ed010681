/*
 * Holds one requirement as it comes from the list data: theme, description, industry and city
 * lists, bid count and its child requirements. DemandVO.transform reads every field here to build
 * the display object.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 需求列表实体
 */

public class DemandEntity {

    /**
     * id : 23
     * theme : 医疗t疗疗
     * desc: 需求描述
     * citys : [{"id":2,"demand_id":3,"city_id":2,"city_name":"十堰市"}]
     * industry : [{"id":2,"demand_id":3,"industry_id":2,"industry_name":"健康医疗"}]
     * <p>
     * get_bid_count -- 中标数
     * created_at -- 需求的发布时间
     */

    public Integer id;
    public String theme;
    public String desc;
    public List<IndustryEntity> industry;
    public List<CityEntity> citys;
    /**
     * Read from get_bid_count. It is boxed, so a missing count stays null, and in DemandVO it is
     * joined into the bid label as the text null.
     */
    @SerializedName("get_bid_count")
    public Integer bidCount;
    public boolean my; // 机构需求
    public String created_at;
    /**
     * The number of entries decides the layout: one child gives the single-block view and two or
     * more give the numbered multi-block view.
     */
    public List<DemandInfo> demand_child;

    /**
     * One child requirement, with its own training dates, city list and bid count.
     */
    public static class DemandInfo {
        public int id;
        public String theme;
        public String object;
        public String course_time;
        public int demand_id;
        public String train_start_time;
        public String train_end_time;
        public int get_bid_count;
        public String created_at;
        public List<CityEntity> city;
    }


}

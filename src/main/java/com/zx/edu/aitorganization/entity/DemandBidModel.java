package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * @desc 需求中标model
 */

public class DemandBidModel {

    /**
     * id : 1
     * theme : 张三课题111
     * bids : [{
     * id -- 中标id
     * organization_id -- 用户机构id
     * type -- 中标状态
     * created_at -- 创建时间
     * }]
     * demand_child : [
     * id -- 子需求id
     * theme -- 子需求标题
     * course_time -- 预计时间
     * train_start_time -- 参训时间 开始
     * train_end_time -- 参训时间结束
     * created_at -- 需求的发布时间
     * city -- 城市
     * object --参训对象
     * get_bid_count -- 中标数
     * ]
     */

    public int id;
    public String theme;
    /**
     * Reuses BidEntity and DemandEntity.DemandInfo, so changing those classes also changes how
     * this one parses.
     */
    public List<BidEntity> bids;
    public List<DemandEntity.DemandInfo> demand_child;

}

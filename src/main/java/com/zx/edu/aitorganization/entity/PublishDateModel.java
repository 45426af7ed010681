package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * 最新发布
 */
public class PublishDateModel {

    /**
     * label : 一天内
     * value : d
     */

    public List<LabelModel> PublishDate;
}

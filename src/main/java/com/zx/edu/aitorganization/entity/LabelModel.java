package com.zx.edu.aitorganization.entity;

public class LabelModel {

    /**
     * label : 卫星通信
     * value : weixingtongxin
     */
    public String label;
    /**
     * The value is a key, and label is the text that is shown.
     */
    public String value;

}

package com.zx.edu.aitorganization.entity;

/**
 * @desc 合同
 */

public class AgreementEntity {

    /**
     * id : 1
     * company : 甲-公司-详细
     * customer : 1
     * hours : 3
     * days : 天
     * time : 长期
     * start_time : 2018-09-27
     * end_time : 2018-09-27
     * remark : 前服
     * create_date : 2018-09-28 14:43:11
     * price : 1299.00
     * name : 乙-联系人
     * owner : 甲-联系人
     * creater : 甲-创建者
     * num : A0101010101
     */

    public int id;
    /**
     * The contract fields keep the server's snake_case names, so Gson can map them without
     * annotations.
     */
    public String company;
    public int customer;
    public String hours;
    public String days;
    public String time;
    public String start_time;
    public String end_time;
    public String remark;
    /**
     * Kept as raw text from the server and never parsed here.
     */
    public String create_date;
    public String price;
    public String name;
    public String owner;
    public String creater;
    public String num;
}

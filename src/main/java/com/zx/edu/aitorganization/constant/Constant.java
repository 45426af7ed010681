/*
 * Holds session values (phone, token, target id) in mutable static fields with static getters and
 * setters, next to fixed H5 page addresses built by string concatenation. The fields are public,
 * so direct writes and the setters change the same shared state, and each value stays null until
 * it is set.
 */
package com.zx.edu.aitorganization.constant;

/**
 * 常量管理类
 */
public class Constant {

    public static String PHOEN;//手机号码
    public static String TOKEN;
    public final static String BASE_H5_URL = "http://h5.eduportal.example/";
    public final static String BASE_NEWH5_URL = "http://wx.eduportal.example/";
    /**
     * Each page address is a base host plus a path. The detail paths end with a slash.
     */
    public static final String ZIXUN_H5_URL = BASE_H5_URL + "information/";
    public static final String LIVE_H5_URL = BASE_H5_URL + "live/details/";

    public static final String PROJECTLIST_H5_URL = BASE_H5_URL + "project/";
    public static final String PROJECT_H5_URL = BASE_H5_URL + "project/details/";//项目详情页
    public static final String VIDEO_H5_URL = BASE_H5_URL + "video/details/";

    public static final String COURSE_H5_URL = BASE_H5_URL + "course/details/";
    public static final String DEMAND_H5_URL = BASE_H5_URL + "demand/details/";
    public static final String LECTURER_H5_URL = BASE_H5_URL + "lecturer/details/";
    /**
     * Unlike the detail paths around it, this path has no trailing slash.
     */
    public static final String SYLLABUS_ADD_H5_URL = BASE_H5_URL + "lecturerApp/syllabus/add";
    //名片
    public static final String TEACHERBASEINFO_H5_URL = BASE_H5_URL + "card/";
    /**
     * The video share and gift pages use the second base host, not BASE_H5_URL.
     */
    public static final String VIDEOSHARE = BASE_NEWH5_URL + "videolist/"; //分享课程跳转的页面
    public static final String VIDEOGIVE = BASE_NEWH5_URL + "get/"; //课程赠送的页面


    public static String getPHOEN() {
        return PHOEN;
    }

    public static void setPHOEN(String PHOEN) {
        Constant.PHOEN = PHOEN;
    }

    public static String getTOKEN() {
        return TOKEN;
    }

    public static void setTOKEN(String TOKEN) {
        Constant.TOKEN = TOKEN;
    }

    /**
     * Works like PHOEN and TOKEN: public, static, and null until setTargetId runs.
     */
    public static String TARGET_ID;

    public static String getTargetId() {
        return TARGET_ID;
    }

    public static void setTargetId(String targetId) {
        TARGET_ID = targetId;
    }
}

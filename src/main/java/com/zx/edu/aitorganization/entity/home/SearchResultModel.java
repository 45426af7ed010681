package com.zx.edu.aitorganization.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;

public class SearchResultModel implements MultiItemEntity {
    /**
     * 老师
     */
    public static final int TEACHER = 1;
    /**
     * 名师好课
     */
    public static final int BEST_COURSE = 2;


    /**
     * 版权好课
     */
    public static final int COPYRIGHT_COURSE = 3;


    @SerializedName("teacher")
    public PageInfo<TeacherDetailEntity> teacher;

    @SerializedName("teacher_course")
    public PageInfo<CourseDetailsEntity> teacherCourse;

    @SerializedName("copyright_course")
    public PageInfo<CourseDetailsEntity> copyright;


    public SearchResultModel(int type) {
        this.type = type;

    }

    /**
     * Expose has an effect only when the Gson instance is built to honour Expose annotations.
     * getItemType returns whatever value the constructor or setType last stored.
     */
    @Expose(serialize = false)
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

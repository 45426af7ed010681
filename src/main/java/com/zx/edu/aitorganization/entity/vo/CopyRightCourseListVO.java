/*
 * Flattens a page of course entities into a list of list-row view objects that carry an id, theme,
 * cover image, summary and up to two industry labels. Both static converters walk the page's data
 * list in order, make one object per entity, and read the first two entries of the entity's fields
 * list as the two category levels. A null page or empty data gives an empty list rather than null,
 * so callers can bind the result straight away.
 */
package com.zx.edu.aitorganization.entity.vo;

import com.zx.edu.aitorganization.entity.CopyRightCourseEntity;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class CopyRightCourseListVO {
    public int id;       //课程ID

    public String theme; //课程主题

    public String imgCover; //封面

    public String intro;    //简介

    public String industry; //一级行业分类

    public String field;    //二级行业分类


    public static List<CopyRightCourseListVO> transform(PageInfo<CopyRightCourseEntity> pageInfo) {
        List<CopyRightCourseListVO> result = new ArrayList<>();
        if (pageInfo != null && pageInfo.data != null && !pageInfo.data.isEmpty()) {
            List<CopyRightCourseEntity> list = pageInfo.data;
            for (CopyRightCourseEntity model : list) {
                CopyRightCourseListVO vo = new CopyRightCourseListVO();

                vo.id = model.getId();
                vo.theme = model.getTheme();
                vo.imgCover = model.getCoverImg();

                // The summary is read from the public roundup field directly, while the other
                // values come through getters.
                vo.intro = model.roundup;

                List<CopyRightCourseEntity.FieldsBean> fields = model.getFields();
                // Labels are taken by position: with fields [A, B, C] the row gets industry A and
                // field B, and C is dropped; with only [A], field stays null.
                if (fields != null && fields.size() > 0) {

                    CopyRightCourseEntity.FieldsBean secondLevel = fields.get(0);
                    vo.industry = secondLevel.getLabel();

                    if (fields.size() > 1) {
                        CopyRightCourseEntity.FieldsBean thirdLevel = fields.get(1);
                        vo.field = thirdLevel.getLabel();
                    }

                }

                result.add(vo);
            }


        }
        return result;
    }

    /**
     * Same mapping as transform, but for CourseDetailsEntity pages, whose cover comes from
     * getCover_img and whose labels are FieldBean items read from the public fields list.
     */
    public static List<CopyRightCourseListVO> transformCourse(PageInfo<CourseDetailsEntity> selectCourse) {
        List<CopyRightCourseListVO> result = new ArrayList<>();
        if (selectCourse != null && selectCourse.data != null && !selectCourse.data.isEmpty()) {
            List<CourseDetailsEntity> list = selectCourse.data;
            for (CourseDetailsEntity model : list) {
                CopyRightCourseListVO vo = new CopyRightCourseListVO();

                vo.id = model.getId();
                vo.theme = model.getTheme();
                vo.imgCover = model.getCover_img();
                vo.intro = model.roundup;

                List<CourseListsEntity.DataBean.FieldBean> fields = model.fields;
                if (fields != null && fields.size() > 0) {

                    CourseListsEntity.DataBean.FieldBean firstLevel = fields.get(0);
                    vo.industry = firstLevel.getLabel();

                    if (fields.size() > 1) {
                        CourseListsEntity.DataBean.FieldBean secondLevel = fields.get(1);
                        vo.field = secondLevel.getLabel();
                    }

                }

                result.add(vo);
            }


        }
        return result;
    }
}

/*
 * Builds a course section row for a multi-type list. It carries a section title, reports view type
 * 4 and holds flat CourseVO rows. The two transForm overloads turn either a course list response
 * or a paged course-detail response into those rows. Each row copies id, type, cover and theme,
 * adds a day/hour label, and adds field, industry and teacher name when the source has them. Both
 * overloads return a new list and never null, and missing parts are logged rather than thrown.
 */
package com.zx.edu.aitorganization.entity.home;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeEntity implements MultiItemEntity {
    public CourseTypeEntity(String title) {
        this.title = title;
    }

    public String title;

    /**
     * The constructor does not set this, so it stays null until a caller assigns it, for example
     * with a transForm result.
     */
    public List<CourseVO> courseVOS;

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Flat display row in which every value is copied from a source course, and type is the
     * source's type turned into text.
     */
    public static class CourseVO{
                public int id;
                public String type;
                public String avatar;
                public String courseName;
                public String dayHourDesc;
                public String field;
                public String industry;
                public String teacherName;

                /**
                 * A null entity, null data or empty data each give an empty list. Example: a
                 * course with day 2 and hour 16 gets dayHourDesc "2天   共16时".
                 */
                public static List<CourseVO> transForm(CourseListsEntity entity){
                    List<CourseVO> datas = new ArrayList<>();
                    if(entity == null || entity.getData() == null || entity.getData().isEmpty()){
                        return datas;
                    }

                    for(CourseListsEntity.DataBean old : entity.getData()){
                        CourseVO newData = new CourseVO();
                        newData.id = old.getId();
                        newData.type = String.valueOf(old.getType());
                        newData.avatar = old.getCover_img();
                        newData.courseName = old.getTheme();
                        newData.dayHourDesc = old.getDay() + "天   共" + old.getHour() + "时";

                        // When labels are missing the code only logs; field and industry stay null
                        // and the row is still added.
                        if (old.getFields() == null || old.getFields().isEmpty()) {
                            Log.e("TAG", "course files is null,check the json");
                        } else {
                            // field is set only when there are three or more entries, taken from
                            // the second; industry needs two or more, taken from the first. With
                            // exactly two entries only industry is set, and with one entry neither
                            // is.
                            if (old.getFields().size() > 2) {
                                newData.field = old.getFields().get(1).getLabel();
                            }

                            if(old.getFields().size() > 1){
                                newData.industry = old.getFields().get(0).getLabel();
                            }
                        }

                        // Prefers the stage name, and falls back to the real name when the stage
                        // name is null or empty.
                        if (old.getGet_teacher() != null) {
                            newData.teacherName = TextUtils.isEmpty(old.getGet_teacher().getStage_name()) ?
                                    old.getGet_teacher().getName() : old.getGet_teacher().getStage_name();
                        } else {
                            Log.e("TAG", "course get_teacher info is null,check the json" + "courseName=" + old.getTheme() + ",id=" + old.getId());
                        }

                        datas.add(newData);
                    }
                    return datas;
                }

        /**
         * Does the same conversion for a paged detail response and reads the public fields list
         * directly; a null page, null data or empty data gives an empty list.
         */
        public static List<CourseVO> transForm(PageInfo<CourseDetailsEntity> old) {
            List<CourseVO> datas = new ArrayList<>();
            if(old == null || old.data == null || old.data.isEmpty()){
                return datas;
            }

            for(CourseDetailsEntity original : old.data){
                CourseVO newData = new CourseVO();
                newData.id = original.getId();
                newData.type = String.valueOf(original.getType());
                newData.avatar = original.getCover_img();
                newData.courseName = original.getTheme();
                newData.dayHourDesc = original.getDay() + "天   共" + original.getHour() + "时";

                if (original.fields == null || original.fields.isEmpty()) {
                    Log.e("TAG", "course files is null,check the json");
                } else {
                    // Uses the same size limits as the list overload: three entries for field, two
                    // for industry.
                    if (original.fields.size() > 2) {
                        newData.field = original.fields.get(1).getLabel();
                    }

                    if(original.fields.size() > 1){
                        newData.industry = original.fields.get(0).getLabel();
                    }
                }

                // Checks getTeacher() and then reads the name from the get_teacher field; unlike
                // the list overload, it does not prefer a stage name.
                if (original.getTeacher() != null) {
                    newData.teacherName = original.get_teacher.getName();
                } else {
                    Log.e("TAG", "course get_teacher info is null,check the json" + "courseName=" + original.getTheme() + ",id=" + original.getId());
                }

                datas.add(newData);
            }

            return datas;
        }
    }

}

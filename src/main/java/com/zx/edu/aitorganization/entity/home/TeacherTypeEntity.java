/*
 * Teacher section row of view type 5 that holds flat TeacherVo rows. transForm builds these rows
 * from a teacher list response, copying id, user id, signature and head image and choosing a
 * display name.
 */
package com.zx.edu.aitorganization.entity.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zx.edu.aitorganization.entity.TeacherListsEntity;

import java.util.ArrayList;
import java.util.List;

public class TeacherTypeEntity implements MultiItemEntity {

    /**
     * Stays null until a caller assigns it, for example with the result of transForm.
     */
    public List<TeacherVo> teachers;

    @Override
    public int getItemType() {
        return 5;
    }

    public static class TeacherVo{
        public int   id;
        public int user_id;
        public String signature;
        public String cover;
        public String name;

        /**
         * Returns an empty list, never null, when the response is null or its data is null or
         * empty.
         */
        public static List<TeacherVo> transForm(TeacherListsEntity old){
            List<TeacherVo> datas = new ArrayList<>();
            if(old == null || old.getData()==null || old.getData().isEmpty()){
                return datas;
            }

            for(TeacherListsEntity.DataBean tmp : old.getData()){
                TeacherVo newData = new TeacherVo();
                newData.cover = tmp.getHeadimgurl();
                // The stage name wins, and the real name is used when the stage name is null or
                // empty.
                newData.name = TextUtils.isEmpty(tmp.getStage_name()) ? tmp.getName() : tmp.getStage_name();
                newData.id = tmp.getId();
                newData.user_id = tmp.getUser_id();
                newData.signature = tmp.getSignature();
                datas.add(newData);
            }

            return datas;
        }
    }

}

/*
 * Lists who received a bought course: each StudentsBean gives a name, an avatar link and a
 * creation time as text. With getters only, the list is null until set from outside the class.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * The people a bought course was given to.
 */
public class GiveDetailBean {

    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public static class StudentsBean {

        private String name;
        private String headimgurl;
        private String created_at;

        public String getName() {
            return name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}

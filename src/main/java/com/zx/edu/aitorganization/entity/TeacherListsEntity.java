/*
 * Holds one page of a teacher listing: the page position, plus one DataBean for each teacher with
 * their city, industry labels and nested industry fields. Every field is private, has only a
 * getter and is set by no constructor, so values can arrive only through reflective
 * deserialization and are read-only after that.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * One page of teachers.
 */
public class TeacherListsEntity {

    /**
     * Read with last_page, this tells a caller whether more pages exist: current_page 2 with
     * last_page 5 leaves pages 3 to 5 to fetch. Both stay 0 if the response omits them.
     */
    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The snake_case names are kept because a reflective reader matches keys to field names
     * exactly; a renamed field would stay at its default.
     */
    public static class DataBean {

        private int id;
        private int user_id;
        private String headimgurl;
        private String stage_name;
        private String name;
        private String signature;
        private String show_remuneration;
        private PCityBean p_city;
        /**
         * industry is a flat list of labels, while industry_field nests twice: each
         * IndustryFieldBean holds its own list of FieldBean names.
         */
        private List<IndustryBean> industry;
        private List<IndustryFieldBean> industry_field;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getStage_name() {
            return stage_name;
        }

        public String getName() {
            return name;
        }

        public String getSignature() {
            return signature;
        }

        public String getShow_remuneration() {
            return show_remuneration;
        }

        public PCityBean getP_city() {
            return p_city;
        }

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public List<IndustryFieldBean> getIndustry_field() {
            return industry_field;
        }

        public static class PCityBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }

        public static class IndustryBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }

        public static class IndustryFieldBean {

            private List<FieldBean> field;

            public List<FieldBean> getField() {
                return field;
            }

            public static class FieldBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}

/*
 * Teacher profile assembled from nested beans: location and industries as label holders, a resume
 * with its style labels, and lists of courses, customers, miens, videos and certificates. Most
 * fields are private with getters, but Authentication and fields are public with none. Industry
 * fields nest two levels deep: industry_field lists IndustryFieldBean entries, and each entry
 * holds its own list of FieldBean names. The nested beans hold only a few strings or ints, and
 * none of them has a setter.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * A teacher in detail: profile, resume, fields, and the courses, customers, photos, videos and certificates shown on the intro page.
 */
public class TeacherDetailEntity {

    private int id;
    private int user_id;
    private String name;
    private String stage_name;
    private String headimgurl;
    private String signature;
    /**
     * Text, not a number, so it must be parsed before any comparison.
     */
    private String age;
    /**
     * Both remuneration and show_remuneration are strings kept separately; neither is derived from
     * the other here.
     */
    private String remuneration;
    private String show_remuneration;
    private String introduce;
    /**
     * Public boolean with a capitalised name and no getter; it stays false unless assigned.
     */
    public boolean Authentication;
    private PCityBean p_city;
    private List<IndustryBean> industry;
    /**
     * Public list with no getter, unlike the other lists in this class.
     */
    public List<LabelModel> fields;
    /**
     * Each entry wraps its own list of FieldBean names, so collecting every field name means
     * iterating two levels.
     */
    private List<IndustryFieldBean> industry_field;
    private ResumeBean resume;
    private List<CoursesBean> courses;
    private List<CustomersBean> customers;
    /**
     * Plain text kept beside the customers list; nothing here keeps the two consistent.
     */
    private String text_customer;
    private List<MiensBean> miens;
    private List<VideosBean> videos;
    private List<CertificatesBean> certificates;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSignature() {
        return signature;
    }

    public String getAge() {
        return age;
    }

    public String getRemuneration() {
        return remuneration;
    }

    public String getShow_remuneration() {
        return show_remuneration;
    }

    public String getIntroduce() {
        return introduce;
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

    public ResumeBean getResume() {
        return resume;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public String getText_customer() {
        return text_customer;
    }

    public List<MiensBean> getMiens() {
        return miens;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<CertificatesBean> getCertificates() {
        return certificates;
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

    /**
     * Resume text sections plus a list of style labels. Its introduce is a separate field from the
     * teacher's top-level introduce.
     */
    public static class ResumeBean {

        private String now_job;
        private String once_job;
        private String introduce;
        private List<StylesBean> styles;

        public String getNow_job() {
            return now_job;
        }

        public String getOnce_job() {
            return once_job;
        }

        public String getIntroduce() {
            return introduce;
        }

        public List<StylesBean> getStyles() {
            return styles;
        }

        public static class StylesBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }
    }

    public static class CertificatesBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Only the id and theme of each course are kept here.
     */
    public static class CoursesBean {

        private int id;
        private String theme;

        public int getId() {
            return id;
        }

        public String getTheme() {
            return theme;
        }
    }

    public static class CustomersBean {

        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    public static class MiensBean {

        private String datums;

        public String getDatums() {
            return datums;
        }
    }

    /**
     * Each video is three strings: a cover image, a title and a link.
     */
    public static class VideosBean {

        private String cover_img;
        private String title;
        private String link;

        public String getCover_img() {
            return cover_img;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}

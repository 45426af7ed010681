/*
 * Describes a teacher card: identity and profile text, an authentication flag, a city, industries,
 * industry fields each with sub-fields, a resume with current and past jobs plus style labels, and
 * certificate images. Each nested bean wraps one or two values as the incoming data nests them.
 * Reading a label therefore takes a chain such as getResume().getStyles().get(0).getLabel(). Only
 * getters exist.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * A teacher card: profile, resume, fields and certificates.
 */
public class introductionbean {

    private int user_id;
    private String name;
    private String stage_name;
    private String headimgurl;
    private String signature;
    /**
     * Kept as text, like age below; both need parsing before any numeric use.
     */
    private String show_remuneration;
    private String introduce;
    private String age;
    /**
     * authentication is a real boolean, unlike the int status codes in other beans here.
     */
    private boolean authentication;
    /**
     * p_city is an object wrapping a label rather than a string, so a missing city is a null
     * object, not an empty name.
     */
    private PCityBean p_city;
    private List<IndustryBean> industry;
    private List<IndustryFieldBean> industry_field;
    private ResumeBean resume;
    private List<CertificatesBean> certificates;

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

    public String getShow_remuneration() {
        return show_remuneration;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAge() {
        return age;
    }

    public boolean isAuthentication() {
        return authentication;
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

    /**
     * A two-level grouping: each industry field has a name and a list of FieldBean sub-fields, and
     * each sub-field holds only a name.
     */
    public static class IndustryFieldBean {

        private String name;
        private List<FieldBean> field;

        public String getName() {
            return name;
        }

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
     * Resume jobs are single strings, while styles are a list of label objects.
     */
    public static class ResumeBean {

        private String now_job;
        private String once_job;
        private List<StylesBean> styles;

        public String getNow_job() {
            return now_job;
        }

        public String getOnce_job() {
            return once_job;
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

    /**
     * Each certificate carries only an image link in img.
     */
    public static class CertificatesBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}

/*
 * Describes a video course for its detail page. It holds the id, name, price as text, cover, a
 * list of discount tiers, chapters as VideosBean each with ChildrenBean lessons, and student
 * avatars. Chapters and lessons share the same fields: id, name, audio link, an int free-listen
 * code and an isplay flag. The isplay setters are the only setters, so isplay is the only state
 * outside code can change after the bean is filled.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * A video course: price, discounts, chapters with their lessons, and the students.
 */
public class VCourseDetailBean {

    private int id;
    private String name;
    /**
     * Price is text, so applying a discount tier first needs it parsed into a number.
     */
    private String price;
    private List<DiscountBean> discounts;
    private List<VideosBean> videos;
    private List<StudentsBean> students;
    /**
     * can_broadcast and diversity are int codes whose values this class does not interpret.
     */
    private int can_broadcast;
    private int diversity;
    private String cover_img;

    public int getCan_broadcast() {
        return can_broadcast;
    }

    public int getDiversity() {
        return diversity;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<DiscountBean> getDiscounts() {
        return discounts;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public static class DiscountBean {

        /**
         * Each tier pairs an int count with a double discount; how they combine with the price is
         * left to callers.
         */
        private int discount_num;
        private double discount;

        public int getDiscount_num() {
            return discount_num;
        }

        public double getDiscount() {
            return discount;
        }
    }

    public static class StudentsBean {

        private String headimgurl;

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

    public static class VideosBean {

        private int id;
        private String name;
        private String audio;
        /**
         * is_gratis_listen is an int code, not a boolean; this class gives no meaning to its
         * values.
         */
        private int is_gratis_listen;
        /**
         * Each chapter and each lesson has its own isplay flag with no link between them. Setting
         * one true leaves every other flag as it was, so keeping only one item playing is up to
         * the caller.
         */
        private boolean isplay;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAudio() {
            return audio;
        }

        public int getIs_gratis_listen() {
            return is_gratis_listen;
        }

        public boolean isIsplay() {
            return isplay;
        }

        public void setIsplay(boolean isplay) {
            this.isplay = isplay;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Lessons repeat the chapter's fields but have no children list, so nesting stops at two
         * levels.
         */
        public static class ChildrenBean {

            private int id;
            private String name;
            private String audio;
            private int is_gratis_listen;
            private boolean isplay;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAudio() {
                return audio;
            }

            public int getIs_gratis_listen() {
                return is_gratis_listen;
            }

            public boolean isIsplay() {
                return isplay;
            }

            public void setIsplay(boolean isplay) {
                this.isplay = isplay;
            }
        }
    }
}

/*
 * A purchased video course: its own id, the goods id, the copies bought, the copies used, a view
 * code and the goods details. GoodsBean holds the name, price, cover, teacher name and title, and
 * views.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * A bought video course: how many copies, how many used or given, and the view code.
 */
public class PurchasedVideoModel {

    private int id;
    /**
     * goods_id is a separate field from goods.getId(); the class does not check that the two
     * agree.
     */
    private int goods_id;
    private int num;
    /**
     * num and used are separate ints, so the remaining count is num minus used: 5 bought and 2
     * used leave 3. The class holds no derived value and enforces no bound between them.
     */
    private int used;
    private String view_code;
    private GoodsBean goods;

    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getNum() {
        return num;
    }

    public int getUsed() {
        return used;
    }

    public String getView_code() {
        return view_code;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private int id;
        private String name;
        /**
         * Price is text while views is an int, so only views can be used in arithmetic without
         * parsing.
         */
        private String price;
        private String cover_img;
        private String teacher_name;
        private String teacher_title;
        private int views;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_title() {
            return teacher_title;
        }

        public int getViews() {
            return views;
        }
    }
}

/*
 * Holds one paid order listed for invoicing, with its goods. Only selected can change after
 * reading.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * A paid order that an invoice can be applied for; selected marks it in the list.
 */
public class ApplyInvoiceModel {

    private int id;
    private String create_time;
    private GoodsBean goods;
    /**
     * Defaults to false, so every order starts unselected unless the data or setSelected says
     * otherwise.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class GoodsBean {

        private String name;
        /**
         * num and total are strings, so any sum over selected orders has to parse them first.
         */
        private String num;
        private String total;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }
    }
}

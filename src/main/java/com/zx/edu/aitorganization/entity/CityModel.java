package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * @desc 城市model
 */

public class CityModel {
    /**
     * label : 返回信息
     * id : 1
     * value : 返回信息中文
     *   children: [{
     * value: "chengdushishiqu",
     * label: "成都市市区"
     * id: 66
     * children:[
     * {
     * value: "wuhouqu",
     * label: "武侯区"
     * id: 67
     * }
     * ]
     * }],
     */

    public String label;
    /**
     * Tree node. Each child uses the same shape, so provinces, cities and districts can nest to
     * any depth.
     */
    public int id;
    public String value;
    public List<CityModel> children;

    /**
     * Returns the label so the node shows its name when a widget calls toString.
     */
    @Override
    public String toString() {
        return label;
    }
}

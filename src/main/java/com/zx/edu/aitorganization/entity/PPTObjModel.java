package com.zx.edu.aitorganization.entity;

/**
 * @desc PPT显示所需要的对象 - 关于课件内容的URL的Model对象
 */

public class PPTObjModel {
    /**
     * id : 2
     * size : 114
     * file_name :
     * type : png
     * url : https://pic1.zhimg.com/v2-5e6b7740d2f98c197aa1ca5168b0c934_1200x500.jpg
     * original_name : 6CC1D0042CB23A91269579B536471AF7_320x240.png
     * create_at : 2018-08-29 09:43:46
     */

    public int id;
    /**
     * The size arrives as text, not as a number.
     */
    public String size;//": "",// 大小
    public String file_name;//": "",
    /**
     * The file path used to show the slide.
     */
    public String url;//": "",//文件路径
    public String type;//": "",//文件类型
    public String create_at;//": "",
    public String original_name;//": "",//文件别名

}

package com.zx.edu.aitorganization.widget;

/**
 * 删除评论的弹出菜单，名师圈页面只保留了它的字段，没有创建它。
 */
public class DelePopupWindow {
}

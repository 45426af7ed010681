/*
 * Four callbacks keyed by list position; only the copy action also takes a commentPosition.
 */
package com.zx.edu.aitorganization.organization.teachcricle.interfaces;

/**
 * 长按动态内容弹出菜单的各项操作。
 */
public interface OnItemClickPopupMenuListener {
    void onItemClickTranslation(int position);

    void onItemClickHideTranslation(int position);

    void onItemClickCopy(int position, int commentPosition);

    void onItemClickCollection(int position);
}

/*
 * Single-method callback; the caller supplies both a position and an index.
 */
package com.zx.edu.aitorganization.organization.teachcricle.interfaces;

/**
 * 删除动态下的一条评论。
 */
public interface OnDeleLinstener {
    void toDele(int position, int index);
}

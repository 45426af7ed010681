/*
 * Praise has two overloads, one with only the position and one that also passes an isThumb flag.
 */
package com.zx.edu.aitorganization.organization.teachcricle.interfaces;

/**
 * 点赞、评论、删除一条动态的回调，position 是动态在列表中的位置。
 */
public interface OnPraiseOrCommentClickListener {
    void onPraiseClick(int position);

    void onPraiseClick(int position, boolean isThumb);

    void onCommentClick(int position);

    void onDele(int position);
}

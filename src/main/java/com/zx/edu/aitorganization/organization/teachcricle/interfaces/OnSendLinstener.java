/*
 * Both callbacks take a position and the entered text; only the method chosen differs.
 */
package com.zx.edu.aitorganization.organization.teachcricle.interfaces;

/**
 * 表情输入面板的发送回调：评论动态或回复某条评论。
 */
public interface OnSendLinstener {
    void toSend(int position, String text);

    void toReply(int position, String text);
}

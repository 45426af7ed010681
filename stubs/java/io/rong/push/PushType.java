// Stand-in for RongCloud IM push (io.rong.push 2.x), which no registry serves: the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, GOOGLE_FCM
}

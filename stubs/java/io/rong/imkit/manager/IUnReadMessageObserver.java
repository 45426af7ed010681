// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    /** The unread total of the conversation types the observer was registered for. */
    void onCountChanged(int count);
}

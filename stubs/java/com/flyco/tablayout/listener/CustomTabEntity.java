// Stand-in for FlycoTabLayout 2.1.x (com.flyco.tablayout), which no registry serves.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its two icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

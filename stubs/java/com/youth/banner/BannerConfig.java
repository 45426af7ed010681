// Stand-in for banner 1.4.x (com.youth.banner.BannerConfig), which no registry serves.
package com.youth.banner;

import android.view.Gravity;

/**
 * Indicator positions for {@link Banner#setIndicatorGravity(int)}; any horizontal Gravity works too.
 */
public class BannerConfig {

    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer shows while pulled: moving with the content, or stretched to the gap. */
public enum SpinnerStyle {
    Translate, Scale
}

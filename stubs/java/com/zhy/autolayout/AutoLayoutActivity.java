// Stand-in for AutoLayout (com.zhy.autolayout), which no registry serves.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * The base activity of the app's screens. The library swaps layout containers for scaling ones
 * here; the stand-in keeps the platform containers, and views are scaled where the app asks for
 * it through {@link com.zhy.autolayout.utils.AutoUtils#autoSize}.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}

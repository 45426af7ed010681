// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: a button of the chat input area's plugin row.
package io.rong.imkit.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}

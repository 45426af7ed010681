// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: the module RongIM.init registers.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** The SDK's own plugins (album, camera, file) are the device's; the stand-in offers none. */
public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}

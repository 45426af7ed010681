// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: a module of the chat input area.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** A module supplies the plugin buttons the input area shows for a conversation type. */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}

// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: a module of the chat input area.
package io.rong.imkit;

/** The stand-in's input area (RongExtension) has no plugins, so a module carries no members here. */
public interface IExtensionModule {
}

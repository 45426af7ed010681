// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: the module RongIM.init registers.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}

package com.zx.edu.aitorganization.entity.rong;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat extension panel the app registers in place of the SDK's default module. The app adds
 * no plugins of its own (cards are sent from their screens), so it keeps the default panel.
 */
public class MyExtensionModule extends DefaultExtensionModule {
}

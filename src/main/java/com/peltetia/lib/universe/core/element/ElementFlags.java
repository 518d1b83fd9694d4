package com.peltetia.lib.universe.core.element;

import com.peltetia.lib.universe.core.misc.flag.Flag;

/**
 * Each constant wraps the exact string given to Flag.of. Casing differs between them
 * ("NO_STATUS_BAR", "ToolbarShadowvisible"), so editing a string changes the flag value.
 */
public class ElementFlags {

	public static final Flag noToolbar = Flag.of("NoToolbar");

	public static final Flag root = Flag.of("Root");

	public static final Flag overlayToolbar = Flag.of("OverlayToolbar");


	public static final Flag overlay = Flag.of("Overlay");


	public static final Flag requiresCallback = Flag.of("RequiresCallback");

	public static final Flag providesCallback = Flag.of("ProvidesCallback");

	public static final Flag blockBackPress = Flag.of("BlockBackPress");
	public static final Flag backPressCloseApp = Flag.of("BackPressCloseApp");
	public static final Flag closeLastPage = Flag.of("CloseLastPage");
	public static final Flag singleton = Flag.of("Singleton");

	public static final Flag toolbarShadowVisible = Flag.of("ToolbarShadowvisible");

	public static final Flag noStatusBar = Flag.of("NO_STATUS_BAR");

}

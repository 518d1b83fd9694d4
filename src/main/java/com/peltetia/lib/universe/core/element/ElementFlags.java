/*
 * Collects the flag constants that elements use, each made once by Flag.of from a name string when
 * the class loads. The second group gives upper-case names. Most of those refer to the same Flag
 * object as a constant above, so either name gives the same flag. The remaining upper-case
 * constants are new flags.
 */
package com.peltetia.lib.universe.core.element;

import com.peltetia.lib.universe.core.misc.flag.Flag;

public class ElementFlags {

	/**
	 * The string passed to Flag.of need not follow the field's spelling: noStatusBar, for
	 * instance, is built from an upper-case string.
	 */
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


	/*
	 * The names the controllers and pages use; where a flag above has that meaning it is the same
	 * flag.
	 */
	public static final Flag NO_TOOLBAR = noToolbar;
	/**
	 * An alias is the same object as its original, so a check on TRANSPARENT, whether by identity
	 * or by equals, also matches overlay.
	 */
	public static final Flag NO_STATUS_BAR = noStatusBar;
	public static final Flag OVERLAP_TOOLBAR = overlayToolbar;
	public static final Flag TRANSPARENT = overlay;
	public static final Flag TOOLBAR_SHADOW = toolbarShadowVisible;
	public static final Flag BLOCK_BACK = blockBackPress;
	public static final Flag FINISH_ON_BACK = backPressCloseApp;
	public static final Flag NOTIFY_TARGET = requiresCallback;
	public static final Flag REPORT_RESULT = providesCallback;
	/**
	 * From here on, the flags have no earlier counterpart and are created under their own names.
	 */
	public static final Flag RELOAD_ON_RESULT = Flag.of("ReloadOnResult");
	public static final Flag REPLACE = Flag.of("Replace");
	public static final Flag COLLAPSE_TOOLBAR = Flag.of("CollapseToolbar");
	public static final Flag LOGIN_PAGE = Flag.of("LoginPage");
	public static final Flag RICH_TARGET = Flag.of("RichTarget");
	public static final Flag FLAG = Flag.of("Flag");
}

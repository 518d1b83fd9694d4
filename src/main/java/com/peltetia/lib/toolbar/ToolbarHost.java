/*
 * Gives toolbar code a content view and a refresh action.
 */
package com.peltetia.lib.toolbar;

import android.view.View;

public interface ToolbarHost
{
	public View getContentView();
	
	public void refresh();
}

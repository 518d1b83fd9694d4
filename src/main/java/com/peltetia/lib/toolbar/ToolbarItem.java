/*
 * Gives a toolbar item's view for a parent group, and the item's id.
 */
package com.peltetia.lib.toolbar;

import android.view.View;
import android.view.ViewGroup;

public interface ToolbarItem 
{
	public View getView(ViewGroup parent);
	
	public int getId();
}

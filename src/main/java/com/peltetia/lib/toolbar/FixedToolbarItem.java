/*
 * Wraps one ready-made view as a toolbar item: getView returns that view whatever the parent, and
 * the item's id is the view's id.
 */
package com.peltetia.lib.toolbar;

import android.view.View;
import android.view.ViewGroup;

public class FixedToolbarItem implements ToolbarItem
{
	private View view;
	
	public FixedToolbarItem(View view)
	{
		this.view = view;
	}
	
	@Override
	public View getView(ViewGroup parent)
	{
		return view;
	}
	
	@Override
	public int getId()
	{
		return view.getId();
	}
}

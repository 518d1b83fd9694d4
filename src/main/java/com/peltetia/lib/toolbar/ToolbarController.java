/*
 * Abstract access to a toolbar's host, container, indicator, tab view, custom view, mode and
 * gravity. It also holds a ToolbarHider bound to this controller, built by createHelper on the
 * first getHelper call and reused afterwards. Subclasses can override createHelper to supply a
 * different hider.
 */
package com.peltetia.lib.toolbar;

import android.view.View;
import android.view.ViewGroup;
import com.peltetia.lib.toolbar.hider.ToolbarHider;

public abstract class ToolbarController 
{
	public abstract void setExpanded(boolean expanded);
	
	public abstract ToolbarHost getHost();
	
	public abstract ViewGroup getContainer();
	
	public abstract View getIndicator();
	
	public abstract View getTabView();
	
	public abstract View getCustomView();
	
	public abstract int getMode();
	
	public abstract int getGravity();
	
	private ToolbarHider helper;
	
	public ToolbarHider getHelper()
	{
		if (helper == null)
			helper = createHelper();
		
		return helper;
	}
	
	protected ToolbarHider createHelper()
	{
		return new ToolbarHider(this);
	}
}

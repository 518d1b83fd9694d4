/*
 * Gathers a search toolbar, a status bar and a shadow view from one root layout into a toolbar
 * container. Both the toolbar and the host it reports are the search toolbar built in the
 * constructor, and that toolbar is handed the fragment.
 */
package com.peltetia.lib.search;

import android.support.v4.app.Fragment;
import android.view.View;

import com.peltetia.lib.toolbar.ToolbarHost;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.toolbar.view.StatusBarView;

public class SearchToolbarHolder extends ToolbarContainer {

	@Override public ToolbarView getToolbar() {
		return getSearchToolbar();
	}

	@Override public ToolbarHost getHost() {
		return getSearchToolbar();
	}

	public SearchToolbarHolder(View root, Fragment f) {
		super(root);
		toolbar = new SearchToolbar(root.findViewById(R.id.rtl_toolbar));
		((SearchToolbar) toolbar).setFragment(f);
		statusBar = (StatusBarView) root.findViewById(R.id.status_bar);
		shadow = root.findViewById(R.id.shadow);
	}

	public SearchToolbar getSearchToolbar() {
		return (SearchToolbar) super.getToolbar();
	}
}

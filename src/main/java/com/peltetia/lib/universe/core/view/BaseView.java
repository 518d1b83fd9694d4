/*
 * Base for view holders that supplies getView from a private view field and leaves bind to
 * subclasses.
 */
package com.peltetia.lib.universe.core.view;

import android.view.View;

public abstract class BaseView<E> implements ViewHolder<E> {

	private View view;

	@Override
	public View getView() {
		return view;
	}


}

/*
 * Callback that receives a clicked view and its position and returns a boolean result.
 */
package com.peltetia.lib.toolbar;

import android.view.View;

public interface ItemClickListener
{
	public boolean onItemClick(View v, int position);
}

/*
 * Declares the loading view's states, its two buttons and the callback that reports which button
 * was clicked.
 */
package com.peltetia.lib.smartloading;

public interface ILoading {
	enum LoadingState {
		LOADING, STOPPED, MESSAGE;
	}

	public static enum LoadingButton {
		POSITIVE, NEGATIVE;
	}

	public static interface ButtonClickListener {
		void onLoadingButtonClick(LoadingButton btn);
	}

}

/*
 * Shows five equally weighted star images that fill from the left up to the chosen rating.
 * Touching a star sets the rating to that star's position and calls the listener only when the
 * value changes. setRate redraws the stars from a given value without calling the listener.
 */
package ir.quavilin.android.iranapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.quavilin.android.iranapp.R;

public class RatingBarFullWidth extends LinearLayout implements View.OnTouchListener {

	/**
	 * Number of filled stars; a touch sets it to a value from 1 to 5.
	 */
	int rate;

	@TargetApi(11)
	public RatingBarFullWidth(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public RatingBarFullWidth(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public RatingBarFullWidth(Context context) {
		super(context);
		initViews();
	}

	RateChangedListener	rateListener;

	void initViews() {
		for (int i = 0; i < 5; i++) {
			ImageView view = new ImageView(getContext());
			view.setImageResource(R.drawable.rate_empty_large);
			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			view.setLayoutParams(lp);
			view.setOnTouchListener(this);
			addView(view);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView tmp = (ImageView) v;
		boolean color = false;
		// Stars are filled until the touched one has been passed, so touching the third child
		// fills indices 0 to 2, empties 3 and 4, and sets rate to 3.
		for (int i = 0; i < 5; i++) {
			ImageView t = (ImageView) getChildAt(i);
			if (color) {
				t.setImageResource(R.drawable.rate_empty_large);
			} else {
				t.setImageResource(R.drawable.rate_full_large);
			}
			if (t == tmp) {
				if (rate != i + 1) {
					rate = i + 1;
					if (rateListener != null)
						rateListener.onRateChanged(rate);
				}
				color = true;
			}
		}
		// Returning true consumes every touch event on a star, down and up alike, and each event
		// reruns this redraw.
		return true;
	}

	public void setRate(int rate) {
		this.rate = rate;
		// With rate 3 the first three stars are filled and the flag flips after index 2. With rate
		// 0 the flag starts true, so all five stars are empty.
		boolean color = rate == 0;
		for (int i = 0; i < 5; i++) {
			ImageView t = (ImageView) getChildAt(i);
			if (color)
				t.setImageResource(R.drawable.rate_empty_large);
			else
				t.setImageResource(R.drawable.rate_full_large);
			if (i == rate - 1)
				color = true;
		}
	}

	public void setOnRateChangedListener(RateChangedListener l) {
		rateListener = l;
	}

}

package ir.peltetia.smarttabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.peltetia.rtlizer.RtlHelper;
import ir.peltetia.rtlizer.RtlTextView;

/**
 * Horizontal scroller that shows one tab per page of the linked pager and keeps the current tab
 * centred on screen. It hides the scroll bar and fills the viewport so short tab rows still span
 * the full width.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    IAViewPager viewPager;
    private int lastScrollX;
    int unselectedTextColor;
    int selectedTextColor;
    final SlidingTabStrip tabStrip;
	OnTabPageChangeListener pageChangeListener;

    private int tabViewLayoutId;

    private int tabTextViewId;

    private int tabCenterOffset;

    int cachedTabHeight;

	public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        selectedTextColor = getResources().getColor(R.color.white);
        unselectedTextColor = getResources().getColor(R.color.white_inactive);

        int sidePadding = (int) getResources().getDimension(R.dimen.category_tabs_margin);
        // Scrolling to (tab centre - tabCenterOffset) puts that centre at the middle of the
        // display, because the strip is already inset by sidePadding. With a 1080 px display and
        // 16 px padding: 540 - 16 = 524.
        tabCenterOffset = getResources().getDisplayMetrics().widthPixels / 2;
        tabCenterOffset -= sidePadding;

        tabStrip = new SlidingTabStrip(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The strip is wrapped in a LinearLayout so its left and right margins are honoured.
        // HorizontalScrollView takes only one child.
        LinearLayout ll = new LinearLayout(context);
        ll.addView(tabStrip);

        params.leftMargin = sidePadding;
        params.rightMargin = sidePadding;
        tabStrip.setLayoutParams(params);

        addView(ll, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
	 * Set the custom {@link TabColorizer} to be used.
	 * 
	 * If you only require simple custmisation then you can use
	 * {@link #setSelectedIndicatorColors(int...)} and
	 * {@link #setDividerColors(int...)} to achieve similar effects.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
	 * Sets the colors to be used for indicating the selected tab. These colors are treated as a
	 * circular array. Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
	 * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
	 * Providing one color will mean that all tabs are indicated with the same color.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(OnTabPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
	 * Set the {@link IAViewPager} for this header.
     *
     * @param viewPager the ViewPager to link to, or {@code null} to clear any previous link
     */
    public void setViewPager(IAViewPager viewPager) {
        // Old tabs are removed first, so linking again, or linking to null, never leaves stale or
        // duplicate tabs.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new ViewPagerPageListener(this, viewPager.getCurrentItem()));
            populateTabStrip();
			if (RtlHelper.isRtl()) {
				// In right-to-left mode, a tab row narrower than the view sits at the right edge.
				tabStrip.setGravity(Gravity.RIGHT);
			}
            // Posted so the first scroll runs after layout, when the tab widths are known.
            tabStrip.post(new InitialScrollRunnable(this));
        }
    }

    /**
	 * Create a default view to be used for tabs. This is called if no custom tab layout is set.
     */
    protected TextView createDefaultTabView(Context context) {
        RtlTextView textView = new RtlTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Use the theme's selectable item background where available
			TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // On ICS or newer, enable all-caps
			textView.setAllCaps(true);
        }

        // 12 dp converted to pixels. At density 2.0 this is 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    /**
     * Measured text height plus the same 12 dp top and bottom padding the default tab view uses. A
     * result of 0 counts as not cached, so it is measured again.
     */
    public int getTabHeight() {
        if (cachedTabHeight == 0) {
            int textViewHeight = getTextViewHeight();
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            cachedTabHeight = textViewHeight + padding + padding;
        }
        return cachedTabHeight;
	}

	/**
	 * Measures a throwaway 14 sp text view: width at most the display width, height unconstrained.
	 */
	private int getTextViewHeight() {
        RtlTextView textView = new RtlTextView(getContext());
        textView.setText("Text");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.measure(
                MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

	/**
	 * Requires viewPager and its adapter to be non-null. Builds one tab per page. A custom layout
	 * must contain a TextView with tabTextViewId or be a TextView itself. Otherwise tabTitleView
	 * stays null and setTextColor throws, because assert is normally not enabled.
	 */
	private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener(this);

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewLayoutId != 0) {
                // attachToRoot is false: the strip's layout params are used, and the view is added
                // once it is set up.
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && tabView instanceof TextView) {
				tabTitleView = (TextView) tabView;
            }

            assert tabTitleView != null;
            if (i == viewPager.getCurrentItem()) {
                tabTitleView.setTextColor(selectedTextColor);
            } else {
                tabTitleView.setTextColor(unselectedTextColor);
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            // One listener instance is shared by all tabs.
            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Re-scrolls only when something other than scrollToTab moved the scroll position, so
        // ordinary layout passes cost nothing.
        if (viewPager != null && getScrollX() != lastScrollX) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * positionOffset is the fraction of the way from tabIndex toward the next tab. An empty strip
     * or an out-of-range index is ignored.
     */
    final void scrollToTab(int tabIndex, float positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        // This is null for the last tab, so lineW stays 0 and that tab is not centred.
        View nextChild = tabStrip.getChildAt(tabIndex + 1);
        int offset = (int) (positionOffset * selectedChild.getWidth());

        int lineW = 0;
        int lineH = 0;
        int lineT = selectedChild.getLeft();
        int lineB = selectedChild.getRight();
        if (nextChild != null) {
            // Interpolate toward the next tab's bounds
            lineW = (int) (nextChild.getLeft() * positionOffset +
                    lineT * (1.0f - positionOffset));
            lineH = (int) (nextChild.getRight() * positionOffset +
                    lineB * (1.0f - positionOffset));
            // Half the width of the span interpolated between this tab and the next. Example: tab
            // 0..200, next 200..300, offset 0.5 gives 100..250, so lineW = 75.
            lineW = (lineH - lineW) / 2;
        }


        int newScrollX = selectedChild.getLeft() + offset;

        // The first tab at rest keeps scrollX at its left edge (0), so the strip starts flush
        // instead of centring it.
        if (tabIndex > 0 || offset > 0) {
            // Past the first tab or mid-scroll, center the tab using the offset
            newScrollX += lineW - tabCenterOffset;
        }

        // Remembered so onLayout can tell whether the scroll was changed elsewhere.
        lastScrollX = newScrollX;
        scrollTo(newScrollX, 0);
    }

}

/*
 * Lays out the tab strip under the toolbar and changes its look once when tabs are ready. Before
 * showTabs, the tabs are invisible but still take space, and shadowBeforeTabs is shown. Afterwards
 * the tabs and the lower shadow are visible.
 */
package ir.quavilin.peltetia.universe.global.division;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltetia.lib.tabs.RtlTabLayout;

import ir.quavilin.android.iranapp.R;

public class DivisionToolbarWrapper extends LinearLayout {

    private boolean tabsShown;

    private RtlTabLayout tlTabs;
    private View shadowBeforeTabs;
    private View shadow;

    public DivisionToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tlTabs = (RtlTabLayout) findViewById(R.id.tl_tabs);
        shadowBeforeTabs = findViewById(R.id.shadowBeforeTabs);
        shadow = findViewById(R.id.shadow);
        tlTabs.setVisibility(INVISIBLE);
        shadowBeforeTabs.setVisibility(VISIBLE);
        shadow.setVisibility(GONE);
    }

    public RtlTabLayout getTlTabs() {
        return tlTabs;
    }

    public void showTabs() {
        // The guard matters because shadowBeforeTabs is removed from its parent rather than
        // hidden. A second run would get null from getParent() on the detached view.
        if (tabsShown) {
            return;
        }
        tabsShown = true;
        tlTabs.setVisibility(VISIBLE);
        ((ViewGroup) shadowBeforeTabs.getParent()).removeView(shadowBeforeTabs);
        shadow.setVisibility(VISIBLE);
    }
}

/*
 * Renders a Header. After inflation it finds the title, description and more text views and loads
 * the default more label; bind fills those views from the header and wires up its click target.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;

public class HeaderView extends FrameLayout implements ViewHolder<Header> {

    private TextView titleView;

    private TextView descriptionView;

    private TextView moreView;

    private String moreText;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        moreView = (TextView) findViewById(R.id.tv_more);
        moreText = getResources().getString(R.string.more);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void bind(Header h) {
        // A null header hides the whole view. A non-null one makes the view visible again, since
        // an earlier bind may have hidden it.
        if (h == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (titleView != null) titleView.setText(h.getTitle());
        ViewUtils.setTextOrGone(descriptionView, h.getDescription());
        // When isNoMore is true the more label is hidden and its text is left unchanged.
        if (h.isNoMore()) {
            moreView.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
            // A null or empty more text falls back to the string resource loaded in
            // onFinishInflate.
            moreView.setText(TextUtils.isEmpty(h.getMore()) ? moreText : h.getMore());
        }
        if (h.getTarget() == null) {
            // Clearing the listener matters when the view is reused, so a header without a target
            // does not keep an earlier header's click action.
            setOnClickListener(null);
        } else {
            setOnClickListener(new IaTargetClickListener(h.getTarget()));
        }
    }

    @Override
    public View getView() {
        return this;
    }

}

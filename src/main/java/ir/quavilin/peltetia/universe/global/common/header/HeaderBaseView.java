/*
 * Base for element views that contain a HeaderView with id v_header; each bound element's header
 * is forwarded to it. Subclasses can override bindViews to look up more children.
 */
package ir.quavilin.peltetia.universe.global.common.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;

/**
 * Provides a binding for {@code v_header}.
 */
public abstract class HeaderBaseView<E extends HeaderElement>
        extends FrameLayout implements ViewHolder<E> {

    protected HeaderView headerView;

    public HeaderBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    protected void bindViews() {
        // Runs from onFinishInflate, so the lookup happens only after the children exist.
        headerView = (HeaderView) findViewById(R.id.v_header);
    }

    @Override
    public void bind(E element) {
        // A null element leaves the header untouched. A null header is still passed on, and
        // HeaderView then hides itself.
        if (element == null) return;
        if (headerView != null) {
            headerView.bind(element.getHeader());
        }
    }

    @Override
    public View getView() {
        return this;
    }
}

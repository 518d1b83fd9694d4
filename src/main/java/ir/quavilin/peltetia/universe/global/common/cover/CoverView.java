/*
 * Shows a Cover in a RecyclerView row. After inflation it finds the image, play icon and text
 * views, and bind copies the cover's image, video flag, text, color and target into them. The same
 * class also acts as an item decorator that spaces rows vertically.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.ItemDecorator;

public class CoverView extends FrameLayout
        implements ViewHolder<Cover>, ItemDecorator {

    private UniverseImageView coverImage;

    private View playView;

    private TextView textView;

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups wait until inflation has finished, because the children do not exist
        // before then, and bind relies on these references.
        bindViews();
    }

    private void bindViews() {
        coverImage = (UniverseImageView) findViewById(R.id.iv_cover);
        playView = findViewById(R.id.iv_play);
        textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void bind(Cover cover) {
        // A null cover leaves the views as the previous bind left them.
        if (cover == null) return;
        coverImage.bind(cover);
        // The play icon and text view may be absent from the layout, so each is checked for null;
        // the icon is visible only when the cover is marked as video.
        if (playView != null) {
            if (cover.isAsVideo()) {
                playView.setVisibility(VISIBLE);
            } else {
                playView.setVisibility(GONE);
            }
        }
        if (textView != null) {
            ViewUtils.setTextOrGone(textView, cover.getText());
            // parseColorOr is given Color.BLACK as the fallback for the cover's text color.
            textView.setTextColor(ViewUtils.parseColorOr(cover.getTextColor(), Color.BLACK));
        }
        if (cover.getTarget() == null) {
            setClickable(false);
        } else {
            setOnClickListener(new IaTargetClickListener(cover.getTarget()));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int dp4 = UiConstants.DP_4;
        int position = parent.getChildAdapterPosition(view);
        // The item at adapter position 0 gets no top gap, and every other item gets a DP_4 gap
        // above it.
        outRect.top = (position == 0) ? 0 : dp4;
        int size = parent.getAdapter().getItemCount();
        outRect.bottom = (position == size - 2) ? 0 : dp4;
    }

    /**
     * Gives callers outside the class direct access to the image view.
     */
    public UniverseImageView getIvCover() {
        return coverImage;
    }

}

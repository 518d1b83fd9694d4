/*
 * A layout that shows a comment's info text, which a header view expands and collapses.
 * onFinishInflate looks up the text view, so bind works only after inflation. bind sets the text,
 * lets the holder's ExpandCollapseAnimator size this view, and points the header's clicks at that
 * animator. InfoData keeps the text and its animator together, so state stays with the data rather
 * than with the recycled view.
 */
package ir.quavilin.peltetia.universe.comment.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.view.ExpandCollapseAnimator;

public class CommentInfoView extends RelativeLayout {
    private TextView infoText;

    public CommentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Found once here, so bind relies on the layout holding R.id.tv_info.
        infoText = (TextView) findViewById(R.id.tv_info);
    }

    public void bind(View header, InfoData holder) {
        // A null holder leaves the text, height and the header's old listener unchanged.
        if (holder == null) return;

        infoText.setText(holder.text);
        // The height comes from the holder's animator, so a reused view takes this comment's
        // state.
        holder.action.applyLayoutHeight(this);

        // Replaces any earlier listener, so clicks toggle the holder bound last.
        header.setOnClickListener(new InfoClickListener(holder));
    }

    /**
     *  Toggles the info view when the header is clicked
     */
    private class InfoClickListener implements View.OnClickListener {

        private InfoData info;
        private InfoClickListener(InfoData info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            info.action.toggle(CommentInfoView.this);
        }
    }

    /**
     * Pairs the info text with one animator for its whole life.
     */
    public static class InfoData {
        public final String text;
        public final ExpandCollapseAnimator action;

        public InfoData(String text) {
            this.text = text;
            this.action = new ExpandCollapseAnimator();
        }
    }
}

/*
 * Comment card for the detail screen, built on CommentView. It hides the reply button and disables
 * header clicks. Tapping the card opens the comment's target instead.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltetia.lib.smartutils.ui.ViewUtils;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.comment.CommentView;

public class DetailCommentView extends CommentView<Comment> {
    public DetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // INVISIBLE rather than GONE keeps the button's space, so the card's layout keeps the same
        // spacing as when the button is shown.
        findViewById(R.id.iv_btnReply).setVisibility(View.INVISIBLE);
        // The header may be missing from the layout, so it is checked before its foreground
        // drawable is cleared.
        if (getVHeader() != null)
            getVHeader().setForeground(null);
    }

    @Override
    public void bind(Comment view) {
        super.bind(view);

        // Runs after super.bind, so the header stays unclickable whatever the base bind did.
        if (getVHeader() != null)
            getVHeader().setClickable(false);

        // With a null comment the card keeps whatever click listener it already had.
        if (view == null) return;

        setOnClickListener(new IaTargetClickListener(view.getTarget()));
    }

    @Override
    protected void setHeaderBackground(View vHeader, Comment view) {
        // The header colour comes from the user's colour string. If it does not parse, colour 0 is
        // used, which is fully transparent.
        vHeader.setBackgroundColor(ViewUtils.parseColorOr(view.getUser().getColor(), 0));
    }

    /**
     * Leaves outRect as passed in, so this view adds no item offsets of its own.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

}

/*
 * A tappable row on the detail screen that leads to the comments, with the GoComments element that
 * feeds it. fromDetail copies a Detail's comments. It also copies the detail's comments target,
 * but only when comments exist. On tap, the view shows a toast if the list is null or empty.
 * Otherwise it passes the element's target to IaTargetClickListener.handleTarget.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.detail.Detail;

import java.util.List;

public class GoCommentsView extends FrameLayout implements ViewHolder<GoCommentsView.GoComments> {
    private TextView commentsText;

    public GoCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // commentsText is set only here, so bind has to run after inflation has finished.
        commentsText = (TextView) findViewById(R.id.tv_goComments);
    }

    @Override
    public void bind(final GoComments goComments) {
        if (goComments == null) {
            return;
        }

        // The label is a fixed string resource; nothing from goComments is displayed.
        commentsText.setText(R.string.go_comments);
        // The listener captures this goComments, so each bind replaces the previous listener along
        // with the element it held.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at click time on the bound element. A null or empty list shows
                // the toast and does not navigate.
                if (goComments.getComments() == null || goComments.getComments().isEmpty()) {
                    CommonUtils.makeToast(getContext(), "تا کنون برای این برنامه نظری ثبت نشده است").show();
                } else {
                    IaTargetClickListener.handleTarget(getContext(), goComments.getTarget());
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class GoComments extends Element {

        /**
         * Presets the atom to UniverseAtoms.goComments.
         */
        public static GoCommentsBuilder newBuilder() {
            return new $AutoValue_GoCommentsView_GoComments.Builder()
                    .setAtom(UniverseAtoms.goComments);
        }

        /**
         * Serialized under the key "cs". The value may be null, which the click handler treats the
         * same as an empty list.
         */
        @SerializedName("cs")
        public abstract List<Comment.Basic> getComments();

        @AutoValue.Builder
        public static abstract class GoCommentsBuilder extends ElementBuilder<GoCommentsBuilder, GoComments> {

            public abstract GoCommentsBuilder setComments(List<Comment.Basic> comments);

            /**
             * Example: with 3 comments and a non-null comments target, both comments and target
             * are set. With 0 comments, comments is set to the empty list and the target is left
             * as it was.
             */
            public GoCommentsBuilder fromDetail(Detail detail) {
                // Comments are copied first, so they are set even when the checks below return
                // early.
                setComments(detail.getComments());

                if (detail.getCommentsTarget() == null)
                    return this;

                // the comments target is only set when there are comments to show
                if (detail.getComments() == null || detail.getComments().size() == 0)
                    return this;

                setTarget(detail.getCommentsTarget());

                return this;
            }
        }
    }
}

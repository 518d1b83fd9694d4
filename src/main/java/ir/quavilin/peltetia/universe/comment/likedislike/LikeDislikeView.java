/*
 * Shows the like and dislike counts for a Rating and lets the user vote by tapping either side.
 * The child views are looked up once after inflation. bind sets the counts, highlight colors,
 * icons and tap handlers from a Rating. A tap passes that side's URL to LikeSender, whose success
 * callback feeds the returned Rating back into bind, so the same view redraws itself after each
 * vote.
 */
package ir.quavilin.peltetia.universe.comment.likedislike;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.comment.Rating;

/**
 * Must be inflated from a layout that contains the six ids looked up in findViews; the view fields
 * stay null until onFinishInflate has run, so calling bind before then would fail.
 */
public class LikeDislikeView extends RtlLinearLayout implements ViewHolder<Rating> {

    protected TextView likeCount;
    protected TextView dislikeCount;
    protected ImageView likeButton;
    protected ImageView dislikeButton;
    protected View likeLayout;
    protected View dislikeLayout;

    public LikeDislikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup happens here and not in the constructor because the children are attached
        // only once inflation finishes.
        findViews();
    }

    private void findViews() {
        likeCount = (TextView) findViewById(R.id.tv_likeCount);
        dislikeCount = (TextView) findViewById(R.id.tv_disLikeCount);
        likeButton = (ImageView) findViewById(R.id.iv_btnLike);
        dislikeButton = (ImageView) findViewById(R.id.iv_btnDislike);
        likeLayout = findViewById(R.id.rl_like);
        dislikeLayout = findViewById(R.id.rl_dislike);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(Rating data) {
        // A null rating leaves whatever the previous bind drew on screen unchanged.
        if (data == null) return;

        likeCount.setText(String.valueOf(data.getLikes()));
        dislikeCount.setText(String.valueOf(data.getDislikes()));

        // Each side is drawn from its own flag alone; e.g. a Rating with 12 likes, isLiked true
        // and isDisliked false shows "12" in the liked color with the ic_liked icon, while the
        // dislike side gets the neutral color and the ic_dislike_non icon.
        if (data.isLiked()) {
            likeCount.setTextColor(Color.parseColor("#4caf50"));
            likeButton.setImageResource(R.drawable.ic_liked);
        } else {
            likeCount.setTextColor(Color.parseColor("#757575"));
            likeButton.setImageResource(R.drawable.ic_like_non);
        }

        if (data.isDisliked()) {
            dislikeCount.setTextColor(Color.parseColor("#b52d2e"));
            dislikeButton.setImageResource(R.drawable.ic_disliked);
        } else {
            dislikeCount.setTextColor(Color.parseColor("#757575"));
            dislikeButton.setImageResource(R.drawable.ic_dislike_non);
        }

        // A side with no vote URL is disabled instead of being given a handler; when a URL is
        // present, a new listener replaces the old one, so taps use the URL of the latest rating.
        if (TextUtils.isEmpty(data.getLikeUser())) {
            likeLayout.setEnabled(false);
        } else {
            likeLayout.setEnabled(true);
            likeLayout.setOnClickListener(new LinkClickListener(data.getLikeUser()));
        }
        if (TextUtils.isEmpty(data.getDislikeUser())) {
            dislikeLayout.setEnabled(false);
        } else {
            dislikeLayout.setEnabled(true);
            dislikeLayout.setOnClickListener(new LinkClickListener(data.getDislikeUser()));
        }
    }

    /**
     * Holds one vote URL; it can call the outer view's bind because it is an inner, non-static
     * class.
     */
    public class LinkClickListener implements OnClickListener {

        private String url;

        private LinkClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {

            // LikeSender ignores this call while current() still finds a registered sender, so
            // rapid taps start at most one request.
            LikeSender.send(url, new LikeSender.SuccessCallback() {
                @Override
                public void onSuccess(Rating output) {
                    applyRating(output);
                }
            });
        }

        private void applyRating(Rating data) {
            // Rebinding refreshes the counts, colors and both click handlers from the rating the
            // server returned.
            if (data != null) bind(data);
        }
    }

}

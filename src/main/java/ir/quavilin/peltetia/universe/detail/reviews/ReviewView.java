/*
 * Shows one review row made of an image, a title and a divider, and opens the review's link when
 * the row is tapped. Child views are looked up once inflation finishes, and after that bind fills
 * them from a ReviewItem.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.FitImageView;

import java.io.Serializable;

public class ReviewView extends LinearLayout implements ViewHolder<ReviewView.ReviewItem>, ContextAware {


    private FitImageView image;
    private TextView title;
    private View divider;
    private View row;
    private Object context;

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        image = findViewById(R.id.iv_image);
        title = findViewById(R.id.tv_title);
        divider = findViewById(R.id.v_divider);
        row = findViewById(R.id.rl_review);
    }

    @Override
    public void bind(ReviewItem data) {
        // A null item leaves the row showing whatever it last held.
        if (data == null) {
            return;
        }
        image.setImageUrl(data.imageUrl);
        title.setText(data.title);
        // Only the divider follows hidden; the row itself stays visible.
        divider.setVisibility(data.hidden ? GONE : VISIBLE);
        // Each bind replaces the listener, so a tap opens the link of the item bound last.
        row.setOnClickListener(view -> openReviewLink(data, view));
    }

    private static void openReviewLink(ReviewItem data, View view) {
        // The url is parsed as given and handed to whichever app handles ACTION_VIEW for it,
        // started from the tapped view's context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.url));
        view.getContext().startActivity(intent);
    }

    @Override
    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Item parsed from JSON keys t, i and u. hidden is set in code, by Reviews.create for the last
     * item. Serializable, so a Reviews or Detail element holding it can be written to a parcel.
     */
    public static class ReviewItem implements Serializable {

        @SerializedName("t")
        private String title;
        @SerializedName("i")
        private String imageUrl;
        @SerializedName("u")
        private String url;
        // When set, the divider below this review is hidden.
        private boolean hidden;

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }

}

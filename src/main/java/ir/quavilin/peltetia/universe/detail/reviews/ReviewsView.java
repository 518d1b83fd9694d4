/*
 * Shows a titled section listing review rows, one ReviewView per item of a bound Reviews element.
 * A bind of an element with the same id as the one already shown is skipped; otherwise the
 * container is cleared and refilled. Reviews is the element type itself, with a Gson adapter
 * factory, a builder and a create helper that marks the last item and gives the element a fresh
 * random id.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.List;
import java.util.UUID;

public class ReviewsView extends RtlLinearLayout implements ViewHolder<ReviewsView.Reviews>, ContextAware {

    private LinearLayout reviewsContainer;
    private TextView title;

    private Reviews reviews;
    private Object context;

    public ReviewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        reviewsContainer = findViewById(R.id.ll_reviews);
        title = findViewById(R.id.tv_title);
    }

    @Override
    public void bind(Reviews data) {
        if (data == null) {
            return;
        }
        // The id check keeps a repeated bind of the same element from rebuilding every row.
        if (reviews != null && reviews.getId().equals(data.getId())) {
            return;
        }
        reviews = data;
        title.setText(R.string.inMedia);
        reviewsContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(reviewsContainer.getContext());
        // The container was just emptied, so getChildAt(i) is null on each pass and every item
        // gets a newly inflated row appended in order.
        for (int i = 0; i < data.getReviews().size(); i++) {
            ReviewView reviewView = (ReviewView) reviewsContainer.getChildAt(i);
            if (reviewView == null) {
                // Inflating without attaching lets the row take layout parameters from the
                // container before addView adds it.
                reviewView = (ReviewView) layoutInflater.inflate(R.layout.app_review, reviewsContainer, false);
                reviewsContainer.addView(reviewView);
            }
            reviewView.setVisibility(VISIBLE);
            // Each row receives the same context object this view was given.
            reviewView.setContext(context);
            reviewView.bind(data.getReviews().get(i));
        }
    }

    @Override
    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Reviews extends Element {

        public static TypeAdapter<Reviews> typeAdapter(Gson gson) {
            // Returns whatever Element.applyDefaultFlags makes of the new adapter.
            return Element.applyDefaultFlags(
                    new $AutoValue_ReviewsView_Reviews.ReviewsTypeAdapter(gson)
            );
        }

        public static ReviewsBuilder builder() {
            return new $$AutoValue_ReviewsView_Reviews.ReviewsBuilderImpl();
        }

        /**
         * The list must hold at least one item, since an empty list fails on get(-1). The last
         * item is marked hidden in place. The id is a fresh random UUID, so two created instances
         * do not share an id in bind.
         */
        public static ReviewsBuilder create(List<ReviewView.ReviewItem> reviews) {
            // The last review shows no divider below it.
            reviews.get(reviews.size() - 1).setHidden(true);
            // The caller still has to set flags before building, since the builder rejects a
            // missing flags value.
            return builder().setReviews(reviews)
                    .setAtom(UniverseAtoms.reviews)
                    .setId(UUID.randomUUID().toString());
        }

        /**
         * Required: the constructor and the builder reject null, though they accept an empty list.
         */
        public abstract List<ReviewView.ReviewItem> getReviews();

        @AutoValue.Builder
        public static abstract class ReviewsBuilder
                extends Element.ElementBuilder<ReviewsBuilder, Reviews> {

            public abstract ReviewsBuilder setReviews(List<ReviewView.ReviewItem> reviews);

        }
    }

}

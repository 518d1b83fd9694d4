/*
 * Shows a rating bar for a detail item and passes a chosen star count to a presenter. The Model
 * carries a package name, comment URL and user comment copied from a Detail, plus a
 * DetailPresenter reference attached after building. bind installs a presenter factory built from
 * that reference, clears the bar and listens for changes. Each change clears the bar again and,
 * for a positive rating, calls rateApp with the package name, comment URL and whole-star count.
 */
package ir.quavilin.peltetia.universe.detail.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.view.IARatingBar;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.comment.Comment;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.detail.DetailPresenter;
import ir.quavilin.peltetia.universe.presenter.PresenterLinearLayout;

public class DetailRateView extends PresenterLinearLayout<DetailRatePresenter> implements ViewHolder<DetailRateView.Model> {

    private static String TAG = "DetailRateView ";
    private IARatingBar ratingBar;

    public DetailRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ratingBar stays null until inflation finishes, and bind depends on it; the layout must
        // contain rb_rate as an IARatingBar.
        ratingBar = (IARatingBar) findViewById(R.id.rb_rate);
    }

    @AutoValue
    public static abstract class Model extends Element {

        /**
         * Transient, and outside equals, hashCode and the parcel, so a model read back from JSON
         * or a Parcel has no presenter until setDetailPresenter is called.
         */
        public transient DetailPresenter detailPresenter;
        public static TypeAdapter<Model> typeAdapter(Gson gson) {
            return applyDefaultFlags(new $AutoValue_DetailRateView_Model.ModelTypeAdapter(gson))
                    .setAtom(UniverseAtoms.detailRate);
        }

        public static Model.ModelBuilder builder() {
            // Presets atom, so build only needs the other required values (flags, packageName,
            // commentUrl).
            return new $$AutoValue_DetailRateView_Model.AutoValueModelBuilder().setAtom(UniverseAtoms.detailRate);
        }

        /**
         * setPackageName and setCommentUrl throw NullPointerException if the Detail returns null
         * for either; the presenter is attached after build because it is not a built value.
         */
        public static Model create(final DetailPresenter presenter, Detail detail) {
            return DetailRateView.Model
                    .builder()
                    .setPackageName(detail.getPackageName())
                    .setCommentUrl(detail.getCommentUrl())
                    .setUserComment(detail.getUserComment())
                    .build()
                    .setDetailPresenter(presenter);
        }


        public DetailRateView.Model setDetailPresenter(DetailPresenter presenter) {
            detailPresenter = presenter;
            return this;
        }

        public abstract String getPackageName();
        public abstract String getCommentUrl();
        public abstract Comment getUserComment();

        @AutoValue.Builder
        public static abstract class ModelBuilder extends Element.ElementBuilder<Model.ModelBuilder, Model> {
            public abstract Model.ModelBuilder setUserComment(Comment userComment);
            public abstract Model.ModelBuilder setPackageName(String packageName);
            public abstract Model.ModelBuilder setCommentUrl(String commentUrl);
        }
    }

    /**
     * Each call creates a new DetailRatePresenter around the model's detailPresenter, which may be
     * null for a model that was never given one.
     */
    private static DetailRatePresenter newPresenter(Model model) {
        return new DetailRatePresenter(model.detailPresenter);
    }

    @Override
    public void bind(final Model model) {
        if (model == null) {
            return;
        }
        // The factory captures this model, so a presenter it creates wraps this model's
        // detailPresenter.
        setPresenterFactory(() -> newPresenter(model));
        // Any listener left from an earlier bind still receives this reset, but it sees rating 0,
        // which onRatingChanged ignores.
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> onRatingChanged(model, ratingBar1, rating, fromUser));
    }

    // The bar is cleared at once; a chosen rating is handed to the presenter.
    private void onRatingChanged(Model model, RatingBar ratingBar, float rating, boolean fromUser) {
        // This call runs the listener again with rating 0; the positive check below stops that
        // second pass from calling rateApp.
        this.ratingBar.setRating(0);
        if (rating > 0) {
            // The cast truncates, so a rating of 3.5 is sent as 3.
            getPresenter().rateApp(model.getPackageName(), model.getCommentUrl(), (int) rating);
        }
    }

    @Override
    public View getView() {
        // The layout is its own holder view.
        return this;
    }
}

/*
 * Binds a Cover element into a frame holding an image, an overlay and a play button. bind() hides
 * the whole frame for a null cover. Otherwise it colors the image background, derives the image
 * height from the cover's aspect ratio and the stored screen side, and installs a click that opens
 * the video dialog only when a video URL is present. reset() and reveal() touch only the overlay,
 * so a caller hides it first and later plays the circular reveal, which reports progress to a
 * ViewPropertyAnimatorListener. Cover carries the bound fields and is built from an AppElement or
 * read with a Gson adapter.
 */
package ir.quavilin.peltetia.universe.detail.cover;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import io.codetail.animation.ViewAnimationUtils;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.FitImageView;
import ir.quavilin.peltetia.core.model.DeviceInfo;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.animator.Resettable;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.list.Selectable;
import ir.quavilin.peltetia.universe.misc.video.VideoInfoDialog;

/**
 * Shows the detail-page cover image, sized to the screen's smallest side, with a play button when
 * the cover has a video. reset() hides the overlay view, and reveal() shows it again with a
 * circular animation.
 */
public class DetailCoverView extends FrameLayout implements ViewHolder<DetailCoverView.Cover>, Resettable {
    private FitImageView coverImage;
    private View coverOverlay;
    /**
     * Holds the display's smallest side, not its width. It and the three views are set in
     * onFinishInflate, so bind() must run only after inflation completes.
     */
    private int screenWidth;
    private View playBtn;

    public DetailCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayerType();
    }

    private void initLayerType() {
        // Below API 18 the whole view is drawn through a software layer; on 18 and later the
        // default layer type is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverOverlay = findViewById(R.id.v_cover);

        screenWidth = DeviceInfo.DisplayInfo.getInstance(getContext()).getSmallestSide();

        coverImage = (FitImageView) findViewById(R.id.iv_cover);
        playBtn = findViewById(R.id.iv_play);
    }

    /**
     * Falls back to the colorAccent resource whenever parsing yields null, e.g. "#FF0000" gives
     * opaque red, while an empty string or "zz" gives the accent color.
     */
    private int getBackgroundColor(String s) {
        Integer get = parseColorOrNull(s);
        if (get != null) return get;
        return ResourcesCompat.getColor(getContext().getResources(), R.color.colorAccent, null);
    }

    private Integer parseColorOrNull(String s) {
        // Null and empty strings return null without calling the parser, and any exception thrown
        // by Color.parseColor is turned into null the same way.
        if (TextUtils.isEmpty(s)) return null;
        try {
            return Color.parseColor(s);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void bind(Cover value) {
        // A null cover collapses the image to zero height and removes the frame from layout. The
        // play button and click state keep whatever an earlier bind set.
        if (value == null) {
            coverImage.getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        
        String videoUrl = value.getVideoUrl();
        // A null or empty URL hides the play button and leaves the frame neither clickable nor
        // enabled.
        if (TextUtils.isEmpty(videoUrl)) {
            playBtn.setVisibility(GONE);
            setClickable(false);
            setEnabled(false);
        } else {
            playBtn.setVisibility(VISIBLE);
            setEnabled(true);
            // setOnClickListener also marks the view clickable again, which undoes
            // setClickable(false) from an earlier bind without a video. The lambda captures only
            // the URL.
            setOnClickListener(v -> playVideo(videoUrl, v));
        }

        setVisibility(VISIBLE);
        coverImage.setBackgroundColor(getBackgroundColor(value.getBackgroundColor()));
        // The width is stretched to screenWidth and the height follows the ratio, rounded up. With
        // screenWidth 1080 and a 1024x500 image, 1080 / 1024 * 500 = 527.34, so the height is 528.
        // An image width of 0 makes the float infinite, which the int cast clamps to
        // Integer.MAX_VALUE, or NaN, and so 0, when the height is also 0.
        coverImage.getLayoutParams().height = (int) Math.ceil(
                ((float) screenWidth / (float) value.getImageWidth()) * (float) value.getImageHeight());
        coverImage.setImageUrl(value.getImageUrl());
    }

    private static void playVideo(String url, View v) {
        VideoInfoDialog.show(url);
    }

    @Override
    public void reset() {
        // Only the overlay is hidden. The image, its background color and the play button keep
        // what bind() set, so reveal() can bring the overlay back over them.
        coverOverlay.setVisibility(GONE);
    }

    @TargetApi(11)
    public void reveal(ViewPropertyAnimatorListener listener) {
        // The radius below comes from these sizes. If the overlay has not been laid out yet, both
        // are 0 and so is the radius.
        Log.i("detailCoverViw", coverOverlay.getWidth() + "---" + coverOverlay.getHeight());
        coverOverlay.setVisibility(VISIBLE);
        // distance from the bottom center to a top corner, so the reveal covers the whole view
        int radius = (int) Math.sqrt(
                Math.pow((coverOverlay.getWidth()/2), 2) + Math.pow(coverOverlay.getHeight(), 2));
        // The centre is the bottom middle of the overlay. For 1080x500 the radius is sqrt(540² + 500²) ≈
        // 735. With an odd width, integer division drops the half pixel.
        Animator anim = ViewAnimationUtils.createCircularReveal(coverOverlay, coverOverlay.getWidth() / 2, coverOverlay.getHeight(), 0, radius);
        // The callbacks forward the overlay rather than the animator, so the listener receives the view as
        // it would from a ViewPropertyAnimator. Repeats are ignored.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(coverOverlay);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(coverOverlay);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(coverOverlay);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.setDuration(250);
        anim.start();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Element value for one cover. bind() reads its color string, image URL, image size and video
     * URL, and every cover reports itself selectable.
     */
    @AutoValue
    public static abstract class Cover extends Element implements Selectable {

        /**
         * Returns a builder with the atom already set, so callers still call build(). Any
         * exception while reading the AppElement, such as one from a null detail cover, is caught.
         * The message and the element as JSON are logged to Crashlytics, and if building that log
         * fails, the original exception is reported instead. Either way the method returns null.
         */
        public static Cover.CoverBuilder fromAppElement(AppElement element) {
            try {
                // 1024x500 is used when the cover has no size
                return builder()
                        .setTitle(element.getName())
                        .setImageUrl(element.getDetailCover().getUrl())
                        .setBackgroundColor(element.getDetailCover().getBackColor())
                        .setImageWidth(element.getDetailCover().getDimension() != null ?
                                element.getDetailCover().getDimension().width() : 1024)
                        .setImageHeight(element.getDetailCover().getDimension() != null ?
                                element.getDetailCover().getDimension().height() : 500)
                        .setVideoUrl(element.getDetailCover().getVu());
            } catch (Exception e) {
                try {
                    Crashlytics.log(1000, DetailCoverView.class.getSimpleName(),
                            e.getMessage() + "\n" + "app=" + new Gson().toJson(element));
                } catch (Exception e2) {
                    Crashlytics.logException(e);
                }
            }
            return null;
        }

        public static Cover.CoverBuilder builder() {
            // Presets the atom to UniverseAtoms.instance, so callers only need to set the cover
            // fields.
            return new $$AutoValue_DetailCoverView_Cover.CoverBuilder().setAtom(UniverseAtoms.instance);
        }

        public abstract String getTitle();
        public abstract String getImageUrl();
        public abstract String getBackgroundColor();
        public abstract String getVideoUrl();
        public abstract int getImageWidth();
        public abstract int getImageHeight();

        @Override
        public Element.ElementBuilder toElementBuilder() {
            // Delegates to toCoverBuilder, so generic Element code receives a builder typed for
            // Cover.
            return toCoverBuilder();
        }

        public abstract Cover.CoverBuilder toCoverBuilder();

        @AutoValue.Builder
        public static abstract class CoverBuilder extends Element.ElementBuilder<Cover.CoverBuilder, Cover> {

            public abstract Cover.CoverBuilder setImageWidth(int imageWidth);
            public abstract Cover.CoverBuilder setImageHeight(int imageHeight);
            public abstract Cover.CoverBuilder setTitle(String title);
            public abstract Cover.CoverBuilder setImageUrl(String imageUrl);
            public abstract Cover.CoverBuilder setBackgroundColor(String backgroundColor);
            public abstract Cover.CoverBuilder setVideoUrl(String videoUrl);
        }

        public static TypeAdapter<Cover> typeAdapter(Gson gson) {
            // Wraps the Cover Gson adapter with Element's default flags and gives it
            // UniverseAtoms.instance as its default atom.
            return Element.applyDefaultFlags(new $AutoValue_DetailCoverView_Cover.CoverGsonAdapter(gson))
                    .withDefaultAtom(UniverseAtoms.instance);
        }

        @Override
        public boolean isSelectable() {
            return true;
        }
    }
}

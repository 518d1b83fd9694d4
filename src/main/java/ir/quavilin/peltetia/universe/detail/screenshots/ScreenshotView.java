/*
 * Displays one screenshot image, with optional play and retry controls, inside a
 * ScreenshotGroupView strip. bind loads the image and attaches click handlers for the bound
 * Screenshot. A tap opens the group's large view, or reloads the image while the retry button is
 * showing, and the play button opens a video dialog. Load results go to the presenter, which the
 * group sets before binding. The Screenshot value type, with its short JSON names, is declared
 * here too.
 */
package ir.quavilin.peltetia.universe.detail.screenshots;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlFrameLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;
import com.squareup.picasso.Callback;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.ImageUtilsKtKt;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.common.ui.FitImageView;
import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.misc.video.VideoInfoDialog;

public class ScreenshotView extends RtlFrameLayout implements ViewHolder<ScreenshotView.Screenshot>, ContextAware {
    /**
     * Set by the group's adapter before bind runs; taps and load callbacks both call into it.
     */
    private ScreenshotGroupView presenter;
    private FitImageView image;
    private ImageView retryButton;
    private ImageView playButton;
    private Object context;

    public ScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (FitImageView) findViewById(R.id.iv_screenshot);
        playButton = (ImageView) findViewById(R.id.iv_play);
        retryButton = (ImageView) findViewById(R.id.iv_retry);
    }

    /**
     * Null models are ignored. The listeners are recreated on every bind so that they capture the
     * current screenshot, which matters when a recycled view is bound again.
     */
    @Override
    public void bind(Screenshot screenshot) {
        if (screenshot == null) return;

        bindScreenshot(screenshot);

        setOnClickListener(new ScreenshotClickListener(screenshot));
        playButton.setOnClickListener(new PlayClickListener(screenshot));
        // TextUtils.isEmpty treats both null and "" as empty, so the play button appears only for
        // a non-empty videoUrl.
        playButton.setVisibility(TextUtils.isEmpty(screenshot.videoUrl()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts or restarts the load, hiding the retry button first so that after a retry tap it
     * stays hidden until a new error.
     */
    private void bindScreenshot(Screenshot screenshot) {
        retryButton.setVisibility(View.GONE);
        image.setDimension(screenshot.dimension());
        // The image URL is built from imageUrl().
        ImageUtilsKtKt.displayImage(Urls.getUrl(screenshot.imageUrl()), image, null, false, null, new PicassoLoadCallback(screenshot), null);
    }

    public void setPresenter(ScreenshotGroupView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return this;
    }


    private class ScreenshotClickListener implements OnClickListener {
        private Screenshot screenshot;

        private ScreenshotClickListener(Screenshot c) {
            this.screenshot = c;
        }

        @Override
        public void onClick(View v) {
            // A visible retry button means the last load failed, so the tap reloads the image
            // instead of opening the large view.
            if (retryButton.getVisibility() == View.VISIBLE) {
                bindScreenshot(screenshot);
                return;
            }

            presenter.openLargeView(screenshot);
        }
    }

    /**
     * Shows the video dialog for the screenshot's videoUrl; bind hides this button when that URL
     * is empty.
     */
    private class PlayClickListener implements OnClickListener {
        private Screenshot screenshot;

        private PlayClickListener(Screenshot screenshot) {
            this.screenshot = screenshot;
        }

        @Override
        public void onClick(View v) {
            VideoInfoDialog.show(screenshot.videoUrl());
        }
    }

    /**
     * Reports the load outcome to the presenter. Both outcomes call onScreenshotError, which stops
     * the group's loading indicator.
     */
    private class PicassoLoadCallback implements Callback {
        private Screenshot screenshot;

        private PicassoLoadCallback(Screenshot screenshot) {
            this.screenshot = screenshot;
        }

        @Override
        public void onSuccess() {
            // Hides retry in case an earlier failure left it showing.
            retryButton.setVisibility(View.GONE);
            presenter.onScreenshotError(screenshot);
        }

        @Override
        public void onError(Exception e) {
            presenter.onScreenshotError(screenshot);
            // Showing retry is what makes the next tap on this view reload the image.
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Screenshot element whose JSON names t, i, d, vt and vu are the same keys the hand-written
     * adapter reads and writes.
     */
    @AutoValue
    public static abstract class Screenshot extends Element {

        /**
         * Adapter with default flags applied and the atom preset to UniverseAtoms.screenshot,
         * which read uses whenever the JSON carries no atom value.
         */
        public static TypeAdapter<Screenshot> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ScreenshotView_Screenshot.ScreenshotTypeAdapter(gson))
                    .setAtom(UniverseAtoms.screenshot);
        }

        @SerializedName("t")
        public abstract String title();

        @SerializedName("i")
        public abstract String imageUrl();

        @SerializedName("d")
        public abstract Dimension dimension();

        @SerializedName("vt")
        public abstract String videoTitle();

        @SerializedName("vu")
        public abstract String videoUrl();
    }
}

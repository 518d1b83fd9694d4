/*
 * Shows progress as a background of up to three stacked layers: a base gradient, a back wave and a
 * front wave, with the front wave drawn on top. Wave settings come from XML attributes, or from
 * width-based defaults when there are none. A one-shot pre-draw listener builds the layers once
 * the view is measured. bindModel then applies the colors and percent from a ProgressFillModel and
 * starts both waves; if it runs before the layers exist, it stores the model and the listener
 * replays it. The model also supplies the TourView title and id.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import ir.quavilin.peltetia.AppStyleables.StyleableAttrs;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.tour.TourView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class FillProgressView extends View implements TourView {
    public static String TAG = "FillProgressView";
    private Drawable backgroundDrawable;
    /**
     * Used only when there are no attributes; readAttributes replaces it with attribute 15, which
     * may be null.
     */
    Drawable backDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.BLUE, Color.BLUE});
    Drawable frontDrawable;

    WaveDrawable backWave;
    WaveDrawable frontWave;

    int frontMode = 0;
    int frontInterval = 0;
    boolean frontRepeat = false;
    float frontInterpolation = 0.5f;
    int frontAlpha = 255;
    int frontStartWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    int frontEndWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    /**
     * Field initializers run before measurement, so getMeasuredWidth is 0 here and this starts as
     * 0 until it is replaced.
     */
    int frontWaveSpeed = (int) (getMeasuredWidth() * 0.2f);
    int frontDuration;

    int backMode = 0;
    int backInterval = 0;
    boolean backRepeat = false;
    float backInterpolation = 0.5f;
    int backAlpha = 255;
    int backStartWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    int backEndWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    int backWaveSpeed = (int) (getMeasuredWidth() * 0.2f);
    private float progress = 0;
    int backDuration;
    private ProgressFillModel progressModel;
    /**
     * Set when bindModel arrives before the layers exist, so the pre-draw listener can apply the
     * model later.
     */
    private boolean modelPending;

    @SuppressWarnings("UnnecessaryLocalVariable")
    public FillProgressView(Context context, final AttributeSet set) {
        super(context, set);
        setupPreDrawListener(set);
    }

    private void setupPreDrawListener(final AttributeSet set) {
        if (set != null)
            readAttributes(set);

        // The listener removes itself, so its body runs only once, just before the first draw,
        // when the measured width is known.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Without attributes the settings scale with width, e.g. 1000px gives a wave step
                // of 5, an end width of 1000 and backMode 500.
                if (set == null) {
                    frontWaveSpeed = (int) (getMeasuredWidth() * 0.005f);
                    frontEndWidth = getMeasuredWidth();
                    frontInterval = 900;
                    frontAlpha = 255;
                    backWaveSpeed = (int) (getMeasuredWidth() * 0.005f);
                    backEndWidth = getMeasuredWidth();
                    backMode = backEndWidth / 2;
                    backRepeat = true;
                    backAlpha = 128;
                }
                initDrawables();
                if (modelPending) bindModel(progressModel);
                // Returning true lets this first draw go ahead.
                return true;
            }
        });
    }

    public void bindModel(ProgressFillModel model) {
        progressModel = model;
        modelPending = false;
        // A null background means initDrawables has not run yet, so the model is kept for the
        // pre-draw listener.
        LayerDrawable layers = (LayerDrawable) getBackground();
        if (layers == null) {
            modelPending = true;
            return;
        }
        // The indexes assume the layer order from initDrawables with all three layers present: 0
        // background, 1 back wave, 2 front wave.
        GradientDrawable backG = (GradientDrawable) layers.getDrawable(0);
        WaveDrawable frontD = (WaveDrawable) layers.getDrawable(2);
        WaveDrawable backW = (WaveDrawable) layers.getDrawable(1);
        // Color.parseColor throws on a string it cannot parse, so every color in the model must be
        // a valid color string.
        backG.setColors(new int[]{
                Color.parseColor(model.getBackgroundStartColor()),
                Color.parseColor(model.getBackgroundEndColor())
        });
        backW.setColor(Color.parseColor(model.getFillColor()));
        // Percent maps to a fraction, e.g. 40 becomes 0.4, the same value as the front wave
        // receives below.
        backW.setMaxFraction(((float) model.getPercent()) / 100f);
        frontD.setColors(new int[]{
                Color.parseColor(model.getFillStartColor()),
                Color.parseColor(model.getFillEndColor())
        });
        frontD.setMaxFraction(((float) model.getPercent()) / 100f);
        startAnimation();
    }

    /**
     * Both waves must already have been built by initDrawables.
     */
    private void startAnimation() {
        backWave.setAnimating(true);
        frontWave.setAnimating(true);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.FillProgressView);
        backgroundDrawable = a.getDrawable(0);
        frontDrawable = a.getDrawable(4);
        frontMode = a.getInteger(9, 0);
        frontInterval = a.getInteger(6, 0);
        frontRepeat = a.getBoolean(2, false);
        frontInterpolation = a.getFloat(5, 0.5f);
        frontAlpha = a.getInteger(1, 255);
        // The start width later becomes the wave height and the end width becomes the wave width.
        frontStartWidth = (int) a.getDimension(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        frontEndWidth = (int) a.getDimension(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        frontWaveSpeed = a.getDimensionPixelSize(10, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        frontDuration = a.getInteger(3, 2000);

        backDrawable = a.getDrawable(15);
        backMode = a.getInteger(20, 0);
        backInterval = a.getInteger(17, 0);
        backRepeat = a.getBoolean(13, false);
        backInterpolation = a.getFloat(16, 0.5f);
        backAlpha = a.getInteger(12, 255);
        backStartWidth = (int) a.getDimension(18, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        backEndWidth = a.getInteger(19, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        backWaveSpeed = a.getDimensionPixelSize(21, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        backDuration = a.getInteger(14, 2000);
        a.recycle();
    }

    /**
     * Builds the layers front, back, background, then reverses them into the LayerDrawable so the
     * background is drawn first and the front wave last.
     */
    private void initDrawables() {
        Log.d(TAG, "initDrawables: getMeasuredWidth=" + getMeasuredWidth() + " foregroundWaveSpeed=" + frontWaveSpeed);
        List<Drawable> drawables = new ArrayList<>();
        if (frontDrawable != null) {
            // The front drawable must be a GradientDrawable or this cast throws.
            frontWave = new WaveDrawable((GradientDrawable) frontDrawable, frontMode);
            frontWave.setStartDelay(frontInterval);
            frontWave.setTag("front");
            frontWave.setReverse(frontRepeat);
            frontWave.setMaxFraction(frontInterpolation);
            frontWave.setAlpha(frontAlpha);
            frontWave.setWaveHeight(frontStartWidth);
            frontWave.setWaveWidth(frontEndWidth);
            frontWave.setScrollStep(frontWaveSpeed);
            frontWave.setDuration(frontDuration);
            drawables.add(frontWave);
        }

        if (backDrawable != null) {
            backWave = new WaveDrawable((GradientDrawable) backDrawable, backMode);
            backWave.setStartDelay(backInterval);
            backWave.setReverse(backRepeat);
            backWave.setTag("back");
            // This later call overrides backRepeat, so the back wave is always set to reverse.
            backWave.setReverse(true);
            backWave.setMaxFraction(backInterpolation);
            backWave.setAlpha(backAlpha);
            backWave.setWaveHeight(backStartWidth);
            backWave.setWaveWidth(backEndWidth);
            backWave.setScrollStep(backWaveSpeed);
            backWave.setDuration(backDuration);
            drawables.add(backWave);
        }
        if (backgroundDrawable != null)
            drawables.add(backgroundDrawable);

        // If no drawable was built, no background is set and bindModel keeps deferring.
        if (drawables.size() > 0) {
            Drawable[] drawableArray = new Drawable[drawables.size()];
            for (int i = 0; i < drawables.size(); i++) {
                // Reverses the order, e.g. with three items i=0 (front) goes to index 2 and i=2
                // (background) to index 0.
                drawableArray[drawables.size() - i - 1] = drawables.get(i);
            }
            setBackground(new LayerDrawable(drawableArray));
        }
    }


    /**
     * The tour methods read progressModel, so a model must have been bound before they are called.
     */
    @Override
    public String tourDescription() {
        return progressModel.getTitle();
    }

    @Override
    public String tourId() {
        return progressModel.getId();
    }

    @Override
    public View tourView() {
        return this;
    }

    @AutoValue
    public static abstract class ProgressFillModel extends Element {
        /**
         * gets the progress value, starts with 0 ends with 100.
         *
         * @return progress value
         */
        @SerializedName("v")
        public abstract int getPercent();

        @SerializedName("bgs")
        public abstract String getBackgroundStartColor();

        @SerializedName("bge")
        public abstract String getBackgroundEndColor();

        @SerializedName("mgc")
        public abstract String getFillColor();

        @SerializedName("fcs")
        public abstract String getFillStartColor();

        @SerializedName("fce")
        public abstract String getFillEndColor();

        @SerializedName("tde")
        public abstract String getTitle();

        /**
         * Wraps the Gson adapter with Element's default flags and sets UniverseAtoms.element as
         * the default atom.
         */
        public static TypeAdapter<ProgressFillModel> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_FillProgressView_ProgressFillModel.GsonTypeAdapter(gson))
                    .setDefaultAtom(UniverseAtoms.element);
        }
    }
}

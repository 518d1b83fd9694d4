/*
 * Full-screen overlay that dims the screen, cuts a rounded hole over each focused view and centres
 * a white text on top. The Builder gathers the activity, parent, focus views, text, id and
 * options, and build creates the view. show records the id and attaches the overlay. A click or
 * dismiss detaches it and runs the dismiss listener that a FancyShowcaseQueue uses to move on.
 * Hole positions are worked out on every draw from window coordinates.
 */
package com.peltetia.lib.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dimmed overlay over the parent (the activity's content by default) with a hole around each
 * focused view and the content text; a touch dismisses it. A showcase with an id shows once: the
 * id is stored when it is shown.
 */
public class FancyShowcase extends FrameLayout {

    /**
     * Name of the SharedPreferences file that records which ids were shown.
     */
    private static final String PREFS = "FancyShowcase";

    private final Builder builder;
    private Runnable dismissListener;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final int[] location = new int[2];
    private final int[] own = new int[2];

    private FancyShowcase(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        // A ViewGroup skips onDraw by default; this turns it on for the dimming and the holes.
        setWillNotDraw(false);
        // With its own software layer the view draws into an off-screen bitmap, so CLEAR erases
        // the dim to transparent instead of leaving black holes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setFitsSystemWindows(builder.fitSystemWindows);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        TextView text = new TextView(builder.activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText(builder.content);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A click listener makes the overlay clickable, so it takes every touch and the views
        // beneath receive none, even when it is not dismissible.
        setOnClickListener(v -> {
            if (builder.dismissible) {
                dismiss();
            }
        });
    }

    public static boolean isShownBefore(Context context, String id) {
        // A null id never counts as shown, so such showcases appear every time.
        return id != null && preferences(context).getBoolean(id, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show() {
        // Dismissing at once still runs the dismiss listener, so a queue moves straight on to its
        // next showcase.
        if (isShownBefore(builder.activity, builder.id)) {
            dismiss();
            return;
        }
        if (builder.id != null) {
            // The id is recorded as soon as show runs, before the overlay is attached.
            preferences(builder.activity).edit().putBoolean(builder.id, true).apply();
        }
        ViewGroup parent = builder.parent != null ? builder.parent
                : (ViewGroup) builder.activity.findViewById(android.R.id.content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Detaches only if attached; the listener runs either way.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Translucent black fills the whole view before any hole is cut.
        canvas.drawColor(0xBB000000);
        getLocationInWindow(own);
        for (View view : builder.focus) {
            if (view == null) continue;
            view.getLocationInWindow(location);
            // Subtracting the overlay's own window position turns the view's window coordinates
            // into overlay coordinates; a view at 100,300 under an overlay at 0,75 gives a hole
            // starting at 100,225.
            rect.set(location[0] - own[0], location[1] - own[1],
                    location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
            // A radius of 0, the default, gives square corners.
            canvas.drawRoundRect(rect, builder.focusRadius, builder.focusRadius, clearPaint);
        }
        // The text child is drawn after onDraw returns, so it stays above the dim.
        super.onDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        /**
         * Empty by default, which dims the whole screen with no hole.
         */
        private List<View> focus = Collections.emptyList();
        private String content;
        private String id;
        private int focusRadius;
        private boolean dismissible = true;
        private boolean fitSystemWindows;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setFocus(View view) {
            // A null view is accepted and skipped when drawing.
            this.focus = Collections.singletonList(view);
            return this;
        }

        public Builder setFocusViews(List<View> views) {
            // Copied, so later changes to the caller's list do not change the holes.
            this.focus = new ArrayList<>(views);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Shows the showcase once for this id. */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setFocusShape(FocusShape shape) {
            return this;
        }

        public Builder setFocusRadius(int radius) {
            this.focusRadius = radius;
            return this;
        }

        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder setFitSystemWindows(boolean fitSystemWindows) {
            this.fitSystemWindows = fitSystemWindows;
            return this;
        }

        public FancyShowcase build() {
            return new FancyShowcase(this);
        }
    }
}

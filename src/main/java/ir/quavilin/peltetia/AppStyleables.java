/*
 * Exposes R.styleable arrays under one nested class for views to pass to obtainStyledAttributes.
 * Each array's order matches the generated R.styleable index constants used to read values from
 * the TypedArray.
 */
package ir.quavilin.peltetia;

import ir.quavilin.android.iranapp.R;

/**
 * The attribute sets the app's views read by index; declared in res/values/attrs_core.xml in
 * index order.
 */
public final class AppStyleables {

    public static final class StyleableAttrs {
        public static final int[] AvatarImageBehavior = R.styleable.AvatarImageBehavior;
        public static final int[] CaptureImageBehavior = R.styleable.CaptureImageBehavior;
        public static final int[] CircleView = R.styleable.CircleView;
        public static final int[] FillProgressView = R.styleable.FillProgressView;
        public static final int[] ProfileItemView = R.styleable.ProfileItemView;
        public static final int[] ToolbarBehavior = R.styleable.ToolbarBehavior;
    }
}

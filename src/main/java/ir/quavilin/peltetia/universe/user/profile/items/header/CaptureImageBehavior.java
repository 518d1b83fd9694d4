/*
 * Keeps a small capture icon on the rim of the profile avatar as the app bar collapses, following
 * the avatar's motion and shrinking as the avatar shrinks from avatarSize to minSize.
 * onMeasureChild records the icon and looks up the avatar by R.id.iv_avatar.
 * onDependentViewChanged then runs on each app bar move: it refreshes cached sizes in
 * updateLayout, computes progress and moves the icon by translation. The shared progress field
 * feeds getScaledSize, getCurrentSize and both offset helpers, so it must be set before computeTop
 * and the translations are worked out.
 */
package ir.quavilin.peltetia.universe.user.profile.items.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.peltetia.lib.rtlizer.RtlDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.AppStyleables;

public class CaptureImageBehavior extends CoordinatorLayout.Behavior<ImageView> {
    public static String TAG = "CaptureImageBehavior";
    private final RtlDelegate rtlHelper = new RtlDelegate();
    CircleImageView avatarView;
    ImageView captureView;
    AppBarLayout appBarLayout;
    private Context context;
    private float offsetDimension;
    private int startX;
    private int anchorId;
    private int startY;
    private int endX;
    private int minSize;
    private int avatarSize;
    private int captureSize;
    private int menuWidth;
    /**
     * Shrink progress from 0 (expanded) to 1 (fully collapsed), shared by every size and offset
     * helper.
     */
    private float progress = 0;

    public CaptureImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.CaptureImageBehavior);
            // Index 2 is the collapsed size, index 1 the anchor id and index 0 the avatar's
            // minimum size in whole pixels; all stay 0 when no attributes are given.
            offsetDimension = a.getDimension(2, 0);
            anchorId = a.getResourceId(1, 0);
            anchorId = a.getResourceId(1, 0);

            minSize = a.getDimensionPixelSize(0, 0);

            a.recycle();
        }
    }


    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, final ImageView child, int layoutDirection, int widthUsed, int heightSpec, int heightUsed) {
        int props[] = new int[2];
        parent.findViewById(anchorId).getLocationInWindow(props);

        // Both views are recorded here because updateLayout reads their heights and position, so a
        // measure pass must run before onDependentViewChanged.
        captureView = child;

        avatarView = ((CircleImageView) parent.findViewById(R.id.iv_avatar));

        return super.onMeasureChild(parent, avatarView, layoutDirection, widthUsed, heightSpec, heightUsed);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Ties the icon's updates to every move of the app bar.
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        if (!(dependency instanceof AppBarLayout))
            return false;

        updateLayout((AppBarLayout) dependency);

        // The same collapse fraction the avatar uses: a top of -40 with heights 24 and 56 gives
        // 0.5, capped at 1.
        float appBarOffset = Math.min(1, Math.abs((float) dependency.getTop() /
                (float) (getStatusBarHeight() + getToolbarHeight())));

        //find a relative ratio
        float ratio = computeRatio();
        //we need to decrease image size from origin size to offsetDimension,so :
        if (appBarOffset > ratio) {
            //scale from 0 to 1 ,then find real ratio by deviding to 1-ratio.
            progress = Math.min(1, (appBarOffset - ratio) / (1 - ratio));

            // Computed after progress is updated, because computeTop reads progress through the
            // offset and size helpers.
            float top = computeTop();
            float translatedXDistance = (startX - endX) * progress;
            float translatedYDistance = (top - startY) * appBarOffset;

            // Uses translation rather than an absolute position: the icon shifts left by its share
            // of startX - endX, plus the rim offset.
            child.setTranslationX(-translatedXDistance + getHorizontalOffset());
            child.setTranslationY(top - translatedYDistance + getVerticalOffset());

            // The layout size shrinks from captureSize to offsetDimension as progress goes from 0
            // to 1, for example 48 - 0.5 × (48 - 24) = 36.
            float currentAvatarDimensionRatio = progress * (captureSize - offsetDimension);

            CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            layoutParam.width = (int) (captureSize - currentAvatarDimensionRatio);
            layoutParam.height = (int) (captureSize - currentAvatarDimensionRatio);
            child.setLayoutParams(layoutParam);

        } else {
            // Reset so the helpers see the expanded sizes below the threshold.
            progress = 0f;
            float top = computeTop();
            float translatedYDistance = (top - startY) * appBarOffset;

            child.setTranslationX(getHorizontalOffset());
            child.setTranslationY(top - translatedYDistance + getVerticalOffset());

            CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            // The icon keeps its full size while the avatar is not shrinking.
            layoutParam.width = layoutParam.height = captureSize;
            child.setLayoutParams(layoutParam);
        }

        return true;

    }

    // offsets that put the capture icon on the avatar's edge at -45 degrees
    private float getHorizontalOffset() {
        // Integer radius of the current avatar: a scaled size of 120 gives 60.
        double firstSide = (getScaledSize() / 2);
        double angle = Math.toRadians(-45);
        double secondSide = firstSide * Math.cos(angle);
        // Computes (r + r·cos 45°) / 2, for example (60 + 42.4) / 2 ≈ 51.2px.
        return (float) (firstSide + secondSide) / 2;
    }

    private float getVerticalOffset() {
        double firstSide = (getScaledSize() / 2);
        double angle = Math.toRadians(-45);
        double secondSide = firstSide * Math.abs(Math.sin(angle));
        // Computes r·sin 45° minus half the current icon size, for example 42.4 - 48/2 ≈ 18.4px.
        return (float) (secondSide) - (getCurrentSize() / 2f);
    }

    private int getScaledSize() {
        // Avatar size interpolated from avatarSize to minSize: 120 and 40 at progress 0.5 give 80.
        return (int) (avatarSize - (avatarSize - minSize) * progress);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ImageView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return true;
    }

    public int getCurrentSize() {
        // Falls to 0 at full collapse, for example 48 × (1 - 0.5) = 24.
        return (int) (captureSize * (1 - progress));
    }


    private float computeRatio() {
        // The share of the collapse spent before shrinking starts, using minSize as the collapsed
        // avatar size.
        float offset = Math.abs(avatarSize - (minSize));
        //sum of app bar, status bar and toolbar heights
        float total = getAppBarHeight() + getStatusBarHeight() + getToolbarHeight();
        return offset / total;
    }


    private int computeTop() {
        // App bar height, minus the anchor height and half the avatar, then adjusted by the rim
        // offset and the current icon size.
        return (int) (appBarLayout.getHeight() - appBarLayout.findViewById(anchorId).getHeight() - (int) (avatarSize / 2) + getVerticalOffset() - getCurrentSize());
    }

    private void updateLayout(AppBarLayout appBarLayout) {
        // Looked up from the app bar's root on each call; the values below are captured once, when
        // each is first nonzero.
        menuWidth = appBarLayout.getRootView().findViewById(R.id.vg_menu).getWidth();

        if (this.appBarLayout == null)
            this.appBarLayout = appBarLayout;


        // avatarView comes from onMeasureChild and must be set by now; avatarSize must also be set
        // before computeRatio and the helpers run.
        if (avatarSize == 0)
            avatarSize = avatarView.getHeight();

        if (startY == 0)
            startY = computeStartY();

        // captureView, also set in onMeasureChild, supplies the icon's full size and its start X.
        if (captureSize == 0)
            captureSize = captureView.getHeight();

        if (startX == 0)
            startX = (int) captureView.getX();

        // End X uses minSize as the collapsed width: in RTL it ends beside the menu on the left,
        // in LTR just left of the menu on the right.
        if (rtlHelper.isRtl()) {
            endX = (int) (menuWidth + (menuWidth == 0 ? minSize / 2f : 0));
        } else {
            endX = (int) (appBarLayout.getWidth() - (menuWidth + (menuWidth == 0 ? minSize / 2f : 0)) - minSize);
        }
    }

    private float getAppBarHeight() {
        return appBarLayout.getHeight();
    }

    private int computeStartY() {
        // Vertical centre, within the toolbar, of an item of size offsetDimension.
        return (int) (getStatusBarHeight() + (getToolbarHeight() - offsetDimension) / 2f);
    }

    public int getStatusBarHeight() {
        // Needs the avatarView that onMeasureChild sets.
        return avatarView.getRootView()
                .findViewById(R.id.status_bar).getHeight();
    }

    private float getToolbarHeight() {
        return avatarView.getRootView()
                .findViewById(R.id.toolbar).getHeight();
    }

}

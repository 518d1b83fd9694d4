/*
 * Moves a circular avatar inside a CoordinatorLayout as the app bar collapses. It carries the
 * avatar up from above an anchor view toward the toolbar and, past a threshold, slides it sideways
 * toward the menu while shrinking it to offsetDimension. onMeasureChild pins the avatar's bottom
 * to the anchor until the app bar first reports an offset; after that, onDependentViewChanged
 * takes over on every app bar move. updateDimensions captures the start position, size and border
 * width from the first pass with nonzero values and recomputes the horizontal end point on each
 * call.
 */
package ir.quavilin.peltetia.universe.user.profile.items.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.rtlizer.RtlDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.AppStyleables;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {
    public static String TAG = "AvatarImageBehavior";
    /**
     * RtlDelegate decides whether the avatar ends beside a menu on the left or on the right.
     */
    private final RtlDelegate rtlHelper = new RtlDelegate();
    private RecyclerView.OnScrollListener scrollListener;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    CircleImageView avatarView;
    AppBarLayout appBarLayout;
    private Context context;
    private float offsetDimension;
    private int startX;
    private int anchorId;
    private int startY;
    private int endX;
    private int avatarSize;
    /**
     * Cleared for good by the first app bar offset change, which ends the positioning done in
     * onMeasureChild.
     */
    private boolean animateEnabled = true;
    private float borderWidth = 0;
    private int menuWidth = 0;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            // Index 1 is read as the collapsed avatar size and index 0 as the anchor view id; both
            // stay 0 when no attributes are given.
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.AvatarImageBehavior);
            offsetDimension = a.getDimension(1, 0);
            anchorId = a.getResourceId(0, 0);
            a.recycle();
        }
    }


    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, final CircleImageView child, int layoutDirection, int widthUsed, int heightSpec, int heightUsed) {


        int props[] = new int[2];
        // Gets the anchor's window coordinates; props[1] is its top edge in the window.
        parent.findViewById(anchorId).getLocationInWindow(props);

        // Places the avatar so its bottom edge meets the anchor's top: an anchor at y=300 and a
        // 120px avatar give y=180.
        if (animateEnabled)
            setViewY(child, props[1] - child.getHeight());


        // The offset listener is added once, on the first layout pass.
        if (offsetListener == null) {
            // The app bar is found by R.id.appbarLayout, which must be a view inside the parent.
            offsetListener = (appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset);
            ((AppBarLayout) parent.findViewById(R.id.appbarLayout))
                    .addOnOffsetChangedListener(offsetListener);
        }


        return super.onMeasureChild(parent, child, layoutDirection, widthUsed, heightSpec, heightUsed);
    }


    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        animateEnabled = false;
    }

    private void setViewY(CircleImageView view, int yVal) {
        view.setY(yVal);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Makes the CoordinatorLayout call onDependentViewChanged whenever the app bar moves or
        // resizes.
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        if (!(dependency instanceof AppBarLayout))
            return false;
        // Must run first, because the height helpers below read avatarView and appBarLayout, which
        // this call sets.
        updateDimensions(child, (AppBarLayout) dependency);


        // Collapse fraction from 0 to 1: the app bar's top offset divided by status bar plus
        // toolbar height. A top of -60 with heights 24 and 56 gives 0.75; larger scrolls are
        // capped at 1.
        float appBarOffset = Math.min(1, Math.abs((float) dependency.getTop() /
                (float) (getStatusBarHeight() + getToolbarHeight())));

        //find a relative ratio
        float ratio = computeRatio(child);
        // The avatar's Y before collapsing, with its bottom resting on the anchor's top.
        float top = getAnchorOffset(child);
        //we need to decrease image size from origin size to offsetDimension,so :
        if (appBarOffset > ratio) {
            //scale from 0 to 1 ,then find real ratio by deviding to 1-ratio.
            float currentImageRoundingOffset = Math.min(1, (appBarOffset - ratio) / (1 - ratio));

            // Horizontal and size progress restart from 0 at the threshold. With ratio 0.286 and
            // offset 0.75, progress is (0.75-0.286)/0.714 ≈ 0.65, so the avatar has moved 65% of
            // the way to endX. Vertical movement keeps using the full collapse fraction.
            float translatedXDistance = (startX - endX) * currentImageRoundingOffset;
            float translatedYDistance = (top - startY) * appBarOffset;


            child.setX(startX - translatedXDistance);
            child.setY(top - translatedYDistance);

            // Size shrinks linearly from avatarSize to offsetDimension, so 120 - 0.65 × (120 - 40)
            // ≈ 68px.
            float currentAvatarDimensionRatio = currentImageRoundingOffset * (avatarSize - offsetDimension);


            CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            layoutParam.width = (int) (avatarSize - currentAvatarDimensionRatio);
            layoutParam.height = (int) (avatarSize - currentAvatarDimensionRatio);
            child.setLayoutParams(layoutParam);
        } else {
            // Below the threshold only Y changes; X and size are reset so that scrolling back
            // leaves no partial shrink.
            float translatedYDistance = (top - startY) * appBarOffset;

            child.setX(startX);
            child.setTranslationX(0);
            child.setY(top - translatedYDistance);

            CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

            layoutParam.width = layoutParam.height = avatarSize;
            child.setLayoutParams(layoutParam);
        }

        //progressively hide the border while collapsing, full border when not collapsed
        child.setBorderWidth((int) (borderWidth * (1 - appBarOffset)));
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, CircleImageView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll, on either axis.
        return true;
    }
    private float computeRatio(CircleImageView child) {
        // The share of the collapse spent before shrinking starts is the size change over the
        // total bar height, for example |120-40| / (200 + 24 + 56) ≈ 0.286.
        float offset = Math.abs(avatarSize - (offsetDimension));
        //sum of app bar, status bar and toolbar heights
        float total = getAppBarHeight() + getStatusBarHeight() + getToolbarHeight();
        return offset / total;
    }


    private int getAnchorOffset(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        // Anchor top minus avatar size is the y that rests the avatar's bottom on the anchor, for
        // example 300 - 120 = 180.
        int anchorTop = parent.findViewById(anchorId).getTop();
        float yOffset = anchorTop - avatarSize;
        return (int) yOffset;
    }

    private void updateDimensions(CircleImageView child, AppBarLayout appBarLayout) {
        // Re-read on every call, unlike the values below, so endX follows changes in the menu's
        // width.
        menuWidth = child.getRootView().findViewById(R.id.vg_menu).getWidth();

        // Caches the first child and app bar seen; later calls keep those references.
        if (avatarView == null) {
            this.avatarView = child;
            this.appBarLayout = appBarLayout;
        }
        if (child == null) {
            this.avatarView = child;
            this.appBarLayout = appBarLayout;
        }
        // A value of 0 marks a value not yet captured, so each value is taken from the first pass
        // where it is nonzero. startY must follow the avatarView assignment above, because
        // computeStartY reads the status bar through it.
        if (startY == 0)
            startY = computeStartY(child);

        if (avatarSize == 0)
            avatarSize = child.getHeight();

        if (startX == 0)
            startX = (int) child.getX();

        if (borderWidth == 0)
            borderWidth = child.getBorderWidth();


        // In RTL the avatar ends just past the menu on the left; when the menu has no width, it
        // stops half a collapsed size from the edge.
        if (rtlHelper.isRtl()) {
            endX = (int) (menuWidth + (menuWidth == 0 ? offsetDimension / 2f : 0));
        } else {
            // In LTR the collapsed avatar's right edge lands at the menu's left edge, for example
            // 1080 - 150 - 40 = 890.
            endX = (int) (appBarLayout.getWidth() - (menuWidth + (menuWidth == 0 ? offsetDimension / 2f : 0)) - offsetDimension);
        }


    }

    private float getAppBarHeight() {
        return appBarLayout.getHeight();
    }

    private int computeStartY(CircleImageView child) {
        // Centres the collapsed avatar vertically in the toolbar, for example 24 + (56 - 40) / 2 =
        // 32.
        return (int) (getStatusBarHeight() + (getToolbarHeight() - offsetDimension) / 2f);
    }

    public int getStatusBarHeight() {
        // Looks the status bar up from the root view, so updateDimensions must have set avatarView
        // first.
        return avatarView.getRootView()
                .findViewById(R.id.status_bar).getHeight();
    }

    private float getToolbarHeight() {
        return avatarView.getRootView()
                .findViewById(R.id.toolbar).getHeight();
    }

}

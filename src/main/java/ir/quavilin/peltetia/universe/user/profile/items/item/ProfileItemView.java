/*
 * Displays one profile row: an image and title at the start, a slave image and slave title at the
 * end, optional dividers above and below, and a background color. bind copies the item's values
 * into the child views and registers UpdateCenterUtil observers on the four title wrappers, scoped
 * to the hosting context as a LifecycleOwner, so later wrapper changes re-run the matching setter.
 * onMeasure makes room for both dividers plus 6dp of padding on each side, and onLayout places the
 * four children by index, mirroring their sides in RTL. generateLayoutParams turns
 * direction-relative margin attributes into left or right margins, and the class also serves as
 * the view for tour lookups.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltetia.lib.rtlizer.RtlDelegate;
import com.peltetia.lib.rtlizer.RtlProvider;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.rtlizer.RtlizerView;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.AppStyleables;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewItem;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import kotlin.Unit;

public class ProfileItemView extends FrameLayout implements RtlizerView, ViewHolder<ProfileItem> ,TourViewItem{

    public static String TAG = "ProfileItemView";

    UniverseImageView slaveImageView;
    UniverseImageView imageView;
    RtlTextView titleView;
    RtlTextView slaveTitleView;
    View topDivider;
    View bottomDivider;

    /**
     * Holds the last bound item for tourDescription and tourId, so those calls need bind to have
     * run first.
     */
    ProfileItem item;

    /**
     * Answers isRtl using the listener given to setRtlizerListener.
     */
    private RtlDelegate rtlizerHelper;

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rtlizerHelper = new RtlDelegate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tv_title);
        slaveTitleView = findViewById(R.id.tv_slaveTitle);
        imageView = findViewById(R.id.im);
        slaveImageView = findViewById(R.id.im_Slave);
        topDivider = findViewById(R.id.topDivider);
        bottomDivider = findViewById(R.id.bottomDivider);
    }

    @Override
    public void bind(ProfileItem profileItem) {
        // A null item is ignored, and the previous binding stays in place.
        if (profileItem == null) return;
        item = profileItem;
        // Only the main title is set directly, through bindText. The slave title gets its text and
        // color only through the observers registered below.
        bindText(titleView, profileItem.title().getElement().getText(), profileItem.titleColor().getElement().getText());
        // getContext() must be a LifecycleOwner, or this cast throws ClassCastException. Each bind
        // call registers four more observers.
        UpdateCenterUtil.observe((LifecycleOwner) getContext(), profileItem.title(), this::setTitleText);
        UpdateCenterUtil.observe((LifecycleOwner) getContext(), profileItem.titleColor(), this::setTitleColor);
        UpdateCenterUtil.observe((LifecycleOwner) getContext(), profileItem.slaveTitle(), this::setSlaveTitleText);
        UpdateCenterUtil.observe((LifecycleOwner) getContext(), profileItem.slaveTitleColor(), this::setSlaveTitleColor);
        imageView.setImage(profileItem.image());
        imageView.setRotation(profileItem.imageRotation());
        slaveImageView.setImage(profileItem.slaveImage());
        slaveImageView.setRotation(profileItem.slaveImageRotation());
        // Each color string must parse. The adapter's default "#00000000" gives a transparent
        // background.
        setBackgroundColor(Color.parseColor(profileItem.backgroundColor()));
        setDividerVisibility(topDivider, profileItem.topDividerVisible(), Color.parseColor(profileItem.dividerColor()));
        setDividerVisibility(bottomDivider, profileItem.bottomDividerVisible(), Color.parseColor(profileItem.dividerColor()));
        // When the target is null, the listener is still attached but the view is disabled, so it
        // does not react to taps.
        setOnClickListener(new IaTargetClickListener(profileItem.getTarget()));
        if (profileItem.getTarget() == null) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    /**
     * The Unit return type lets this method reference fit the Kotlin function type that
     * UpdateCenterUtil.observe accepts.
     */
    private Unit setTitleText(ElementWrapper<TextElement.Basic> textBasicElementWrapper) {
        titleView.setText(textBasicElementWrapper.getElement().getText());
        return null;
    }

    /**
     * A null color string leaves the current text color as it is. A non-null string must be
     * parseable.
     */
    private Unit setTitleColor(ElementWrapper<TextElement.Basic> textBasicElementWrapper) {
        String colorString = textBasicElementWrapper.getElement().getText();
        if (colorString != null)
            titleView.setTextColor(Color.parseColor(colorString));
        return null;
    }

    private Unit setSlaveTitleText(ElementWrapper<TextElement.Basic> textBasicElementWrapper) {
        slaveTitleView.setText(textBasicElementWrapper.getElement().getText());
        return null;
    }

    private Unit setSlaveTitleColor(ElementWrapper<TextElement.Basic> textBasicElementWrapper) {
        String colorString = textBasicElementWrapper.getElement().getText();
        if (colorString != null)
            slaveTitleView.setTextColor(Color.parseColor(colorString));
        return null;
    }

    private void setDividerVisibility(View divider, boolean visible, int dividerColor) {
        if (visible) {
            divider.setBackgroundColor(dividerColor);
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * A null or empty title clears the text and resets its color to black without parsing the
     * color. Otherwise the color string, such as the default "#000000", must be valid.
     */
    private void bindText(RtlTextView textView, String title, String color) {
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
            textView.setTextColor(Color.parseColor(color));

        } else {
            textView.setText("");
            textView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public String tourDescription() {
        return item.getTourDescriptor();
    }

    @Override
    public String tourId() {
        return item.getTourId();
    }

    @Override
    public View tourView() {
        return this;
    }

    /**
     * The children are measured again with this view's own specs after super.onMeasure. The height
     * becomes FrameLayout's measured height plus both dividers plus 2 × 6dp. For example, at
     * density 2 the padding is 12px, so a measured 100 with 1px dividers gives 100 + 1 + 1 + 24 =
     * 126. The width is always the spec size, whatever the spec mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Converts 6dp to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setMeasuredDimension(widthSize, getMeasuredHeight() + bottomDivider.getMeasuredHeight() + topDivider.getMeasuredHeight() + 2 * padding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions every child first, so the getWidth and getHeight calls below read
        // sizes from that pass, and this method then moves the children.
        super.onLayout(changed, left, top, right, bottom);
        boolean isRtl = isRtl();

        // In RTL the image/title pair and the slave image/title pair swap sides.
        View imageView = getChildAt(isRtl ? 2 : 0);

        ProfileLayoutParams layoutParams = (ProfileLayoutParams) imageView.getLayoutParams();

        // left and right are in the parent's coordinates, but child.layout takes this view's own
        // coordinates, so these values are measured from this view's left edge.
        final int startPoint = getPaddingLeft();
        final int endPoint = (right - left) - getPaddingRight();
        final int myHeight = getHeight();
        int imageViewLeft = startPoint;
        int imageViewWidth = 0;
        if(imageView.getVisibility() != GONE){
            imageViewLeft += layoutParams.leftMargin;
            // Centers the child vertically, then shifts it down by the top padding and the top
            // divider's height. For example, height 126, a 48px child and a 1px divider give 39 +
            // 0 + 1 = 40.
            int imageViewTop = (myHeight - imageView.getHeight()) / 2 + getPaddingTop() + topDivider.getHeight();
            imageView.layout(imageViewLeft, imageViewTop, imageViewLeft + getSafeWidth(imageView), imageViewTop + imageView.getHeight());
            imageViewWidth = getSafeWidth(imageView);
        }

        View titleView = getChildAt(isRtl ? 3 : 1);
        // The title begins where the image ends. If the image is GONE, its width stays 0 and the
        // title begins at the left padding.
        int titleViewLeft = imageViewLeft + imageViewWidth;
        if(titleView.getVisibility() != GONE) {
            layoutParams = (ProfileLayoutParams) titleView.getLayoutParams();
            titleViewLeft += layoutParams.leftMargin;
            int titleViewTop = (myHeight - titleView.getHeight()) / 2 + getPaddingTop() + topDivider.getHeight();
            titleView.layout(titleViewLeft, titleViewTop, titleViewLeft + getSafeWidth(titleView), titleViewTop + titleView.getHeight());
        }

        View slaveImageView = getChildAt(!isRtl ? 2 : 0);
        int slaveImageViewLeft;
        if(slaveImageView.getVisibility() != GONE){
            slaveImageViewLeft = endPoint - layoutParams.rightMargin - getSafeWidth(slaveImageView);
            ProfileLayoutParams slaveImageParams = (ProfileLayoutParams) slaveImageView.getLayoutParams();
            int slaveImageViewTop = (myHeight - slaveImageView.getHeight()) / 2 + getPaddingTop() + topDivider.getHeight();
            // The slave image's right edge sits at endPoint minus the slave image's own right
            // margin.
            slaveImageView.layout(slaveImageViewLeft, slaveImageViewTop, endPoint - slaveImageParams.rightMargin, slaveImageViewTop + slaveImageView.getHeight());
        } else {
            // If the slave image is GONE, the slave title anchors near endPoint instead.
            slaveImageViewLeft = endPoint - layoutParams.rightMargin;
        }

        View slaveTitleView = getChildAt(isRtl ? 1 : 3);
        if(slaveTitleView.getVisibility() != GONE) {
            ProfileLayoutParams slaveTitleParams = (ProfileLayoutParams) slaveTitleView.getLayoutParams();
            // The slave title is right-aligned against the slave image's left edge, minus the
            // slave title's own right margin.
            int slaveTitleViewRight = slaveImageViewLeft - slaveTitleParams.rightMargin;
            int slaveTitleViewLeft = slaveTitleViewRight - getSafeWidth(slaveTitleView);
            int slaveTitleViewTop = (myHeight - slaveTitleView.getHeight()) / 2 + getPaddingTop() + topDivider.getHeight();
            slaveTitleView.layout(slaveTitleViewLeft, slaveTitleViewTop, slaveTitleViewLeft + getSafeWidth(slaveTitleView), slaveTitleViewTop + slaveTitleView.getHeight());
        }
    }

    /**
     * Clamps negative widths to 0, so a child with no size adds no offset.
     */
    private int getSafeWidth(View view){
        return view.getWidth() > 0 ? view.getWidth() : 0;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onLayout casts each child's params to ProfileLayoutParams, so only that type passes this
        // check.
        return p instanceof ProfileLayoutParams;
    }

    @Override
    public ProfileLayoutParams generateLayoutParams(AttributeSet attrs) {
        // The superclass constructor already reads standard layout attributes. The loop below then
        // overwrites left and right margins from this view's styleable.
        ProfileLayoutParams params = new ProfileLayoutParams(getContext(), attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.ProfileItemView);
            boolean isRtl = isRtl();
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);

                // Styleable index 1 becomes the left margin in LTR and the right margin in RTL,
                // and index 0 does the reverse. Direction is read while the children are inflated,
                // so a later direction change does not remap these margins.
                if (attr == 1) {
                    int margin = (int) a.getDimension(attr, 0);
                    if (isRtl) {
                        params.rightMargin = margin;
                    } else {
                        params.leftMargin = margin;
                    }
                } else if (attr == 0) {
                    int margin = (int) a.getDimension(attr, 0);
                    if (isRtl) {
                        params.leftMargin = margin;
                    } else {
                        params.rightMargin = margin;
                    }
                }
            }
        }
        return params;
    }

    /**
     * Sets the listener that isRtl depends on, which controls both margin mapping and child order
     * in onLayout.
     */
    public void setRtlizerListener(RtlProvider listener) {
        rtlizerHelper.setListener(listener);
    }

    @Override
    public boolean isRtl() {
        return rtlizerHelper.isRtl();
    }

    @Override
    public Context getRtlContext() {
        return getContext();
    }

    public View getRtlView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Extends FrameLayout.LayoutParams, so gravity and margin attributes are still parsed by the
     * superclass. The class has this type so that checkLayoutParams can recognize it.
     */
    public class ProfileLayoutParams extends LayoutParams {

        public ProfileLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }
    }

}

/*
 * Lays out a horizontal row of copies of one child layout and returns them so the caller can fill
 * them. The number of copies is either a fixed childCount or as many childWidth-wide slots as fit
 * in the screen width. Each copy gets equal weight, with an optional divider given as a left
 * margin or a colored view. Layout, width, count and divider must be set before getChildes, which
 * can only run while the row has no children.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlLinearLayout;

import ir.quavilin.android.iranapp.R;

public class BucketRow extends RtlLinearLayout {

    private int childLayoutId;
    private int childWidth;
    /**
     * When positive, it overrides the count derived from childWidth.
     */
    private int childCount;
    private int dividerWidth;
    private Integer dividerColor;

    public BucketRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BucketRow);
            childLayoutId = a.getInteger(1, 0);
            childCount = a.getInteger(0, 0);
            childWidth = (int) a.getDimension(2, 0);
            dividerWidth = (int) a.getDimension(3, 0);
            a.recycle();
        }
        // Orientation is forced horizontal even when attrs is null.
        setOrientation(HORIZONTAL);
    }

    public void setChildLayout(int childLayout) {
        childLayoutId = childLayout;
    }

    /**
     * Takes a dimension resource id, not a pixel value.
     */
    public void setChildWidth(int width) {
        childWidth = (int) getContext().getResources().getDimension(width);
    }

    public void setChildCount(int count) {
        // Negative counts are ignored; zero means the count is derived from childWidth.
        if (count < 0) return;
        childCount = count;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(int dividerWidth) {
        if (getChildCount() > 0)
            throw new RuntimeException("childes are already created.");
        // Adds right padding equal to the divider so that, with each child's left divider, both
        // ends of the row get the same gap.
        setPadding(0, getPaddingTop(), dividerWidth, getPaddingBottom());
        this.dividerWidth = dividerWidth;
    }

    public Integer getDividerColor() {
        return dividerColor;
    }

    /**
     * Null selects margin-only dividers; a color makes getChildes insert a colored view instead.
     */
    public void setDividerColor(Integer dividerColor) {
        this.dividerColor = dividerColor;
    }

    public ViewGroup[] getChildes() {
        if (getChildCount() > 0)
            throw new RuntimeException("childes are already added to bucket.");
        if (childLayoutId == 0)
            throw new RuntimeException("layout id not found make sure you set the layout ID.");
        if (childWidth == 0 && childCount == 0)
            throw new RuntimeException("child width or count is not set.");
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Screen width divided by child width, truncated: e.g. 1080px / 300px = 3.6, giving 3
        // children; a set childCount replaces this value on the next line.
        int count = (int) (((float)screenWidth) / ((float)childWidth));
        count = childCount > 0 ? childCount:count;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup[] childes = new ViewGroup[count];
        for (int i = 0; i < count; i++) {
            // Inflated without attaching, so the child is added only after its layout params are
            // replaced below.
            ViewGroup child = (ViewGroup) inflater.inflate(childLayoutId, this, false);
            if (dividerWidth > 0) {
                if (dividerColor == null) {
                    // Weight 1 on every child splits the row width equally.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    param.leftMargin = dividerWidth;
                    child.setLayoutParams(param);
                }else {
                    // The wrapper holds the divider then the child, and the wrapper is what gets
                    // added and returned in the array.
                    LinearLayout wrapper = new LinearLayout(getContext());
                    wrapper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    wrapper.setOrientation(HORIZONTAL);
                    View divider = new TextView(getContext());
                    divider.setLayoutParams(new LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    divider.setBackgroundColor(dividerColor);
                    wrapper.addView(divider);
                    wrapper.addView(child);
                    child = wrapper;
                }
            } else {
                child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(child);
            childes[i] = child;
        }
        return childes;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }
}

/*
 * Row view that shows a ProfileAction as a tappable bordered button with an icon and title, and
 * exposes the bound action's tour id and descriptor to tour code. Child views are looked up once
 * in onFinishInflate. bind then fills them and restyles the button's background drawable from the
 * action's colour strings.
 */
package ir.quavilin.peltetia.universe.user.profile.items.action;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewItem;
import ir.quavilin.peltetia.universe.user.profile.items.item.BaseProfileItemView;

public class ProfileActionButtonView extends BaseProfileItemView<ProfileAction> implements ViewHolder<ProfileAction>, TourViewItem {
    public static String TAG = "ProfileActionButtonView";

    UniverseImageView imageView;
    TextView titleView;
    ProfileAction action;
    RtlLinearLayout buttonLayout;

    public ProfileActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups require the inflated layout to hold these ids with these view types. bind
        // uses the fields, so it must run after inflation.
        buttonLayout = (RtlLinearLayout) findViewById(R.id.button);
        imageView = (UniverseImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void bind(ProfileAction action) {
        super.bind(action);
        // Stored before the null check, so the tour methods always refer to the argument of the
        // most recent bind call.
        this.action = action;
        if (action == null) return;

        titleView.setText(action.getTitle());
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so the
        // title, stroke and background colours must all hold values it accepts.
        titleView.setTextColor(Color.parseColor(action.getTitleColor()));
        buttonLayout.setOnClickListener(new IaTargetClickListener(action.getTarget()));
        imageView.setImage(action.getImage());

        // Clears the row's own background so that only the inner button's drawable shows a fill.
        setBackgroundColor(Color.TRANSPARENT);
        // mutate gives this view its own drawable state, so changing stroke and colour here does
        // not repaint other buttons built from the same drawable resource. The cast requires the
        // button's background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) buttonLayout.getBackground().mutate();
        background.setStroke(ViewUtils.dpToPx(getContext(), 2),Color.parseColor(action.getStrokeColor()));
        background.setColor(Color.parseColor(action.getBackgroundColor()));
    }

    @Override
    public String tourDescription() {
        return action.getTourDescriptor();
    }

    @Override
    public String tourId() {
        return action.getTourId();
    }

    @Override
    public View getView() {
        // getView and tourView both return this row, so the holder view and the tour target are
        // the same view.
        return this;
    }

    @Override
    public View tourView() {
        return this;
    }
}

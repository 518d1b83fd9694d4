/*
 * Shows one profile grid item as a padded tile with a stroked, colored background, an image, a
 * badge, a title and a subtitle, and opens the item's target when tapped. The constructor inflates
 * the layout and caches the child views. bind then fills them from a ProfileGridItem and keeps the
 * item so the tour methods can return its tour id and descriptor. The subtitle text is not set
 * directly; an observer calls setSubtitle whenever its ElementWrapper updates.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid.item;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.rtlizer.util.RtlFont;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewItem;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import kotlin.Unit;

public class ProfileGridItemView extends RtlRelativeLayout implements ViewHolder<ProfileGridItem>, TourViewItem {
    public static String TAG = "ProfileGridItemView";
    UniverseImageView imageView;
    UniverseImageView badgeView;
    RtlTextView titleView;
    RtlTextView subtitleView;

    /**
     * Holds the last bound item; tourId and tourDescription read it, so they need a prior bind
     * with a non-null item.
     */
    public ProfileGridItem item;

    public ProfileGridItemView(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.profile_grid_item, this);

        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle));

        // Converts 4dp to pixels for the current screen density, giving 8px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding,padding,padding,padding);

        imageView = (UniverseImageView) findViewById(R.id.iv_image);
        badgeView = (UniverseImageView) findViewById(R.id.iv_badge);
        titleView = (RtlTextView) findViewById(R.id.tv_title);
        subtitleView = (RtlTextView) findViewById(R.id.tv_subtitle);
    }

    @Override
    public void bind(ProfileGridItem item) {
        // The item is stored before the null check, so binding null clears it while leaving the
        // child views as they were.
        this.item = item;

        if (item == null)
            return;

        imageView.setImage(item.getImage());
        badgeView.setImage(item.getBadge());
        titleView.setText(item.getTitle());
        // Color.parseColor expects a string such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other format.
        titleView.setTextColor(Color.parseColor(item.getTitleColor()));

        // The view's context must be a LifecycleOwner, such as the hosting activity, or this cast
        // fails. The observer calls setSubtitle on each update of the wrapper.
        UpdateCenterUtil.observe(((LifecycleOwner)getContext()), item.getSubtitle(), wrapper -> setSubtitle(wrapper));
        subtitleView.setTypeface(RtlFont.FontType.BOLD);
        subtitleView.setTextColor(Color.parseColor(item.getSubtitleColor()));

        // This mutates this view's own copy of the background drawable for the stroke and fill colors.
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        // The stroke is 2dp converted to pixels. The background set in initViews must be a
        // GradientDrawable for the cast above to succeed.
        background.setStroke(ViewUtils.dpToPx(getContext(), 2), Color.parseColor(item.getStrokeColor()));
        background.setColor(Color.parseColor(item.getBackgroundColor()));

        // Each bind replaces the previous click listener, so a reused tile opens only its newest
        // item's target.
        setOnClickListener(new IaTargetClickListener(item.getTarget()));

    }

    private Unit setSubtitle(ElementWrapper wrapper) {
        // Treats the wrapper's element as a TextElement.Basic, matching the subtitle's declared
        // type, and returns null as the Kotlin Unit result the observer callback expects.
        TextElement.Basic element = (TextElement.Basic) wrapper.getElement();
        subtitleView.setText(element.getText());
        return null;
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

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Row view for an ItemPointing, inflated from XML. onFinishInflate finds the image, title and
 * subtitle views, and bind fills them and sets the click target. The subtitle is observed through
 * the update center and rewritten whenever it changes. The view also gives a 1dp bottom offset as
 * a list decorator, and it serves as a tour item anchored on the subtitle.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.global.list.ItemDecorator;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewItem;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

public class ItemPointingView extends RtlRelativeLayout implements ViewHolder<ItemPointing>, ItemDecorator, TourViewItem {


    private UniverseImageView coverView;

    private ItemPointing item;
    private RtlTextView titleView;
    private RtlTextView subtitleView;

    public ItemPointingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }



    public void initAttributes(AttributeSet attrs) {
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = findViewById(R.id.iv_pointing);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(ItemPointing item) {

        this.item = item;
        coverView.bind(item.getImage());
        titleView.setText(item.getTitle());
        // The context must be a LifecycleOwner, or the cast throws. Observation is tied to that
        // owner's lifecycle.
        UpdateCenterUtil.observe((LifecycleOwner) getContext(), item.getSubtitle(), wrapper -> {

            // Views are reused, so an update for an item this view no longer shows is ignored.
            if (this.item != item) {
                return null;
            }
            CommonUtils.setTextValue(subtitleView, ((TextValue) wrapper.getElement()));
            return null;
        });
        ((MessageDialog.MessageDialogModel) item.getTarget()).setHost(getContext());
        // The cast just above needs the item's target to be a MessageDialogModel, or it throws
        // ClassCastException. The click then opens that target.
        setOnClickListener(new IaTargetClickListener(item.getTarget()));

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, a 1dp gap under each row.
        outRect.bottom = UiConstants.DP_1;
    }


    @Override
    public View tourView() {
        // Tours highlight the subtitle, not the whole row.
        return subtitleView;
    }

    @Override
    public String tourDescription() {
        // Reads the currently bound item, so it must only be called after bind.
        return item.getTourDescriptor();

    }

    @Override
    public String tourId() {
        return item.getTourId();

    }
}

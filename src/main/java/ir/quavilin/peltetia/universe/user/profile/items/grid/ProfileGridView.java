/*
 * Shows a ProfileGrid model as a vertical stack of centered horizontal rows of ProfileGridItemView
 * cells. bind only registers a one-shot pre-draw listener, and that listener builds the rows
 * through addItemsInRows, which needs the measured width to decide how many cells fit in a row.
 * getTourViews reads back the rows that build produced and collects the cells whose item flags
 * contain ListTourView.getTourFlagForCompanion(). Until the first pre-draw has run there are no
 * rows, so getTourViews returns an empty list.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.list.tour.ListTourView;
import ir.quavilin.peltetia.universe.global.list.tour.TourView;
import ir.quavilin.peltetia.universe.global.list.tour.TourViewsProvider;
import ir.quavilin.peltetia.universe.user.profile.items.grid.item.ProfileGridItem;
import ir.quavilin.peltetia.universe.user.profile.items.grid.item.ProfileGridItemView;

import java.util.ArrayList;
import java.util.List;

public class ProfileGridView extends RtlLinearLayout implements ViewHolder<ProfileGrid>, ContextAware, TourViewsProvider {

    public static String TAG = "ProfileGridView";
    private Object context;

    public ProfileGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d(TAG, "onFinishInflate: getwidth=" + getWidth());
    }

    @Override
    public void bind(final ProfileGrid model) {

        setOrientation(LinearLayout.VERTICAL);

        Log.d(TAG, "bind: getWidth()=" + getWidth());

        // rows depend on the measured width, so they are built just before the first draw
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                removeAllViews();

                // The listener removes itself so the rows are built once per bind rather than on
                // every frame; each further bind call registers a new listener.
                getViewTreeObserver().removeOnPreDrawListener(this);
                removeAllViews();
                // Cells are 1.5 times the model's item width, truncated by the int cast, so an
                // item width of 45 gives 67.
                if (getChildCount()==0)
                    addItemsInRows(model.getList(), (int) (model.getItemWidth()*1.5));
                // Returning true lets this frame go on drawing; adding the rows requests another
                // layout pass for them.
                return true;
            }
        });

    }

    /**
     * Splits the items into horizontal rows. Each row holds as many cells (width plus margins, in
     * pixels) as fit in getWidth(), at least one, so this
     * must run only after layout, when the width is known. An empty list adds no rows.
     */
    private void addItemsInRows(List<Element> data, int sizeDp) {
        // Returning here also keeps the addView after the loop from receiving a null row.
        if (data.size()==0)
            return;
        // number of items placed in each row
        int itemSize = Math.max(1, getWidth()
                / (ViewUtils.dpToPx(getContext(), sizeDp) + 2 * ViewUtils.dpToPx(getContext(), 10)));

        // With getWidth() 1080 and dpToPx giving 270 for sizeDp and 30 for each 10 dp margin, a
        // cell takes 330, so 3 fit in a row; 7 items then form rows of 3, 3 and 1.
        RtlLinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {

            ProfileGridItemView itemView = new ProfileGridItemView(getContext());

            // A row is attached only when the next one starts, so the last row is attached after
            // the loop.
            if (i % itemSize == 0) {
                if (row != null)
                    addView(row);
                row = new RtlLinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER);
            }

            // Every element in the list must be a ProfileGridItem, or this cast throws
            // ClassCastException.
            itemView.bind((ProfileGridItem) data.get(i));


            // The width and the four 10 dp margins match the values used to compute itemSize;
            // changing one without the other makes rows overflow or leave gaps.
            LayoutParams params = new LayoutParams(ViewUtils.dpToPx(getContext(), sizeDp) ,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = ViewUtils.dpToPx(getContext(), 10);
            params.topMargin = ViewUtils.dpToPx(getContext(), 10);
            params.rightMargin = ViewUtils.dpToPx(getContext(), 10);
            params.bottomMargin = ViewUtils.dpToPx(getContext(), 10);

            row.addView(itemView, params);


        }
        addView(row);

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setContext(Object context) {
        this.context = context;
    }

    @Override
    public List<TourView> getTourViews() {
        List<TourView> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Each direct child is taken to be a row built by addItemsInRows that holds only
            // ProfileGridItemView cells.
            int childCount = ((ViewGroup) getChildAt(i)).getChildCount();
            for (int j = 0; j < childCount; j++) {
                // When RtlUtils.isRtl() is true the cells are visited from last to first: with 3
                // cells, j = 0, 1, 2 reads indexes 2, 1, 0.
                int index = RtlUtils.isRtl() ? childCount - j - 1 : j;
                ProfileGridItemView item = (ProfileGridItemView) ((ViewGroup) getChildAt(i)).getChildAt(index);
                if (item.item.getFlags().contains2(ListTourView.getTourFlagForCompanion())) {
                    views.add(item);
                }
            }

        }
        return views;
    }
}

/*
 * Binds a list element to a RecyclerView. refresh captures the view's current background, shares a
 * view pool and installs the adapter; each bindElement then chooses a layout manager, applies
 * height, padding, background and item spacing, and adds the element's items to the adapter.
 * Successive binds page through data: pagingSelf keeps the previous page's next link. An element
 * whose self link equals it is appended to the existing items, while any other element clears them
 * first. setId supplies a top offset that padding reads on the next bind, and setToolbar must run
 * before onAttach for toolbar collapsing to be configured.
 */
package com.peltetia.lib.universe.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.toolbar.ToolbarController;
import com.peltetia.lib.toolbar.hider.ToolbarHider.ScrollTarget;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.commons.misc.ViewBackgrounds;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.conductor.base.ControllerActivity;
import com.peltetia.lib.universe.conductor.controller.ControllerAttachListener;
import com.peltetia.lib.universe.conductor.fetch.ElementController;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.IdSetter;
import com.peltetia.lib.universe.core.contract.Refreshable;
import com.peltetia.lib.universe.core.contract.ToolbarReceiver;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementFlags;
import com.peltetia.lib.universe.core.misc.Dimens;
import com.peltetia.lib.universe.core.misc.ViewUtils;

import java.util.List;

/**
 * Subclasses supply the view, recycler view and adapter; the state fields below persist across
 * binds of the same instance.
 */
public abstract class BaseListBinder<E extends ListElement> implements ControllerAttachListener, ViewHolder, IdSetter,
        Refreshable, ToolbarReceiver {

    public abstract static class BaseListBinderBuilder<B extends BaseListBinderBuilder, E extends BaseListBinder>
        extends ViewHolder.Builder<B, E> {

        public abstract B setAdapter(ListAdapter adapter);

        public abstract B setRecyclerView(RecyclerView recyclerView);

    }


    /**
     * Background captured by refresh and handed to ViewBackgrounds.setBackground together with the
     * element's color on every bind.
     */
    private Drawable background;

    private Padding padding;

    private boolean reverseOrder;

    /**
     * The next link of the last bound page, compared with the self link of the next element to
     * decide between appending and replacing.
     */
    private String pagingSelf;

    /**
     * Value set through setId, added unchanged to the pixel top padding in applyPadding.
     */
    private int topOffset;

    private ScrollTarget toolbarBinding;

    private PaddingDecoration spaceDecoration;

    public abstract RecyclerView getRecyclerView ();

    public abstract ListAdapter getAdapter ();


    @Override
    public void bind(Object data) {
        bindElement((E) data);
    }

    /**
     * Looks up the view with id ListIds.id.recycler inside the given view and gives the builder a
     * new ListAdapter, so each binder created this way has its own adapter.
     */
    public static <B extends BaseListBinderBuilder<B, ?>> B bind (B builder, View view) {
        RecyclerView recyclerView = (RecyclerView) ViewUtils.requireView(view, ListIds.id.recycler);
        return builder.setView(view).setRecyclerView(recyclerView).setAdapter(new ListAdapter());
    }

    @Override
    public void refresh () {
        // Read before any bind changes the view, so later binds can pass the original background
        // along.
        background = getView().getBackground();
        attachRecycledViewPool();
        getRecyclerView().setAdapter(getAdapter());
    }

    @SuppressLint("RtlHardcoded")
    public RecyclerView.LayoutManager createLayoutManager(ListElement listElement) {
        String layoutManager = listElement.getLayoutManager();
        // A missing layout manager falls to the default vertical list, as does any unrecognized
        // name. The horizontal variants are reversed in right-to-left layouts.
        if (layoutManager == null) layoutManager = "vertical";

        switch (layoutManager) {
            default:
                return new LinearLayoutManager(getRecyclerView().getContext(),
                        LinearLayoutManager.VERTICAL, false);

            case "horizontal":
                return new LinearLayoutManager(getRecyclerView().getContext(),
                        LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl());

            case "grid":
                return new GridLayoutManager(getRecyclerView().getContext(),
                        spanCountFor(listElement), LinearLayoutManager.VERTICAL, false);

            case "grid_horizontal":
                return new GridLayoutManager(getRecyclerView().getContext(),
                        spanCountFor(listElement), LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl());
        }
    }

    /**
     * An explicit span count wins. Otherwise the screen width is divided by the column width
     * converted to pixels, with at least one span. For a 1080 px screen and a column width that
     * dpToPx turns into 300 px, 1080 / 300 gives 3 spans; with neither field set the result is 1.
     */
    public int spanCountFor(ListElement element) {
        if (element.getSpanCount() != null) {
            return element.getSpanCount();
        }
        if (element.getColumnWidth() != null) {
            int deviceWidth =
                    getRecyclerView().getContext().getResources().getDisplayMetrics().widthPixels;
            return Math.max(1, deviceWidth / Dimens.dpToPx(element.getColumnWidth()));
        }
        return 1;
    }

    public void bindElement(E element) {
        // When this helper returns true nothing more is bound; every step below calls methods on
        // the element.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) element)) {
            return;
        }

        getRecyclerView().setLayoutManager(createLayoutManager(element));

        // Height is only set when given, so a height from an earlier bind stays on the layout
        // params if a later element has none.
        if (element.getHeight() != null) {
            getRecyclerView().getLayoutParams().height = Dimens.dpToPx(element.getHeight());
        }

        padding = element.getPadding();
        // applyPadding adds topOffset, so setId must be called before this bind for the offset to
        // show.
        applyPadding();

        ViewBackgrounds.setBackground(getView(), element.getColor(), background);


        // When the element has no space decoration, a decoration from an earlier bind stays
        // attached.
        if (element.getSpaceDecoration() != null) {
            // A new decoration is added on every bind and replaces the previous one.
            if (spaceDecoration != null) {
                getRecyclerView().removeItemDecoration(spaceDecoration);
            }
            spaceDecoration = new PaddingDecoration(element.getSpaceDecoration());
            getRecyclerView().addItemDecoration(spaceDecoration);
        }

        updateAdapter(element);

    }

    /**
     * getPagination() must be non-null here; BasicListElement's Gson adapter defaults it to a
     * pagination with two null links.
     */
    private void updateAdapter(E element) {
        // This is the first time binding the element
        if (pagingSelf == null) {
            // Seeds pagingSelf with this element's own next link. The clear check then compares it
            // with the element's self link, and on a mismatch the still-empty adapter is cleared.
            pagingSelf = element.getPagination().getNext();
        }

        List<Element> items = element.getElements();

        ListAdapter adapter = getAdapter();

        clearAdapterIfChanged(element);

        // Updated after the clear check, so that check compares against the previous page. Trace:
        // binding self "p1", next "p2" leaves "p2"; an element with self "p2" then appends its
        // items and leaves its own next link; an element with self "p1" again fails the match and
        // replaces everything.
        pagingSelf = element.getPagination().getNext();

        int previousCount = adapter.getItemCount();
        // In reverse order, new items go before the last item, which the clear step keeps. The
        // notify call reports them at the same position.
        int start = reverseOrder ? Math.max(0, adapter.getItemCount() - 1) : adapter.getItemCount();

        adapter.addAll(start, items);
        // Reports only the inserted range, so existing item views are kept; items must not be
        // null.
        adapter.notifyItemRangeInserted(start, items.size());
    }

    public void clearAdapterIfChanged(E element) {
        ListAdapter adapter = getAdapter();

        // A null pagingSelf, which a page with no next link leaves behind, or a null element
        // always leads to a clear.
        if (pagingSelf != null
                && element != null
                && pagingSelf.equals(element.getPagination().getSelf())) {

            // Don't clear adapter
            return;
        }

        // Reverse order keeps the last item, as updateAdapter's insert position expects; with zero
        // or one items nothing is cleared or notified.
        if (reverseOrder) {
            if (adapter.getItemCount() > 1) {
                Element tmp = adapter.getElement(adapter.getItemCount() - 1);
                adapter.clear();
                adapter.add(tmp);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    protected void attachRecycledViewPool () {
        // The view's context must be an Activity, or this cast throws.
        Activity context = (Activity) getView().getContext();
        if (context instanceof ControllerActivity) {
            ControllerActivity activity = (ControllerActivity) context;
            // All list binders in one ControllerActivity share a single view pool stored under the
            // extra "LIST_POOL", created by whichever binder reaches this first.
            RecyclerView.RecycledViewPool existingPool = (RecyclerView.RecycledViewPool) activity.getExtra("LIST_POOL");
            if (existingPool == null) {
                existingPool = new RecyclerView.RecycledViewPool();
                activity.putExtra("LIST_POOL", existingPool);
            }
            getRecyclerView().setRecycledViewPool(existingPool);
        }
    }

    @Override
    public void setToolbar (ToolbarController controller) {
        // A new scroll target is created on each call and attached to the controller's toolbar
        // helper.
        toolbarBinding = new ScrollTarget(getRecyclerView());
        controller.getHelper().attachRecyclerView(toolbarBinding);
    }

    @Override
    public void onAttach (Controller controller) {
        // Does nothing until setToolbar has run. Collapsing is enabled when the attached
        // controller's element carries COLLAPSE_TOOLBAR.
        if (toolbarBinding != null && controller instanceof ElementController) {
            toolbarBinding.setCollapseEnabled(((ElementController) controller).getElement().getFlags().contains2(
                    ElementFlags.COLLAPSE_TOOLBAR));
        }
    }

    /**
     * Gives every item the same offsets on all four sides, taken from the padding in dp and
     * converted to pixels on each layout pass.
     */
    public class PaddingDecoration extends RecyclerView.ItemDecoration {

        private Padding padding;

        public PaddingDecoration(Padding padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = Dimens.dpToPx(padding.getLeft());
            outRect.right = Dimens.dpToPx(padding.getRight());
            outRect.bottom = Dimens.dpToPx(padding.getBottom());
            outRect.top = Dimens.dpToPx(padding.getTop());
        }
    }

    @Override
    public void setId (int id) {
        // The id is stored as the top offset in pixels and only takes effect when applyPadding
        // next runs during a bind.
        this.topOffset = id;
    }

    private void applyPadding() {
        if (padding != null) {
            getRecyclerView().setPadding(Dimens.dpToPx(padding.getLeft()),
                    topOffset + Dimens.dpToPx(padding.getTop()),
                    Dimens.dpToPx(padding.getRight()),
                    Dimens.dpToPx(padding.getBottom()));
        } else {
            // Without element padding, the list gets DP_4 above and below, plus the top offset,
            // and no side padding.
            getRecyclerView().setPadding(0, topOffset + Dimens.DP_4, 0, Dimens.DP_4);
        }
    }

    /**
     * Changes how later binds clear the adapter and where they insert items.
     */
    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }
}

/*
 * Shows a horizontal, scrollable row of action buttons and defines the data types those buttons
 * are built from. ActionButtonsView sets up its RecyclerView in onFinishInflate, and bind then
 * hands the items list of an ActionButtons element to a ListAdapter for the RecyclerView to lay
 * out. Button is the shared base for the button elements, with the label and colour read from the
 * JSON keys "tt" and "c", and Basic is the plain variant. The adapter exists only after inflation
 * finishes, so bind and setContext must be called after onFinishInflate.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.contract.ContextAware;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.base.DataHolderActivity;
import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.List;

public class ActionButtonsView extends FrameLayout implements ViewHolder<ActionButtonsView.ActionButtons>, ContextAware {


    /**
     * The last element bound. bind compares against it by reference to skip rebinding the same
     * instance.
     */
    private ActionButtons buttons;
    /**
     * Created in onFinishInflate and null until then, so bind or setContext called earlier throws
     * NullPointerException.
     */
    private ListAdapter adapter;

    public ActionButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(recyclerView.getContext()));
        // The cast requires this view to be hosted in a DataHolderActivity; any other context throws
        // ClassCastException. Sharing the activity's pool lets button views be reused across
        // lists.
        recyclerView.setRecycledViewPool(((DataHolderActivity) getContext()).getSharedViewPool());
        // The third argument is reverseLayout, so in RTL the first item sits at the right edge and
        // the row scrolls toward the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, RtlUtils.isRtl()));
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    public void bind(ActionButtons b) {
        // A null element is ignored, and the row keeps whatever it showed before.
        if (b == null) return;
        // A different but equal instance still rebinds, because this check is by reference, not
        // equals.
        if (buttons == b) return;
        buttons = b;
        // Clearing before addAll stops items of the previous element from staying next to the new
        // ones. notifyDataSetChanged then rebinds the whole list.
        adapter.clear();
        adapter.addAll(b.items());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setContext(Object context) {
        // Passes the context object on to the adapter. It does not change this view's own Android
        // Context.
        adapter.setContext(context);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Adds horizontal space around every item. Each item gets the spacing on both its left and
     * right, so two neighbours end up about one medium dimension apart.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        /**
         * Example: medium 16 px gives 8.0 + 0.5 = 8.5, truncated to 8; medium 15 px gives 7.5 +
         * 0.5 = 8.0, which is 8.
         */
        public ItemSpacingDecoration(Context context) {
            // half of the medium dimension on each side, rounded to the nearest pixel
            spacing = (int) (
                    (context.getResources().getDimensionPixelSize(R.dimen.medium) / 2.0f)
                            + 0.5);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top and bottom offsets stay 0, so the decoration never changes the row height.
            outRect.set(spacing, 0, spacing, 0);
        }
    }

    @AutoValue
    public abstract static class ActionButtons extends Element {

        /**
         * Child elements shown as buttons, in list order.
         */
        public abstract List<Element> items();

        /**
         * Starts a builder with the atom already set to UniverseAtoms.actionButtons, so callers
         * only supply the items and other fields.
         */
        public static ActionButtons.Builder builder() {
            return new $$AutoValue_ActionButtonsView_ActionButtons.Builder()
                    .setAtom(UniverseAtoms.actionButtons);
        }

        @AutoValue.Builder
        public abstract static class Builder extends ElementBuilder<Builder, ActionButtons> {
            public abstract Builder items(List<Element> elements);
        }

        /**
         * Gson adapter for ActionButtons, passed through Element.applyDefaultFlags before it is
         * returned.
         */
        public static TypeAdapter<ActionButtons> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ActionButtonsView_ActionButtons.ActionButtonsTypeAdapter(gson));
        }

    }

    /**
     * Common base for the button elements. Each subclass adds its own fields and is bound by a
     * matching view in this package.
     */
    public abstract static class Button extends Element {
        @SerializedName(value = "tt")
        public abstract String getText();

        /**
         * Colour string that each button view passes to ViewUtils.parseColor for the circle fill.
         */
        @SerializedName(value = "c")
        public abstract String getColor();


        /**
         * B is the concrete builder type, so setText returns the subclass builder and chained
         * calls keep working on it.
         */
        public abstract static class ButtonBuilder<B extends ButtonBuilder, E extends Element> extends ElementBuilder<B, E> {
            public abstract B setText(String tt);
        }

        @AutoValue
        public abstract static class Basic extends Button {
            public abstract Builder toBasicBuilder();


            @AutoValue.Builder
            public abstract static class Builder extends Button.ButtonBuilder<Basic.Builder, Basic> {
            }

            @Override
            public ElementBuilder toElementBuilder() {
                return toBasicBuilder();
            }

            public static TypeAdapter<Basic> typeAdapter(Gson gson) {
                return Element.applyDefaultFlags(new $AutoValue_ActionButtonsView_Button_Basic.BasicButtonTypeAdapter(gson));
            }
        }

    }
}

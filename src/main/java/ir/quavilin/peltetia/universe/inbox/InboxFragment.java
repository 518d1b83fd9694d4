/*
 * Shows the inbox as a list page whose rows are message items. The page is loaded by an
 * InboxPresenter built from the target element's URL. Every batch passed to bind gets fresh
 * ItemRemover and ItemUpdater callbacks on each item. An item can then ask the fragment to drop
 * its row, or to replace it with a copy marked selected. Both lookups start at the first visible
 * adapter position. The page also declares InboxModel, the paged response that holds pagination
 * data and the list of elements.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.global.list.Pagination;

import java.util.List;

public class InboxFragment extends ListFragment {
    public static String TAG = "InboxFragment";
    private List<Element> elements;
    private ToolbarContainer toolbar;

    /**
     * The fragment is built through TargetFragment.newInstance, which is passed the target
     * element.
     */
    public static InboxFragment newInstance(Element targetElement) {
        return TargetFragment.newInstance(new InboxFragment(), targetElement);
    }

    @Override
    public ListPresenter newPresenter(NetworkElement targetElement) {
        // The presenter only gets the URL of the network target element, and it uses that URL for
        // the first page request.
        return new InboxPresenter(targetElement.getUrl());
    }

    @Override
    public InboxPresenter getPresenter() {
        return (InboxPresenter) super.getPresenter();
    }


    @Override
    protected ToolbarContainer provideToolbar(LayoutInflater inflater, ViewGroup parent) {
        // Returning null means the base class makes no toolbar; onViewCreated builds one from the
        // layout's toolbar view instead.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
    }

    @Override
    public ListAdapter newAdapter() {
        return new SlideAnimationAdapter(this);
    }

    private void setupToolbar(View view) {
        toolbar = new ToolbarContainer(view.findViewById(R.id.toolbar));
        toolbar.setExpanded(true);
        // The current element must be a NetworkElement, or this cast throws; its title becomes the
        // toolbar title.
        toolbar.getToolbar().setTitle(((NetworkElement) getCurrentElement()).getTitle());
        toolbar.getToolbar().getTitleView().setTextColor(Color.WHITE);
        toolbar.getToolbar().setNavigationClickListener(v -> onBackClick(v));
    }


    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }


    @Override
    public void bind(List items, boolean isHead) {
        // Callbacks are attached before super.bind, so the items already hold them when they reach
        // the adapter.
        storeElements(items);
        super.bind(items, isHead);
    }


    private void storeElements(List<Element> items) {
        elements = items;
        if (items != null) {
            for (Element item : items) {
                // Every item in the list must be an InboxMessageItem, or this cast throws a
                // ClassCastException; a null list is stored and nothing is attached.
                InboxMessageItem messageItem = (InboxMessageItem) item;
                messageItem.setRemover(new ItemRemover());
                messageItem.setUpdater(new ItemUpdater());
            }
        }
    }


    /**
     * An inner class, so each instance holds this fragment and routes the item's remove request to
     * removeMessageItem.
     */
    public class ItemRemover {
        public void removeItem(String id) {
            removeMessageItem(id);
        }
    }

    /**
     * An inner class that routes an item's update request to updateMessageItem on this fragment.
     */
    public class ItemUpdater {
        public void updateItem(String id) {
            updateMessageItem(id);
        }
    }

    private void updateMessageItem(String id) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null || recyclerView.getLayoutManager() == null)
            return;
        // The search starts at the first visible position, so rows above the viewport are never
        // matched.
        int firstVisibility = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int i;
        for (i = firstVisibility; i < getListAdapter().getElements().size(); i++) {
            if (getListAdapter().getElements().get(i) instanceof InboxMessageItem) {
                InboxMessageItem inboxMessageItem = (InboxMessageItem) getListAdapter().getElements().get(i);
                // toBuilder copies only AutoValue properties, so the remover and updater fields
                // are lost and must be set again on the copy.
                InboxMessageItem copy = (InboxMessageItem) inboxMessageItem.toBuilder().setSelected(true).build();
                copy.setRemover(new ItemRemover());
                copy.setUpdater(new ItemUpdater());

                // Rows are matched by getItemId here. If the match is at index 7, row 7 is removed
                // and the selected copy is put back at index 7.
                if (copy.getItemId().equals(id)) {
                    getListAdapter().removeAt(i);
                    getListAdapter().notifyItemRemoved(i);
                    getListAdapter().add(i, copy);
                    getListAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    private void removeMessageItem(String id) {
        // This lookup has no null check on the RecyclerView, and it matches rows by getId rather
        // than getItemId.
        int listFirstVisibility = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        for (int i = listFirstVisibility; i < getListAdapter().getElements().size(); i++) {
            if (getListAdapter().getElements().get(i) instanceof InboxMessageItem) {
                InboxMessageItem inboxMessageItem = (InboxMessageItem) getListAdapter().getElements().get(i);
                if (inboxMessageItem.getId().equals(id)) {
                    getListAdapter().removeAt(i);
                    getListAdapter().notifyItemRemoved(i);
                    getListAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_inbox;
    }

    /**
     * The paged response for the inbox: "p" holds the pagination and "e" holds the row elements.
     */
    @AutoValue
    public static abstract class InboxModel extends Element {
        @SerializedName("p")
        public abstract Pagination getPagination();

        @SerializedName("e")
        public abstract List<Element> getElements();

        public static TypeAdapter<InboxModel> typeAdapter(Gson gson) {
            // The adapter gets the default element flags and is tied to UniverseAtoms.element.
            return Element.applyDefaultFlags(new $AutoValue_InboxFragment_InboxModel.InboxModelTypeAdapter(gson)).setAtom(UniverseAtoms.element);
        }

    }
}

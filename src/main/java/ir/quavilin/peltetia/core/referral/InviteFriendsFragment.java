/*
 * Shows the invite-friends list screen. It supplies its layout, creates an InviteFriendsPresenter
 * from the network element's URL, and uses a toolbar found in its own layout instead of providing
 * one. Once the content view exists, it sets that toolbar's title, colour and back action, then
 * pads the top of the list by the toolbar height after layout has run.
 */
package ir.quavilin.peltetia.core.referral;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.global.list.ListFragment;
import ir.quavilin.peltetia.universe.global.list.IListPresenter;

public class InviteFriendsFragment extends ListFragment {


    public static String TAG = "InviteFriendsFragment";

    @Override
    public InviteFriendsPresenter getPresenter() {
        return (InviteFriendsPresenter) super.getPresenter();
    }

    @Override
    public int getLayout() {


        return R.layout.fragment_invite_freinds;
    }


    public static InviteFriendsFragment newInstance(Element inviteFriendsElement) {
        return TargetFragment.newInstance(new InviteFriendsFragment(), inviteFriendsElement);
    }

    @Override
    public IListPresenter<?> newPresenter(NetworkElement networkElement) {
        // The presenter loads its list from the URL of the network element it is given.
        return new InviteFriendsPresenter(networkElement.getUrl());
    }

    private ToolbarContainer toolbar;

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        initToolbar(view);
    }

    /**
     * No toolbar is provided here; initToolbar instead wraps the toolbar view found in this
     * fragment's own layout.
     */
    @Override
    protected ToolbarContainer provideToolbar(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    private void initToolbar(View root) {
        toolbar = new ToolbarContainer(root.findViewById(R.id.toolbar));
        //noinspection ConstantConditions
        toolbar.setExpanded(true);
        // Casts the current element to NetworkElement, so this screen expects to be opened with
        // one; any other element type throws ClassCastException here.
        toolbar.getToolbar().setTitle(((NetworkElement) getCurrentElement()).getTitle());
        toolbar.getToolbar().getTitleView().setTextColor(Color.WHITE);

        toolbar.getToolbar().setNavigationClickListener(v -> onBackClick(v));

        schedulePadding();
    }

    /**
     * Delegates to the activity's back handling, so pressing the toolbar's navigation button acts
     * like the system back button.
     */
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    // Runs after layout so the toolbar height is known
    private void schedulePadding() {
        getRecyclerView().post(this::applyToolbarPadding);
    }

    private void applyToolbarPadding() {
        // Uses the measured height of the toolbar's content view as top padding, so the first row
        // starts below the toolbar. Read before layout, this height would be 0.
        int padding = toolbar.getHost().getContentView().getHeight();
        //noinspection ConstantConditions
        if (getRecyclerView() != null) {
            getRecyclerView().setPadding(0, padding, 0, 0);
        }
    }
}

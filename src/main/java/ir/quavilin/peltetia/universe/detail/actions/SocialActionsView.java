/*
 * Shows a share button and a wish button for one app detail and binds them to an Actions value.
 * The Actions element carries the Detail and share text, and its icon and label are chosen from
 * Detail.isWished. Clicking share passes the share text to CommonUtils.shareText. Clicking wish
 * starts a WishOperation for the toggled state with a WishClickListener as callback. On success
 * the listener flips isWished in a rebuilt Actions and binds the view again, which creates a fresh
 * listener.
 */
package ir.quavilin.peltetia.universe.detail.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.universe.detail.Detail;

/**
 * Social action that user can perform on an app.
 *
 * Currently it's sharing and wish'ing.
 */
public class SocialActionsView extends RtlLinearLayout implements ViewHolder<SocialActionsView.Actions> {

    private TextView shareTitle;
    private TextView wishTitle;
    private ImageView wishIcon;
    private View shareView;
    private View wishView;

    public SocialActionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        shareView = findViewById(R.id.v_shareApp);
        // Both buttons share one child layout, so each title and icon is looked up inside its own
        // container with the same ids.
        wishView = findViewById(R.id.v_wishApp);

        shareTitle = (TextView) shareView.findViewById(R.id.tv_title);
        wishTitle = (TextView) wishView.findViewById(R.id.tv_title);
        wishIcon = (ImageView) wishView.findViewById(R.id.iv_image);

        ((ImageView) shareView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_ic_share_grey600_32dp);
    }

    @Override
    public void bind(Actions actions) {
        // A null value leaves the previous contents and click listeners in place.
        if (actions == null) {
            return;
        }
        shareTitle.setText(R.string.share);
        wishTitle.setText(actions.getWishText());
        wishIcon.setImageResource(actions.getIconRes());
        shareView.setOnClickListener(v -> onShareClick(actions, v));
        // A new WishClickListener is created on every bind. Its constructor may also take over a
        // running operation's callback.
        wishView.setOnClickListener(new WishClickListener(actions));
    }

    private void onShareClick(Actions actions, View view) {
        CommonUtils.shareText(getContext(), actions.getShareText());
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public abstract static class Actions extends Element {

        @Override
        public ElementBuilder toElementBuilder() {
            return toActionsBuilder();
        }

        public static TypeAdapter<Actions> typeAdapter(Gson gson) {
            // Builds the Gson adapter for Actions and lets Element.applyDefaultFlags configure it
            // before it is returned.
            return Element.applyDefaultFlags(new $AutoValue_SocialActionsView_Actions.ActionsTypeAdapter(gson));
        }

        public int getIconRes() {
            // Shows the icon for the current state: the second drawable when the app is already
            // wished, otherwise the first.
            return getDetail().isWished() ? R.drawable.ic_wishlist_d_2 : R.drawable.ic_wishlist_d_1;
        }

        public int getWishText() {
            return getDetail().isWished() ? R.string.unwish : R.string.wish;
        }

        /** Related detail to this action. */
        public abstract Detail getDetail();

        /** Text to be shared with other apps. */
        public abstract String getShareText();

        public abstract ActionsBuilder toActionsBuilder();

        @AutoValue.Builder
        public static abstract class ActionsBuilder extends ElementBuilder<ActionsBuilder, Actions> {

            public abstract ActionsBuilder setDetail(Detail toBuilder);
        }

    }


    /**
     * Keeps its own Actions copy so that successive successes keep toggling from the latest state.
     */
    private class WishClickListener implements View.OnClickListener, WishOperation.DetailActionListener {

        private Actions action;

        private WishClickListener(final Actions action) {
            this.action = action;
            // Redirects an operation that is already running to this listener, so a view bound
            // again while a request is in flight still receives the result.
            WishOperation operation = WishOperation.current();
            if (operation != null) {
                operation.setCallback(this);
            }
        }

        @Override
        public void onClick(final View v) {
            Detail detail = action.getDetail();
            // Requests the opposite of the current state. If another operation is running, start
            // returns false and the click does nothing.
            WishOperation.start(detail.getPackageName(), !detail.isWished(), this);
        }

        @Override
        public void onSuccess() {
            // Flips isWished locally instead of using the Boolean returned by the server. It then
            // rebuilds Detail and Actions through their builders and binds again to refresh the
            // icon and the text.
            action =
                    action.toActionsBuilder()
                            .setDetail(
                                    action.getDetail().toBuilder().setWished(!action.getDetail().isWished()).build())
                            .build();
            SocialActionsView.this.bind(action);
        }
    }
}

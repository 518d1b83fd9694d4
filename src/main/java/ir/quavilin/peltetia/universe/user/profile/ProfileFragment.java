/*
 * Fragment screen that shows a user profile: email, names, wallet balance, avatar, cover and a
 * password button. onCreate installs the presenter and reattaches callbacks to any pending profile
 * request and to a charge request remembered under the saved "ChargeKey". onViewCreated looks up
 * the views and starts in the loading state. bind then fills the views and switches to content,
 * while showError offers a retry. View references live only between onViewCreated and
 * onDestroyView.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanravia.nargeel.rtlizer.toolbar.RtlToolbar;
import com.lanravia.universe.binder.Binder;
import com.lanravia.universe.navigation.ContainerMeta;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.ImageUrls;
import ir.quavilin.peltetia.app.util.error.ErrorMessages;
import ir.quavilin.peltetia.billingr.charge.ChargeRequest;
import ir.quavilin.peltetia.common.ui.LoadingStyles;
import ir.quavilin.peltetia.universe.base.PresenterFragment;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.user.request.ProfileRequest;
import ir.quavilin.smartloading.LoadingHolder;
import ir.quavilin.smartloading.SmartLoading;

public class ProfileFragment extends PresenterFragment<ProfilePresenter> implements Binder<ProfileFragment$UserProfile> {
    private TextView emailView;
    private TextView displayNameView;
    private TextView usernameView;
    private TextView walletAmountView;
    private TextView passwordButton;
    private CircleImageView avatarView;
    private UniverseImageView coverView;
    private SmartLoading loading;
    /**
     * Key used to look up a ChargeRequest. It is saved in onSaveInstanceState and read back in
     * onCreate so the charge callback can be reattached after recreation.
     */
    String chargeKey;

    public static ProfileFragment newInstance(ContainerMeta containerMeta) {
        return attachMeta(new ProfileFragment(), containerMeta);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPresenter(new ProfileFragmentPresenter(this));
        // When ProfileRequest reports a pending request, a new UserRequestCallback bound to this
        // instance is attached to it; nothing is attached when none is pending.
        if (ProfileRequest.getPending() != null) {
            ProfileRequest.getPending().attach(new UserRequestCallback(this));
        }
        // Only a restored state carries a charge key. On a first creation chargeKey stays null and
        // no charge callback is attached.
        if (bundle != null) {
            this.chargeKey = bundle.getString("ChargeKey");
            ChargeRequest chargeRequest = (ChargeRequest) ChargeRequest.find(this.chargeKey);
            if (chargeRequest != null) {
                chargeRequest.attach(new ChargeCallback(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_profile_u, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emailView = (TextView) view.findViewById(R.id.tv_email);
        this.displayNameView = (TextView) view.findViewById(R.id.tv_displayName);
        this.usernameView = (TextView) view.findViewById(R.id.tv_username);
        this.walletAmountView = (TextView) view.findViewById(R.id.tv_walletAmount);
        this.passwordButton = (TextView) view.findViewById(R.id.tv_btnChangePassword);
        this.avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
        this.coverView = (UniverseImageView) view.findViewById(R.id.iv_cover);
        ((ProfileScrollView) view.findViewById(R.id.sv_profile)).attachToolbar(getToolbar());
        // Loading is shown as soon as the views exist, and it stays until bind receives a non-null
        // profile or showError replaces it.
        this.loading = new SmartLoading(getActivity(), new LoadingHolder(view.findViewById(R.id.v_loading), LoadingStyles.defaultStyle()));
        this.loading.showLoading();
        view.findViewById(R.id.tv_btnRedeemGiftCard).setOnClickListener(new RedeemGiftCardClickListener(this));
        view.findViewById(R.id.btn_chargeWallet).setOnClickListener(new ChargeWalletClickListener(this));
    }

    /**
     * Premium profiles get the change-password label and listener, and all others get the
     * set-password ones. Each bind therefore replaces the previous listener.
     */
    private void bindPasswordButton(ProfileFragment$UserProfile profile) {
        if (profile.isPremium()) {
            this.passwordButton.setText(getString(R.string.changePassword));
            this.passwordButton.setOnClickListener(new ChangePasswordClickListener(this));
            return;
        }
        this.passwordButton.setText(getString(R.string.setPassword));
        this.passwordButton.setOnClickListener(new SetPasswordClickListener(this));
    }

    @Override
    public void bind(ProfileFragment$UserProfile profile) {
        // A null profile leaves every view unchanged and the loading state still showing.
        if (profile != null) {
            this.emailView.setText(profile.getEmail());
            this.displayNameView.setText(profile.getDisplayName());
            this.usernameView.setText(profile.getDisplayName());
            this.walletAmountView.setText(profile.getWalletBalance());
            Glide.with(getActivity()).load(ImageUrls.avatar(profile.getAvatarUrl())).placeholder(R.drawable.ic_profile_none).dontAnimate().into(this.avatarView);
            // The cover's dimension is set before calculateSize, so the size is derived from it
            // and from the view's current width and height. The result replaces the layout width
            // and height only when it is non-null with both entries above zero; for example, {0,
            // 240} keeps the existing params.
            this.coverView.setDimension(profile.getCover().getDimension());
            int[] size = this.coverView.calculateSize(this.coverView.getWidth(), this.coverView.getHeight());
            if (!(size == null || size[0] <= 0 || size[1] <= 0)) {
                this.coverView.getLayoutParams().width = size[0];
                this.coverView.getLayoutParams().height = size[1];
            }
            this.coverView.bind(profile.getCover());
            bindPasswordButton(profile);
            this.loading.showContent();
        }
    }

    @Override
    public View getView() {
        // Returns the fragment's root view, which is also what Binder requires from getView.
        return super.getView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads the profile only for request code 5466 with a result of RESULT_OK (-1); every
        // other result is ignored.
        if (requestCode == 5466 && resultCode == -1) {
            getPresenter().loadProfile(this);
        }
    }

    public void showLoading() {
        this.loading.showLoading();
    }

    public void showError(Exception exception) {
        // The message and the icon both come from ErrorMessages for the same exception, and the
        // retry listener is passed along with the retry label.
        this.loading.showError(ErrorMessages.getMessage(exception), getResources().getString(R.string.retry), null, Integer.valueOf(ErrorMessages.getIcon(exception)), new RetryClickListener(this));
    }

    @Override
    protected void setupToolbar(RtlToolbar rtlToolbar) {
        rtlToolbar.addClickListener(new ToolbarClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written even when null, matching the read in onCreate.
        bundle.putString("ChargeKey", this.chargeKey);
    }

    @Override
    public void onDestroyView() {
        // Glide's pending avatar load is cleared before the reference is dropped. After this,
        // bind, showLoading and showError need a fresh onViewCreated, because the fields they use
        // are null.
        super.onDestroyView();
        if (this.avatarView != null) {
            Glide.clear(this.avatarView);
        }
        this.emailView = null;
        this.displayNameView = null;
        this.usernameView = null;
        this.walletAmountView = null;
        this.passwordButton = null;
        this.avatarView = null;
        this.coverView = null;
        this.loading = null;
    }
}

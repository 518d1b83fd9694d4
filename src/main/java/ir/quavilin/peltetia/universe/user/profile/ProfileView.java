/*
 * Custom FrameLayout that shows a user profile from an inflated layout. onFinishInflate looks up
 * the child views and starts in the loading state. bind then fills them from a
 * ProfileView$UserProfile and switches to content. It mirrors ProfileFragment's binding, but takes
 * its Context from the view itself and changes the cover only through bind and a layout request.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanravia.universe.binder.Binder;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.ImageUrls;
import ir.quavilin.peltetia.common.ui.LoadingStyles;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.smartloading.LoadingHolder;
import ir.quavilin.smartloading.SmartLoading;

public class ProfileView extends FrameLayout implements Binder<ProfileView$UserProfile> {
    private TextView emailView;
    private TextView displayNameView;
    private TextView usernameView;
    private TextView walletAmountView;
    private TextView passwordButton;
    private CircleImageView avatarView;
    private UniverseImageView coverView;
    private SmartLoading loading;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.emailView = (TextView) findViewById(R.id.tv_email);
        this.displayNameView = (TextView) findViewById(R.id.tv_displayName);
        this.usernameView = (TextView) findViewById(R.id.tv_username);
        this.walletAmountView = (TextView) findViewById(R.id.tv_walletAmount);
        this.passwordButton = (TextView) findViewById(R.id.tv_btnChangePassword);
        this.avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        this.coverView = (UniverseImageView) findViewById(R.id.iv_cover);
        this.loading = new SmartLoading(getContext(), new LoadingHolder(findViewById(R.id.v_loading), LoadingStyles.defaultStyle()));
        this.loading.showLoading();
    }

    @Override
    public void bind(ProfileView$UserProfile profile) {
        // A null profile leaves the views unchanged and the loading state still showing.
        if (profile != null) {
            this.emailView.setText(profile.getEmail());
            this.displayNameView.setText(profile.getDisplayName());
            this.usernameView.setText(profile.getDisplayName());
            this.walletAmountView.setText(profile.getWalletBalance());
            Glide.with(getContext()).load(ImageUrls.avatar(profile.getAvatarUrl())).placeholder(R.drawable.ic_profile_none).dontAnimate().into(this.avatarView);
            // The cover is bound first and a layout pass is requested afterwards. No explicit
            // width or height is set here, unlike in ProfileFragment.
            this.coverView.bind(profile.getCover());
            this.coverView.requestLayout();
            bindPasswordButton(profile);
            this.loading.showContent();
        }
    }

    /**
     * Premium profiles get the change-password text and listener, and all others get the
     * set-password ones. Each call replaces the button's listener.
     */
    private void bindPasswordButton(ProfileView$UserProfile profile) {
        if (profile.isPremium()) {
            this.passwordButton.setText(getContext().getString(R.string.changePassword));
            this.passwordButton.setOnClickListener(new ProfileViewChangePasswordClickListener(this));
            return;
        }
        this.passwordButton.setText(getContext().getString(R.string.setPassword));
        this.passwordButton.setOnClickListener(new ProfileViewSetPasswordClickListener(this));
    }

    /**
     * Binder's view is this layout itself.
     */
    @Override
    public View getView() {
        return this;
    }

    protected ProfileView() {
        super(null);
    }

    /**
     * Constructor used for XML inflation, the path through which onFinishInflate is called.
     */
    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

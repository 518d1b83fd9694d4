/*
 * Loads an about-us record from the URL of the current network element and shows it with the app's
 * version line. onViewCreated finds the views and starts loadAboutUs, which shows the loading view
 * and runs a request built by logUser with this fragment as the callback. The response comes back
 * to onSuccess, which passes it to bindAboutUs. A failure comes back to onError, which shows a
 * message with a retry button; the button leads through onRetry back into loadAboutUs. The loading
 * controller is shared by all these steps, so it must be created in onViewCreated before the first
 * load.
 */
package ir.quavilin.peltetia.universe.misc.aboutus;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.MenuItemIcon;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;
import ir.quavilin.peltetia.universe.user.profile.ProfileScrollView;

import java.util.Locale;

public class AboutUsFragment extends TargetFragment implements SwordCallback {

    private LoadingController loadingHelper;
    private TextView versionText;
    private TextView aboutUsText;
    private UniverseImageView coverImage;
    private UniverseImageView characterImage;
    private UniverseImageView logoImage;

    public static AboutUsFragment newInstance(Element element) {
        return TargetFragment.newInstance(new AboutUsFragment(), element);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller wraps the v_loading view; the same background color is also set on the
        // view itself, so the loading area matches the screen before any state is shown.
        loadingHelper = new LoadingController(getContext(), new LoadingController.LoadingViewHolder(view.findViewById(R.id.v_loading), UiConstants.getBackgroundColor()));
        view.findViewById(R.id.v_loading).setBackgroundColor(UiConstants.getBackgroundColor());
        versionText = (TextView) view.findViewById(R.id.tv_version);
        aboutUsText = (TextView) view.findViewById(R.id.tv_about_us);
        coverImage = (UniverseImageView) view.findViewById(R.id.iv_cover);
        characterImage = (UniverseImageView) view.findViewById(R.id.iv_character);
        logoImage = (UniverseImageView) view.findViewById(R.id.iv_logo);

        // The scroll view is bound to the toolbar provider before loading starts, so it is linked
        // by the time content arrives.
        ProfileScrollView profileScrollView = (ProfileScrollView) view.findViewById(R.id.sv_aboutUs);
        profileScrollView.bind(getUsableToolbarProvider());

        // The current element must be a NetworkElement; any other element type makes this cast
        // throw ClassCastException.
        loadAboutUs(((NetworkElement) getCurrentElement()).getUrl());
    }

    private void loadAboutUs(String url) {
        // Loading is shown before the request runs, so the screen stays covered until onSuccess or
        // onError replaces it.
        loadingHelper.showLoading();
        logUser(url).execute();
    }

    @Override
    protected ToolbarItem getSearchMenuItem() {
        // Delegates to onPasswordChanged, which returns null in this class, so no search item is
        // supplied unless a subclass overrides that method.
        return onPasswordChanged();
    }

    /**
     * Builds the request whose response is parsed as AboutUs and delivered to this fragment's
     * onSuccess or onError.
     */
    protected Sword logUser(String url) {
        return Sword.fromRequestBuilder(Urls.getRequestBuilder(url), AboutUs.class, this)
                .build();
    }

    @Override
    protected boolean overlayToolbar() {
        // The content is drawn under the toolbar only on API 11 (Honeycomb) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast holds because logUser asks for the response to be parsed as AboutUs.class.
        bindAboutUs((AboutUs) result);
    }

    public void bindAboutUs(AboutUs item) {
        // A null result or a fragment that is no longer attached returns early, before
        // stopLoading, so in that case the loading view stays as it was.
        if (item == null || !isAdded() || isDetached()) {
            return;
        }

        loadingHelper.stopLoading();

        aboutUsText.setText(item.aboutUs());
        if (item.cover() != null) {
            // The cover's dimension is set first so that calculateDimensions can derive a size
            // from the view's current width and height.
            coverImage.setDimension(item.cover().getDimension());
            int[] dims = coverImage.calculateDimensions(coverImage.getWidth(), coverImage.getHeight());
            // Layout params are overwritten only when both computed values are positive; a null
            // array or a zero side keeps the size from the layout.
            if (dims != null && dims[0] > 0 && dims[1] > 0) {
                coverImage.getLayoutParams().width = dims[0];
                coverImage.getLayoutParams().height = dims[1];
            }
        }
        // setImage is called even when the cover is null, because the null check above only guards
        // the resizing step.
        coverImage.setImage(item.cover());
        characterImage.setImage(item.character());
        logoImage.setImage(item.logo());
        // Character and logo images are still assigned above, but both views are hidden right
        // after.
        characterImage.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);

        PackageInfo packageInfo = AppUtils.getPackageInfo2(AppContext.getInstance().getPackageName());
        assert packageInfo != null;
        // Locale.ENGLISH keeps the digits Western. For example, versionName "2.1", versionCode 40
        // and build number 0 give "2.1 (40) ", with an empty third part after the space.
        versionText.setText(String.format(Locale.ENGLISH, "%s (%d) %s", packageInfo.versionName, packageInfo.versionCode,
                getBuildNumber() == 0 ? "" : "" + getBuildNumber()));
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // The message is shown only while an activity is attached, because getResources needs one;
        // the stack trace is printed in either case.
        if (getActivity() != null) {
            loadingHelper.showMessage(ErrorUtils.getErrorMessage(e), getResources().getString(R.string.retry),
                    null, ErrorUtils.getErrorIcon(e), this::onRetry);
        }
    }

    private void onRetry(ILoading.LoadingButton retry) {
        // The URL is read again from the current element, so a retry uses whatever element the
        // fragment holds at that moment.
        loadAboutUs(((NetworkElement) getCurrentElement()).getUrl());
    }

    private int getBuildNumber() {
        // Returns 0, so the build number part of the version text is always empty.
        return 0;
    }

    protected MenuItemIcon onPasswordChanged() {
        return null;
    }
}

/*
 * Resolves the URL of the current NetworkElement into a destination screen. On creation it first
 * checks for an inviteCode query parameter, which switches to a referral flow; otherwise it
 * attaches itself as callback to the running IntentRequest or starts one. A loading indicator
 * appears only if the result takes more than a second. The three ResolveCallback methods then open
 * a fragment request, launch an activity and finish, fall back to an intentFallback element, or
 * show an error whose retry restarts the whole check.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.smartloading.ProgressWheel;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.activity.InitActivity;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable;

public class IntentResolverFragment extends TargetFragment implements IntentRequest.ResolveCallback {
    public static String TAG = "IntentResolverFragment";
    private LoadingController loader;
    private Handler handler;


    /**
     * Passes the element through TargetFragment's factory; the current element must be a
     * NetworkElement, since every use here casts it.
     */
    public static IntentResolverFragment newInstance(Element element) {
        return TargetFragment.newInstance(new IntentResolverFragment(), element);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPasswordChanged();
    }

    private void onPasswordChanged() {
        // Returns early when the referral flow has already finished the activity, so no request is
        // started.
        if (logUser(((NetworkElement) getCurrentElement()).getUrl())) return;
        IntentRequest request = IntentRequest.getInstance();
        if (request == null) {
            IntentRequest.execute(((NetworkElement) getCurrentElement()).getUrl(), this);
        } else {
            // Since execute would not start a second load, a recreated fragment must take over the
            // running request's callback to receive its result.
            request.setCallback(this);
        }
    }

    /**
     * Returns true only when the URL carries a non-empty inviteCode: "...?inviteCode=abc" stores
     * "abc" as the referral id, opens InitActivity and finishes the host activity, while a URL
     * without the parameter returns false.
     */
    private boolean logUser(String url) {

        Log.i("Intent", url);

        String inviteCode = Uri.parse(url).getQueryParameter("inviteCode");

        Log.i("Intent_inviteCode", "" + inviteCode);

        if (!TextUtils.isEmpty(inviteCode)) {

            FirstRunTable.setReferralId(inviteCode);
            startActivity(new Intent(getActivity(), InitActivity.class));
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_intent_resolver, parent, false);
    }

    @Override
    public void onContentViewCreated(final View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);

        loader = new LoadingController(getContext(), new LoadingController.LoadingViewHolder(contentView.findViewById(R.id.v_loading), UiConstants.getBackgroundColor()));
        // Replaces the background given to LoadingController with a translucent dark tint.
        contentView.findViewById(R.id.v_loading).setBackgroundColor(Color.parseColor("#4f000000"));
        ((ProgressWheel) contentView.findViewById(R.id.pb_loading))
                .setBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        contentView.findViewById(R.id.vg_toolbars).setVisibility(View.GONE);

        handler = new Handler();
        // The loader is shown only after 1000 ms, so fast resolutions never flash it; onError
        // cancels this if it is still pending.
        handler.postDelayed(() -> updateCountClicked(contentView), 1000);
    }

    @Override
    protected ToolbarItem getSearchMenuItem() {
        return null;
    }

    private void updateCountClicked(View contentView) {
        // Skips the update when the fragment has been detached before the delay ran.
        if (getActivity() != null) {
            loader.showLoading();
            contentView.findViewById(R.id.v_loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(NetworkElement resolveElement) {
        // sendComment results go through TargetFragmentRequest instead of the atom's intent
        // creator.
        if (resolveElement.getAtom().equals(UniverseAtoms.sendComment)) {
            new TargetFragmentRequest(resolveElement).execute();
        } else {
            if (getActivity() != null) {
                // The atom's creator registered under "intent" builds the Intent; the activity is
                // finished after launch so this screen is not returned to.
                Intent intent = resolveElement.getAtom().<IntentBinding>getCreator("intent")
                        .create(new IntentBinding.IntentParam(getActivity(), resolveElement));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onNoResult() {
        // Ignores callbacks that arrive after the fragment is removed.
        if (!isAdded()) return;
        // The fallback element keeps the original URL under the intentFallback atom.
        NetworkElement.Basic basic = NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.intentFallback)
                .setUrl(((NetworkElement) getCurrentElement()).getUrl())
                .build();

        new TargetFragmentRequest(basic).execute();
    }

    @Override
    public void onError(Exception e) {
        if (!isAdded()) return;
        // Cancels the delayed loader show so it cannot replace the error message afterwards.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        loader.showMessage(ErrorUtils.getErrorMessage(e),
                getResources().getString(R.string.retry),
                null,
                null,
                this::onRetry);
    }

    /**
     * Retry repeats the invite-code check, then reattaches to or restarts the request.
     */
    private void onRetry(ILoading.LoadingButton loadingButton) {
        onPasswordChanged();
    }
}

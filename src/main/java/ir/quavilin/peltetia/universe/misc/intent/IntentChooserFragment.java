/*
 * Screen that hides the toolbars and shows a message with a view-in-browser action button. The
 * button builds an ACTION_VIEW intent for the current element's URL and removes this app from the
 * matching activities. If exactly one app remains, it launches that app and finishes the activity;
 * otherwise it hands the intent to IntentChooserView. Back first closes a visible chooser.
 */
package ir.quavilin.peltetia.universe.misc.intent;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.smartloading.LoadingController;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.universe.misc.intent.chooser.IntentChooserView;

import java.util.ArrayList;
import java.util.List;

public class IntentChooserFragment extends TargetFragment {
    public static String TAG = "IntentChooserFragment";
    private IntentChooserView chooser;

    public static IntentChooserFragment newInstance(Element element) {
        return newInstance(new IntentChooserFragment(), element);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_intent, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        chooser = (IntentChooserView) view.findViewById(R.id.v_chooser);
        new LoadingController(getContext(), new LoadingController.LoadingViewHolder(view.findViewById(R.id.v_loading), UiConstants.getBackgroundColor()))
                .showMessage(getString(R.string.intentFailedMessage), getString(R.string.viewInBrowser),
                        null, null, this::openInBrowser);
        view.findViewById(R.id.vg_toolbars).setVisibility(View.GONE);
    }

    private void openInBrowser(ILoading.LoadingButton loadingButton) {
        // Assumes the current element is a NetworkElement; any other type throws
        // ClassCastException here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((NetworkElement) getCurrentElement()).getUrl()));
        List<ResolveInfo> resolveInfos = getContext().getPackageManager().queryIntentActivities(intent, 0);
        // When no app can view the URL, the button does nothing.
        if (resolveInfos.isEmpty()) {
            return;
        }
        // Iterates a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException.
        for (ResolveInfo info : new ArrayList<>(resolveInfos)) {
            if (TextUtils.equals(info.activityInfo.packageName, getContext().getPackageName())) {
                resolveInfos.remove(info);
            }
        }
        // Exactly one other app, such as a single installed browser, is opened directly. Two or
        // more, or none left once this app is removed, go to the chooser.
        if (resolveInfos.size() == 1) {
            try {
                intent.setPackage(resolveInfos.get(0).activityInfo.packageName);
                startActivity(intent);
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are only logged, leaving the screen open.
                Crashlytics.log(1000, TAG, e.getMessage() + "\n" + resolveInfos.get(0));
            }
        } else {
            chooser.bind(new IntentChooserView.ChooserRequest(intent));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes a visible chooser first and consumes the event; otherwise the base class
        // decides.
        if (chooser.getVisibility() == View.VISIBLE) {
            chooser.bind(null);
            return true;
        }
        return super.onBackPressed();
    }
}

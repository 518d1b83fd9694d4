/*
 * Gathers static helpers used across screens: version lookup, a host check against the server
 * address, toasts, keyboard, clipboard, sharing, digit conversion, connectivity, view models,
 * permissions and server texts in TextViews. Most helpers take the application context from
 * AppContext. A permission request is posted to the RequestPermissionViewModel's request LiveData,
 * and its answer is awaited on the view model's result LiveData.
 */
package ir.quavilin.peltetia.common;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collection;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.PermissionRequest;
import ir.quavilin.peltetia.base.activity.base.PermissionResult;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

/**
 * Small helpers the screens share, and the names of the analytics events and attributes.
 */
public final class CommonUtils {
    public static final String idKey = "id";
    public static final String wishKey = "wish";
    public static final String commentKey = "comment";
    public static final String playVideoKey = "playVideo";
    public static final String updateKey = "update";
    public static final String installedKey = "installed";
    public static final String uninstalledKey = "uninstalled";
    public static final String categoryKey = "category";
    public static final String categoryTypeKey = "categoryType";

    private CommonUtils() {
    }

    /**
     * Reads this app's own package, which is always installed while this code runs. A
     * NameNotFoundException is therefore turned into an IllegalStateException rather than
     * declared.
     */
    private static PackageInfo packageInfo() {
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /**
     * True for a link to the store's own server (the host of the base address R.string.ws_url).
     */
    public static boolean isPelteTiaUrl(String url) {
        // A relative or malformed link has no host and yields false. Hosts match ignoring case,
        // and only the host counts, so scheme, port and path may differ.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(AppContext.get().getString(R.string.ws_url)).getHost());
    }

    public static Toast makeToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeToastFromResId(Context context, @StringRes int message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity, or one with no focused view, leaves the keyboard as it is.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        // The view's window token picks which window's keyboard is closed.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        // Null and empty input are rejected before Android's email pattern is tried.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void copyToClipboard(String text, String label) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The null title lets the system chooser use its default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Persian and Arabic digits to 0-9, e.g. "۰۹۱۲" to "0912".
     */
    public static String toEnglishDigits(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + (c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + (c - '\u0660'));
            out.append(c);
        }
        return out.toString();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The view models of the activity the context belongs to.
     */
    public static ViewModelProvider getViewModelStoreOwner(Context context) {
        // The context must itself be a FragmentActivity; a wrapped context or the application
        // context throws ClassCastException here.
        return ViewModelProviders.of((FragmentActivity) context);
    }

    public static boolean arePermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls back at once when the permissions are granted; otherwise asks the activity (through the
     * view model) and calls back with the user's answer to this request code. The answer to an
     * earlier request, still held by the view model, is not this request's.
     */
    public static void checkPermissionAndCallback(Context context, RequestPermissionViewModel viewModel, String[] permissions,
                                                  int requestCode, PermissionCallback callback) {
        // When every permission is already granted, no request is made. The callback then gets an
        // array of zeros, which is PackageManager.PERMISSION_GRANTED for each permission.
        if (arePermissionsGranted(permissions)) {
            int[] granted = new int[permissions.length];
            callback.onResult(permissions, granted);
            return;
        }
        // LiveData hands its current value to a new observer right away. The result left over from
        // an earlier request is therefore remembered here and ignored below by identity.
        PermissionResult earlier = viewModel.getPermissionResults().getValue();
        // The context must be a LifecycleOwner, and the observer ends with that lifecycle if no
        // matching answer ever comes.
        viewModel.getPermissionResults().observe((LifecycleOwner) context, new Observer<PermissionResult>() {
            @Override
            public void onChanged(PermissionResult result) {
                // Only a new result with this request code is taken, and the observer then removes
                // itself. Each call so gets at most one callback, while results for other codes
                // leave it waiting.
                if (result != null && result != earlier && result.getRequestCode() == requestCode) {
                    viewModel.getPermissionResults().removeObserver(this);
                    callback.onResult(result.getPermissions(), result.getGrantResults());
                }
            }
        });
        // The request is posted only after the observer is registered, so no answer can be set
        // before someone listens. setValue must run on the main thread.
        viewModel.getPermissionRequests().setValue(new PermissionRequest(requestCode, permissions));
    }

    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    /**
     * Shows a server text in the view, in its colour when it has one.
     */
    public static void setBasicText(TextView view, Text text) {
        view.setText(text.getText());
        // Without a colour the view keeps whatever colour it had, which a reused view may carry
        // over from an earlier text.
        if (text.getColor() != null)
            view.setTextColor(text.getColor().toColorInt());
    }

    /**
     * The overload is chosen by the static type, so a TextValue held in a Text variable comes here
     * and is shown unformatted.
     */
    public static void setTextValue(TextView view, Text text) {
        setBasicText(view, text);
    }

    /**
     * The value's text is the format pattern and its wrapped element's text fills it.
     */
    public static void setTextValue(TextView view, TextValue text) {
        setBasicText(view, text);
        // For example, the text "%s installs" with the element text "1200" shows "1200 installs".
        // Without a wrapper or element, the pattern set by setBasicText stays as it is.
        if (text.getWrapper() != null && text.getWrapper().getElement() != null)
            view.setText(String.format(text.getText(), text.getWrapper().getElement().getText()));
    }
}

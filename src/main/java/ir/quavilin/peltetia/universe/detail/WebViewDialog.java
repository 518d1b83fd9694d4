/*
 * Shows a web page inside an AlertDialog hosted by a DialogFragment. showWebViewDialog stores a
 * fresh random key and the URL in the fragment's arguments, then runs a ReplaceCommand with that
 * key. onCreate reads both values back into fields. onCreateDialog then inflates the web view
 * layout, enables JavaScript and loads the stored URL.
 */
package ir.quavilin.peltetia.universe.detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peltetia.lib.smartutils.BundleUtils;

import java.util.UUID;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

/**
 * A DialogFragment that shows a web page in a WebView.
 */
public class WebViewDialog extends DialogFragment {

    private String key;
    private String webViewUrl;

    public static void showWebViewDialog(String url) {
        // A new UUID per call gives each dialog its own key, so repeated calls get distinct keys.
        String key = UUID.randomUUID().toString();
        WebViewDialog fragment = new WebViewDialog();
        Bundle arg = BundleUtils.getOrCreateArguments(fragment);
        arg.putString(KEY, key);
        arg.putString(ARG_WEB_VIEW_URL, url);
        new ReplaceCommand(fragment, key).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragments recreated by the framework keep their arguments, so reading them here also
        // works after recreation. Both names must match the ones put in showWebViewDialog.
        Bundle args = BundleUtils.requireArguments(this, KEY, ARG_WEB_VIEW_URL);

        key = args.getString(KEY);
        webViewUrl = args.getString(ARG_WEB_VIEW_URL);
    }

    private static final String KEY = "KEY";
    private static final String ARG_WEB_VIEW_URL = "WEB_VIEW_URL";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Dialog dialog;
        try {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_web_view, null);
            builder.setView(v);

            WebView wv = (WebView) v.findViewById(R.id.webview);

            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // webViewUrl is filled in onCreate, which DialogFragment runs before onCreateDialog.
            wv.loadUrl(webViewUrl);

            dialog = builder.create();
        } catch (InflateException e) {
            e.printStackTrace();
            dialog = builder.create();
            dismiss();
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

}

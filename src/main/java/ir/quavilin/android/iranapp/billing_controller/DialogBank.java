/*
 * Shows a dialog whose WebView opens the payment page for a given price and reports the outcome
 * through a JavaScript bridge. The constructor builds the URL and inflates the view. Callers then
 * call show() and after it loadBank(), which is the order PurchaseController uses. The page ends
 * the flow by calling android.log(balance), which notifies BankResultListener and dismisses the
 * dialog. The chrome client drives the progress bar, and the view client toggles a header showing
 * the current URL and cancels loads on SSL errors.
 */
package ir.quavilin.android.iranapp.billing_controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.library.AppDeviceInfo;
import ir.quavilin.android.iranapp.library.AppTextView;
import ir.quavilin.android.iranapp.library.MessageDialog;
import ir.quavilin.android.iranapp.model.AppUser;

import java.util.HashMap;
import java.util.Map;

public class DialogBank extends MessageDialog {

    Context context;
    WebView webView;
    ProgressBar progressBar;
    View headerView;
    AppTextView urlView;
    String url;
    BankResultListener listener;

    public DialogBank(Context context, String price, BankResultListener bankResponseListener) {
        super(context);
        this.context = context;
        // The price string is appended unchanged as the last path segment, so a price of "5000"
        // loads .../payment/5000.
        url = "https://ws.appmarket.example/v3/payment/" + price;
        listener = bankResponseListener;
        initView();
    }

    /**
     * Headers are rebuilt on every call: a cookie carrying the device key and a User-Agent made
     * from the app version and platform. webView is only set by initView, so this must run after
     * construction.
     */
    public void loadBank() {
        AppDeviceInfo deviceInfo = AppDeviceInfo.getInstance(context);
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "udk=" + AppDeviceInfo.getDeviceKey(context));
        headers.put("User-Agent", "AppMarket " + deviceInfo.appVersion + " (" + deviceInfo.platform + ")");
        webView.loadUrl(url, headers);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.billing_dialog_bank, null);
        assert view != null;
        progressBar = (ProgressBar) view.findViewById(R.id.PB_progress);
        // Starts at 1, the same value ProgressChromeClient resets to whenever a load reports 0.
        progressBar.setProgress(1);
        urlView = (AppTextView) view.findViewById(R.id.TV_url);
        headerView = view.findViewById(R.id.hsv_header);
        // Stays hidden until PageViewClient sees an https page whose URL lacks "appmarket".
        headerView.setVisibility(View.GONE);
        webView = (WebView) view.findViewById(R.id.WV_bank);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches JsInterface as the global "android". This works only because
        // JavaScript was enabled on the line above.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new PageViewClient());
        setContentView(view);
    }

    @Override
    public void show() {
        // The window resizes when the keyboard opens, so it shrinks the page instead of covering
        // its form fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.show();
    }

    public interface BankResultListener {
        /**
         * Invokes when payment get finished
         *
         * @param message 0 on success, 1 on failure
         */
        void onBankResult(int message);
    }

    public class JsInterface {
        @JavascriptInterface
        public void log(int wallet_balance) {
            // -1 is the only failure value and maps to listener result 1. Any other value,
            // including 0, counts as success and is stored as the new wallet balance after the
            // listener runs. The dialog closes in both cases.
            if (wallet_balance == -1)
                listener.onBankResult(1);
            else {
                listener.onBankResult(0);
                AppUser.getInstance(context).setWalletBalance(wallet_balance);
            }
            dismiss();
        }
    }

    class ProgressChromeClient extends WebChromeClient {
        /**
         * Highest progress shown during the current load, so the bar never moves backwards.
         */
        private int lastProgress;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Example: reports of 10, 40, 30, 100 show 10 and 40, skip 30, then show 100 and hide
            // the bar. lastProgress is reset to 0 so the next load starts fresh.
            if (newProgress == 0) {
                progressBar.setProgress(1);
                lastProgress = newProgress;
            } else {
                if (newProgress > lastProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                    lastProgress = newProgress;
                }
                if (newProgress == 100) {
                    lastProgress = 0;
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    class PageViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load stops without notifying the listener, and the dialog stays open.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // An https page outside the market, such as a bank gateway, shows its URL in the
            // header; any other page hides it. onPageStarted repeats the same test, so the header
            // updates at both ends of a load.
            if (url.startsWith("https://") && !url.contains("appmarket")) {
                urlView.setText(url);
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.startsWith("https://") && !url.contains("appmarket")) {
                urlView.setText(url);
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int error, String description, String url) {
            // The error is only logged; the listener is not notified.
            Log.e("webview", "onReceivedError:" + description);
        }
    }
}

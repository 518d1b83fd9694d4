/*
 * Small helpers for elapsed and current time, network state, human-readable file sizes, showing
 * and hiding the soft keyboard, email checks, string lookup and trimming, and external storage
 * state.
 */
package com.peltetia.lib.smartutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;

public class CommonUtils {
    public static long elapsedSince(long millis) {
        return System.currentTimeMillis() - millis;
    }

    public static int nowInSeconds() {
        // Seconds since the epoch, narrowed to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public static String formatFileSize(long size) {
        if (size < 1024)
            return size + " B";

        // i is the largest power of 1024 not above size; for 1536, log(1536)/log(1024) is about
        // 1.06, so i is 1, the prefix is 'K' and the text is "1.5 KB".
        int i = (int) (Math.log(size) / Math.log(1024));
        // For positive long sizes i ranges from 1 to 6, and the six letters cover that range up to
        // E.
        char KiloMegaGigsPrefix = "KMGTPE".charAt(i - 1);
        return String.format(Locale.US, "%.1f %sB", size / Math.pow(1024, i), KiloMegaGigsPrefix + "");
    }

    public static void showKeyboard(final Context context, final EditText view) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        view.requestFocus();
    }

    public static void hideKeyboard(final Context context, final EditText view) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the view must be attached to a window for the keyboard
        // to be hidden.
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @return null if context is null otherwise result of {@link Context#getString(int)} .
     */
    public static @Nullable
    String getStringOrNull(@Nullable Context context, @StringRes int textRes) {
        if (context == null) return null;
        return context.getString(textRes);
    }


    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        // A null source yields an empty string rather than null.
        if (source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // For "ab  ", i stops at 1 and the result is "ab"; an all-whitespace source leaves i at -1
        // and gives an empty result.
        return source.subSequence(0, i + 1);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}

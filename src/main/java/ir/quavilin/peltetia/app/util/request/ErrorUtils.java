/*
 * Static helpers for Sword responses and errors. They parse JSON leniently, returning null on
 * failure, and pick user-facing error messages and icons from the error and the network state.
 * They also read numeric error codes and clear the HTTP client cache.
 */
package ir.quavilin.peltetia.app.util.request;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.sword.error.SwordException;
import com.peltetia.lib.sword.util.NumberParser;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;

public class ErrorUtils {
    public static <T> T parseResponse(String res, Class<T> sourceClass) {
        try {
            return SwordConfig.getInstance().getGson().fromJson(res, sourceClass);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getErrorMessage(Exception error) {
        return getErrorMessage(error, null);
    }

    /**
     * Order of choice: the message NumberParser extracts, then the no-connection text when
     * offline, then the caller's server message, then the generic server error. Example: offline
     * with no special message gives errNoInternetConnection even when serverErrorMessage is set.
     */
    public static String getErrorMessage(Exception error, String serverErrorMessage) {
        String specialErrorMessage = NumberParser.getMessage(error);
        if (TextUtils.isEmpty(specialErrorMessage)) {
            if (!CommonUtils.isNetworkAvailable(AppContext.get())) {
                return AppContext.get().getString(R.string.errNoInternetConnection);
            }
            if (!TextUtils.isEmpty(serverErrorMessage)) return serverErrorMessage;
            return AppContext.get().getString(R.string.error_server);
        }
        return specialErrorMessage;
    }

    @DrawableRes
    public static int getErrorIcon(Exception error) {
        if (!CommonUtils.isNetworkAvailable(AppContext.get())) return R.drawable.ic_net_error;
        if (error instanceof SwordException &&
                ((SwordException) error).getResponse().code() == 503) {
            return R.drawable.under_maintenance;
        }
        return R.drawable.ic_server_error;
    }

    /**
     * Returns -1 when NumberParser finds no code in the error.
     */
    public static int getErrorCode(Exception error) {
        Integer specialErrorCode = NumberParser.getCode(error);
        if (specialErrorCode == null) return -1;
        return specialErrorCode;
    }

    public static void clearCache() {
        try {
            SwordConfig.getInstance().getClient().cache().evictAll();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.log("failed to clear sword cache");
            Crashlytics.logException(e);
        }
    }
}

/*
 * Turns a failed request's exception into what an error screen shows: a code, a message and a
 * drawable. Only a SwordException carries server data; any other exception gives no code and no
 * message. The two screen helpers check the network in a different order. getErrorMessage prefers
 * the server's text and only then asks about connectivity, while fromException looks at
 * connectivity before any code.
 */
package com.peltetia.lib.sword.util;

import android.content.Context;
import android.text.TextUtils;

import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.sword.AppResources;
import com.peltetia.lib.sword.error.ErrorBody;
import com.peltetia.lib.sword.error.SwordException;

import ir.quavilin.android.iranapp.R;

/**
 * Reads the status code and the message out of a failed request's exception.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /**
     * The server's own status from the error body, else the HTTP status; null when the request got
     * no reply.
     */
    public static Integer getCode(Exception e) {
        if (!(e instanceof SwordException)) {
            return null;
        }
        final SwordException exception = (SwordException) e;
        final ErrorBody error = exception.getError();
        // A status inside the error body wins over the HTTP code. For example, HTTP 500 with body
        // status 503 returns 503, which fromException maps to the maintenance picture.
        if (error != null && error.getStatus() != null) {
            return error.getStatus();
        }
        return exception.getResponse().code();
    }

    /**
     * The message that the server sent for the user, or null.
     */
    public static String getMessage(Exception e) {
        if (e instanceof SwordException && ((SwordException) e).getError() != null) {
            return ((SwordException) e).getError().getMessage();
        }
        return null;
    }

    /**
     * The server's message, else "no connection" when offline, else a generic server error.
     */
    public static String getErrorMessage(Context context, Exception e) {
        final String message = getMessage(e);
        // isEmpty treats both null and an empty message as missing, so a blank server message
        // falls through to the local strings.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (!CommonUtils.isNetworkAvailable(context)) {
            return context.getString(AppResources.StringIds.errNoInternetConnection);
        }
        return context.getString(AppResources.StringIds.error_server);
    }

    /**
     * The picture for the error: no connection, under maintenance (503) or server error.
     */
    public static int fromException(Context context, Exception e) {
        // Being offline wins over any code: with no network the net-error picture is chosen even
        // when the exception carries 503.
        if (!CommonUtils.isNetworkAvailable(context)) {
            return R.drawable.ic_net_error;
        }
        final Integer code = getCode(e);
        // code is boxed, so the null check must come first; unboxing a null Integer would throw.
        if (code != null && code == 503) {
            return R.drawable.under_maintenance;
        }
        return R.drawable.ic_server_error;
    }
}

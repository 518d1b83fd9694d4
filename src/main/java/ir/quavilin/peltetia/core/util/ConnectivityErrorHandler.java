/*
 * Decides the in-progress state after a download error. Only a state whose value is -1 is changed,
 * and only when no network is available; it then becomes an in-progress state with value 2, the
 * value that DownloadUtils.resumePendingDownloads retries. Every other state is returned
 * unchanged.
 */
package ir.quavilin.peltetia.core.util;

import android.content.Context;

import com.peltetia.lib.ford.download.FordDownloader;
import com.peltetia.lib.ford.progress.state.ProgressState.InProgressState;
import com.peltetia.lib.smartutils.CommonUtils;

public class ConnectivityErrorHandler implements FordDownloader.ErrorHandler {

    private Context context;

    public ConnectivityErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public InProgressState handle(Exception e, InProgressState progress) {

        if (progress.getValue() != -1) {
            return progress;
        }

        if (!CommonUtils.isNetworkAvailable(context)) {
            return new InProgressState(2);
        }

        return progress;
    }
}

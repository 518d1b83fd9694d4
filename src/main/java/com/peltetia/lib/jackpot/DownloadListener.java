/*
 * Callback that receives the downloaded bitmaps once a whole batch completes.
 */
package com.peltetia.lib.jackpot;

import android.graphics.Bitmap;

public interface DownloadListener {
    void onDownloadFinished(Bitmap[] bitmaps);
}

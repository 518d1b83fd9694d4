/*
 * Copies a source stream into an item's target file in 8 KB chunks while keeping a rough
 * transfer-rate sample. download opens buffered streams and appends when the file already exists.
 * It passes the job's progress to copyStream and closes both streams however the copy ends.
 * copyStream updates the byte counters under the instance lock, and getSpeed reads the latest
 * sample back. I/O errors during the copy escape as the original IOException without being
 * declared.
 */
package com.peltetia.lib.ford.util;

import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.state.ProgressState;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class Downloader {

    /**
     * Length of the sampling window: the rate is refreshed once at least one second has passed
     * since the previous refresh.
     */
    private static final long REPORT_INTERVAL_NANOS = TimeUnit.SECONDS.toNanos(1L);

    /**
     * Bytes counted over the last completed window, which lasts at least one second.
     */
    private long bytesPerSecond;
    private long bytesSinceSample;
    /**
     * System.nanoTime value at the last refresh; only differences between such values are
     * meaningful.
     */
    private long lastSampleNanos;

    public void download(InputStream sourceStream, FordItem targetItem) throws FileNotFoundException {

        InputStream fileStream = sourceStream;
        OutputStream outputStream = null;

        try {
            fileStream = new BufferedInputStream(fileStream);

            File targetFile = targetItem.getFile();
            // Append mode is chosen when the file already exists, so a repeated download continues
            // after the bytes already on disk instead of truncating them.
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile, targetFile.exists()));
            DownloadProgress downloadJobItemProgress = targetItem.getJob().getProgress();

            copyStream(fileStream, outputStream, downloadJobItemProgress);

        } finally {
            // Closing the buffered input also closes the caller's source stream. If the output
            // could not be opened, it is still null and only the input is closed.
            closeQuietly(fileStream, outputStream);
        }
    }

    private void copyStream(InputStream inputStream,
                            OutputStream outputStream,
                            DownloadProgress progress) {
        try {
            byte[] buffer = new byte[8192];
            int count;

            // read returns -1 at end of stream; a zero-length read is neither written nor counted.
            while ((count = inputStream.read(buffer)) != -1) {
                if (count != 0) {

                    if (!isPaused(progress)) {
                        return;
                    }
                    outputStream.write(buffer, 0, count);
                    long nowNanos = System.nanoTime();
                    synchronized (this) {
                        bytesSinceSample += count;
                        // Example: reads of 8192 bytes at 0.3 s, 0.7 s and 1.1 s after the last
                        // refresh accumulate 24576 bytes. The third read crosses the one-second
                        // mark, so bytesPerSecond becomes 24576 and the counter restarts at 0.
                        if (nowNanos - lastSampleNanos >= REPORT_INTERVAL_NANOS) {
                            lastSampleNanos = nowNanos;
                            bytesPerSecond = bytesSinceSample;
                            bytesSinceSample = 0;
                        }
                    }
                }
            }

            // Pushes the buffered tail to the file while errors can still be reported. close would
            // also flush, but closeQuietly swallows its errors.
            outputStream.flush();
        } catch (IOException e) {
            // the I/O failure reaches the caller unchanged, without being declared
            throw Downloader.<RuntimeException>rethrowUnchecked(e);
        }
    }


    private void closeQuietly(InputStream in, OutputStream out) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignore) {
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignore) {
            }
        }
    }

    private boolean isPaused(DownloadProgress progress) {
        return ProgressState.isPaused(progress.getState());
    }

    public int getSpeed() {
        // A sample older than the window counts as stalled, so the speed drops to 0 once no bytes
        // have refreshed it for a second.
        if (System.nanoTime() - lastSampleNanos >= REPORT_INTERVAL_NANOS) {
            return 0;
        }
        return (int) bytesPerSecond;
    }

    /**
     * T is erased, so the cast does nothing at run time and the original checked exception is
     * thrown. Inferring T as RuntimeException lets callers skip declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

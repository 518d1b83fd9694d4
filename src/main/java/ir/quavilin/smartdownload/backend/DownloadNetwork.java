/*
 * Downloads a DownloadItem part by part over HTTP, appending bytes to each part's file, and
 * reports state changes to the store and the DownloadListener. process checks connectivity and
 * whether the item is active, marks it requested, then calls downloadPart for each unfinished part
 * and repeats it while the result is RETRY. downloadPart skips files that are already complete,
 * checks the HTTP status, and streams the body through writeResponse, which also checks the
 * content type. Timeouts and other IO errors go through RetryState before they fail the item. When
 * every part is on disk, the listener's onCompleted either accepts the item or sends it through
 * process again.
 */
package ir.quavilin.smartdownload.backend;

import android.text.TextUtils;

import ir.quavilin.smartdownload.DownloadManager;
import ir.quavilin.smartdownload.model.DownloadItem;
import ir.quavilin.smartdownload.model.DownloadItem$State;
import ir.quavilin.smartdownload.model.DownloadPart;
import ir.quavilin.smartdownload.util.FileUtils;
import ir.quavilin.smartutil.Logger;
import ir.quavilin.smartutil.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

public class DownloadNetwork {

    private static final Logger LOG = new Logger("DownloadNetwork");

    private DownloadListener listener;
    private DownloadStore store;

    /**
     * A single client per network instance, shared by every item it processes.
     */
    private DownloadHttpClient httpClient = new DownloadHttpClient();

    public DownloadNetwork(DownloadStore store, DownloadListener listener) {
        this.listener = listener;
        this.store = store;
    }

    /**
     * Blocks the calling thread (the dispatcher) until the item ends in completion, failure,
     * cancellation or requeue.
     */
    public void process(final DownloadItem item) {
        // fail checks connectivity again, so the item normally ends as FAILED_NO_CONNECTION here.
        if (!Utils.isConnected(DownloadManager.getInstance().getContext())) {
            fail(item, "No internet connection");
        } else {
            // An inactive item is reported as canceled without this class changing or saving its
            // state.
            if (!item.isActive()) {
                LOG.info("download is canceled before starting");
                onCanceled(item);
            } else {
                onRequested(item);
                for (int i = 0; i < item.getParts().length; i++) {
                    DownloadPart part = item.getParts()[i];
                    if (part.isDownloaded(false))
                        continue;
                    // A fresh RetryState for each part means the retry budget is counted per part,
                    // not per item.
                    RetryState retryState = new RetryState();
                    DownloadNetwork$Response response;
                    boolean broken = false;
                    // RETRY repeats the same part with the same RetryState. SUCCEED moves on to
                    // the next part, and FAILED or CANCELED also leaves the loop, but sets broken
                    // so no more parts are tried.
                    do {
                        response = downloadPart(item, part, retryState);
                        if (response == DownloadNetwork$Response.FAILED || response == DownloadNetwork$Response.CANCELED)
                            broken = true;
                    } while (response == DownloadNetwork$Response.RETRY);
                    if (broken)
                        break;
                }
                // All parts are checked again, because a broken loop leaves later parts
                // unfinished.
                boolean completed = true;
                for (DownloadPart part : item.getParts()) {
                    if (!part.isDownloaded(false))
                        completed = false;
                }
                if (completed) {
                    boolean success = onCompleted(item);
                    if (!success) {
                        // completion was rejected, so the item is requested again
                        item.trySetState(DownloadItem$State.REQUESTING);
                        store.save(item);
                        process(item);
                    }
                } else if (item.getState() == DownloadItem$State.DOWNLOADING) {
                    // Only an item still in DOWNLOADING is failed here. States set by a cancel,
                    // pause or requeue are left as they are.
                    fail(item, "download is completed but some of the files aren't ready");
                }
            }
        }
    }

    private DownloadNetwork$Response downloadPart(DownloadItem item, DownloadPart part, RetryState retryState) {
        DownloadNetwork$Response response;
        try {
            // Resume shortcut: if the file on disk already has the expected size, for example
            // 1048576 bytes of 1048576, the part is marked done with no request. A size of 0 on
            // either side forces a request.
            int existingSize = FileUtils.getFileSize(part.getFile());
            if (existingSize != 0 && part.getSize() != 0 && existingSize == part.getSize()) {
                part.markCompleted();
                return DownloadNetwork$Response.SUCCEED;
            }
            long httpTimer = System.currentTimeMillis();
            HttpURLConnection connection = httpClient.openConnection(item, part, retryState);
            if (DownloadManager.DEBUG) {
                httpTimer = Utils.elapsedSince(httpTimer);
                LOG.verbose("http request took: " + httpTimer + "ms. app:" + item.toLogTag());
            }
            // A null connection, or an item that became inactive during the request, counts as a
            // cancellation.
            if (connection == null || !item.isActive()) {
                if (DownloadManager.DEBUG) LOG.verbose("after http request download is canceled");
                onCanceled(item);
                response = DownloadNetwork$Response.CANCELED;
            } else {
                int statusCode = connection.getResponseCode();
                // Only 2xx codes are accepted. For example, 200 and 206 go on, while 301 or 404
                // fail the item without a retry.
                if (statusCode < HttpURLConnection.HTTP_OK || statusCode >= 300) {
                    fail(item, "unsuccessful response from server: '" +
                            connection.getResponseCode() + "' - " +
                            connection.getResponseMessage());
                    response = DownloadNetwork$Response.FAILED;
                } else {
                    part.setContentLength(store, item, connection.getContentLength());
                    // The same size check is repeated after setContentLength has been given the
                    // response length, since the part's size may only now be known.
                    if (existingSize != 0 && part.getSize() != 0 && existingSize == part.getSize()) {
                        part.markCompleted();
                        return DownloadNetwork$Response.SUCCEED;
                    }
                    if (writeResponse(connection, item, part, retryState)) {
                        part.markCompleted();
                        response = DownloadNetwork$Response.SUCCEED;
                    } else {
                        // writeResponse returned false, meaning the item became inactive. CANCELED
                        // and PAUSED are reported as canceled, and QUEUED is requeued. Any other
                        // state throws, and the catch-all below turns that into fail with the
                        // exception text.
                        switch (item.getState()) {
                            case CANCELED:
                            case PAUSED:
                                onCanceled(item);
                                break;
                            case QUEUED:
                                onQueued(item);
                                break;
                            default:
                                throw new RuntimeException("what is this exception ?? state: " + item.getState());
                        }
                        response = DownloadNetwork$Response.CANCELED;
                    }
                }
            }
        } catch (SocketTimeoutException ste) {
            // These IOException subclasses must be caught before IOException. A timeout is retried
            // while RetryState allows it; otherwise shouldRetry has already failed the item.
            response = shouldRetry("socket timeout", item, retryState, ste) ? DownloadNetwork$Response.RETRY : DownloadNetwork$Response.FAILED;
        } catch (MalformedURLException me) {
            fail(item, "bad url");
            response = DownloadNetwork$Response.FAILED;
        } catch (DownloadNetwork$NoData nd) {
            fail(item, "no data to download");
            response = DownloadNetwork$Response.FAILED;
        } catch (DownloadNetwork$WrongType wt) {
            fail(item, "wrong mime type from http response");
            response = DownloadNetwork$Response.FAILED;
        } catch (IOException ioe) {
            // Any other IO error, for example a dropped connection during the read, goes through
            // the same retry budget.
            response = shouldRetry("IO error", item, retryState, ioe) ? DownloadNetwork$Response.RETRY : DownloadNetwork$Response.FAILED;
        } catch (Exception e) {
            // Any other exception fails the item at once with no retry.
            fail(item, e.toString());
            response = DownloadNetwork$Response.FAILED;
        }
        return response;
    }

    private void onRequested(DownloadItem item) {
        if (DownloadManager.DEBUG) LOG.info("download requested: " + item.toLogTag());
        // The item is saved and announced only if trySetState accepts the move to REQUESTING.
        boolean ok = item.trySetState(DownloadItem$State.REQUESTING);
        if (ok) {
            store.save(item);
            listener.onRequested(item);
        }
    }

    private void onStarted(DownloadItem item) {
        if (DownloadManager.DEBUG) LOG.info("download started: " + item.toLogTag());
        // Unlike onRequested, this saves and notifies whatever trySetState returns.
        item.trySetState(DownloadItem$State.DOWNLOADING);
        store.save(item);
        listener.onStarted(item);
    }

    private boolean onCompleted(DownloadItem item) {
        if (DownloadManager.DEBUG) LOG.info("download completed: " + item.toLogTag());
        return listener.onCompleted(store, item);
    }

    void fail(DownloadItem item, String reason) {
        if (DownloadManager.DEBUG) LOG.info("download failed: " + reason + " " + item.toLogTag());
        // Connectivity is checked at the moment of failure to choose between FAILED and
        // FAILED_NO_CONNECTION.
        item.trySetState(Utils.isConnected(DownloadManager.getInstance().getContext()) ? DownloadItem$State.FAILED : DownloadItem$State.FAILED_NO_CONNECTION);
        store.save(item);
        listener.onFailed(item);
    }

    private void onCanceled(DownloadItem item) {
        // Neither changes nor saves the state; the listener decides what a cancellation means.
        if (DownloadManager.DEBUG) LOG.verbose("after writing to file download canceled: " + item.toLogTag());
        listener.onCanceled(item);
    }

    private void onQueued(DownloadItem item) {
        if (DownloadManager.DEBUG) LOG.verbose("after writing to file download queued: " + item.toLogTag());
        item.trySetState(DownloadItem$State.QUEUED);
        store.save(item);
        listener.onQueued(item);
    }

    /**
     * Returns true at end of stream and false when the item stops being active. It throws
     * WrongType and IO errors for downloadPart to sort out.
     */
    private boolean writeResponse(HttpURLConnection connection, DownloadItem item, DownloadPart part, RetryState retryState) throws IOException {
        // The content type is checked before any body bytes are read, so a wrong type leaves the
        // file untouched.
        checkContentType(connection);
        if (!item.isActive())
            return false;
        byte data[] = new byte[8192];
        // Only the first attempt at each part announces the start, so retries do not repeat it.
        if (retryState.getCurrentRetryCount() == 0)
            onStarted(item);
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(connection.getInputStream());
            // Opens the part's file in append mode if it exists, so a partial file is continued
            // and not overwritten.
            bos = openOutput(part);
            int bytesRead;
            if (DownloadManager.DEBUG) {
                LOG.verbose("writing to file, downloaded:'" +
                        item.getTotalSize() + "' fullSize:'" +
                        item.getDownloadedBytes() + "'" + item.toLogTag());
            }
            while (true) {
                bytesRead = bis.read(data);
                if (bytesRead == -1) {
                    if (DownloadManager.DEBUG)
                        LOG.info("download finished creating download completed file");
                    // Closing here flushes the output before returning. The finally block closes
                    // both streams again and ignores any error.
                    closeStreams(item, bis, bos);
                    return true;
                } else if (bytesRead == 0) {
                    continue;
                }

                // The active check runs after each read and before the write, so the chunk read at
                // cancellation is discarded. Bytes already written stay on disk for a later
                // resume.
                if (!item.isActive()) {
                    closeStreams(item, bis, bos);
                    if (DownloadManager.DEBUG) {
                        int writtenToFile = FileUtils.getFileSize(part.getFile());
                        LOG.info(String.format("download canceled, downloaded: '%d' written to file: '%d'" + " fullSize: '%d' app: %s", item.getTotalSize(), writtenToFile, item.getDownloadedBytes(), item.toLogTag()));
                    }
                    return false;
                } else {
                    bos.write(data, 0, bytesRead);
                }
            }
        } finally {
            // The finally block runs on every exit, including exceptions, so the streams are
            // closed and the connection released.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            connection.disconnect();
        }
    }

    /**
     * Makes sure the downloaded file type is one of the accepted content types.
     *
     * @param connection the http connection
     */
    private void checkContentType(HttpURLConnection connection) throws DownloadNetwork$WrongType {
        String contentType = connection.getHeaderField("Content-Type");
        // A missing or empty header is accepted, and so is every type when the accepted list is
        // null. Matching is exact, so "application/zip; charset=x" fails unless it is listed in
        // that exact form.
        if (!TextUtils.isEmpty(contentType)) {
            List<String> acceptedContentTypes = DownloadManager.getInstance().getAcceptedContentTypes();
            if (acceptedContentTypes != null && !acceptedContentTypes.contains(contentType))
                throw new DownloadNetwork$WrongType(this);
        }
    }

    private boolean closeStreams(DownloadItem item, BufferedInputStream bis, BufferedOutputStream bos) {
        if (DownloadManager.DEBUG)
            LOG.info("closing input and output streams: " + item.toLogTag());
        try {
            // If the input close throws, the output is not closed here, and the method returns
            // false. Its callers ignore that result and rely on the finally block.
            bis.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private BufferedOutputStream openOutput(DownloadPart part) throws FileNotFoundException {
        File outFile = part.getFile();
        // Existing file: append to it. Otherwise a new file is created at the part's path.
        return outFile.exists() ?
                new BufferedOutputStream(new FileOutputStream(outFile, true)) :
                new BufferedOutputStream(new FileOutputStream(outFile));
    }

    private boolean shouldRetry(String reason, DownloadItem item, RetryState retryState, Exception e) {
        try {
            // An exception from retry is taken as giving up: the item is failed with the reason
            // and false means FAILED.
            retryState.retry(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (DownloadManager.DEBUG)
                LOG.debug(reason + "retry give-up: " + e.toString() + ":: " + item.toLogTag());
            fail(item, reason);
            return false;
        }
        if (DownloadManager.DEBUG)
            LOG.debug(reason + "retry: " + e.toString() + ":: " + item.toLogTag());
        return true;
    }


}

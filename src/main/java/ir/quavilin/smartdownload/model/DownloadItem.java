/*
 * Models one download made of several parts, with its id, url, title, progress, resumable flag,
 * creation time and current State. Byte counts, total size, readiness, failure and listener
 * registration are all worked out by walking the parts array, so that array must be set before any
 * of them is called. State changes go through trySetState, which refuses any change once the item
 * is CANCELED. Starting, dispatching and removal are handed to the DownloadManager singleton.
 */
package ir.quavilin.smartdownload.model;

import com.google.gson.Gson;

import ir.quavilin.smartdownload.DownloadManager;
import ir.quavilin.smartdownload.interfaces.DownloadProgressListener;
import ir.quavilin.smartutil.Logger;

public class DownloadItem {
    /**
     * One Gson instance shared by every item, used only by toJson.
     */
    static final Gson gson = new Gson();
    DownloadPart[] parts;
    String url;
    int progress;
    int id;
    String title;
    long startTime;
    /**
     * This constructor leaves id, url and parts unset, so the part-walking methods need parts
     * assigned afterwards.
     */
    DownloadItem() {
        this.startTime = System.currentTimeMillis();
        this.state = State.REQUESTING;
    }

    public DownloadItem(int id, String url, DownloadPart[] parts, boolean resumable) {
        this.id = id;
        this.parts = parts;
        this.url = url;
        this.startTime = System.currentTimeMillis();

        this.resumable = resumable;
        this.state = State.REQUESTING;
    }

    private static Logger logger = new Logger("DownloadItem");
    boolean resumable;

    /**
     * Only REQUESTING and DOWNLOADING count as active; QUEUED, PAUSED and the failed states do
     * not.
     */
    public boolean isActive() {
        return this.state == State.REQUESTING || this.state == State.DOWNLOADING;
    }

    State state;

    /**
     * Sums each part's count; for example, parts at 100 and 250 bytes give 350.
     */
    public long getDownloadedBytes() {
        long size = 0;
        for(DownloadPart part : this.parts) {
            size += part.getDownloadedBytes();
        }

        return size;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getUrl() {
        return this.url;
    }

    public DownloadPart[] getParts() {
        return this.parts;
    }

    /**
     * Only the parts array is serialized; id, url, title and state are not part of the JSON.
     */
    public String toJson() {
        return gson.toJson(this.parts);
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isResumable() {
        return this.resumable;
    }

    public State getState() {
        return this.state;
    }

    /**
     * Returns false and leaves the state untouched when the item is canceled; otherwise any new
     * state is accepted with no further check on the transition.
     */
    public boolean trySetState(State newState) {
        // a canceled download keeps its state
        if(this.state == State.CANCELED) {
            if(DownloadManager.debug) logger.log("trying to set state on a canceled download " + this.toLogTag());
            return false;
        }

        this.state = newState;
        return true;

    }

    public String toLogTag() {
        return "[" + this.id + "]";
    }

    public long getTotalSize() {
        long size = 0;
        for(DownloadPart part : this.getParts()) {
            size += part.getTotalSize();
        }
        return size;
    }

    /**
     * Every part must report ready when asked with true; an empty parts array counts as ready.
     */
    public boolean isReady() {
        for(DownloadPart part : this.getParts()) {
            if(!part.isReady(true))
                return false;
        }
        return true;
    }

    /**
     * The controller is asked once for the whole item, and the same flag is then passed to each
     * part.
     */
    public void refreshParts() {
        boolean refresh = DownloadManager.getInstance().getController().shouldRefresh(this);
        for(DownloadPart part : this.getParts()) {
            part.refresh(refresh);
        }
    }

    /**
     * Stops at the first failed part.
     */
    public boolean hasFailedPart() {
        boolean result = false;
        for(DownloadPart part : this.getParts()) {
            if(part.hasFailed()) {
                result = true;
                break;
            }
        }
        return result;
    }




    public static enum State {
        REQUESTING, DOWNLOADING, QUEUED, FAILED, FAILED_NO_CONNECTION, PAUSED, CREATING_PATCH, COMPLETED, CANCELED, POST_COMPLETED,

    }

    /**
     * Both failure states count, so a no-connection failure is still a failure here.
     */
    public boolean isFailed() {
        return this.state == State.FAILED || this.state == State.FAILED_NO_CONNECTION;
    }

    /**
     * Every part is offered the listener, with no early exit; the result is true if at least one
     * part accepted it.
     */
    public boolean addListener(DownloadProgressListener listener) {
        boolean add = false;
        for(DownloadPart part : this.getParts()) {
            if(part.addListener(this, listener)) add = true;
        }
        return add;
    }

    /**
     * Starting is a dispatch that includes the parts.
     */
    public void start() {
        this.dispatch(true);
    }

    public void dispatch(boolean parts) {
        DownloadManager.getInstance().dispatch(this, parts);
    }

    public void remove() {
        DownloadManager.getInstance().remove(this);
    }

    /**
     * Hands the manager only the id, whereas remove passes the item itself.
     */
    public void removeById() {
        DownloadManager.getInstance().removeById(this.getId());
    }
}

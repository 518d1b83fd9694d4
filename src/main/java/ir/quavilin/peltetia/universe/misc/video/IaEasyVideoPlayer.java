/*
 * EasyVideoPlayer that keeps its own reference to the callback so MediaPlayer errors can be handed
 * to it directly.
 */
package ir.quavilin.peltetia.universe.misc.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

/**
 * EasyVideoPlayer implemented to resolve error event and call callback
 */
public class IaEasyVideoPlayer extends EasyVideoPlayer {
    public IaEasyVideoPlayer(
            Context context) {
        super(context);
    }

    public IaEasyVideoPlayer(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IaEasyVideoPlayer(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only through setCallback, and null until then.
     */
    private EasyVideoCallback callback;

    @Override
    public void setCallback(EasyVideoCallback callback) {
        super.setCallback(callback);
        this.callback = callback;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        boolean ret;
        // With a callback, the error code becomes the exception message, so what 100 gives the
        // message "100". Returning true marks the error as handled, so MediaPlayer does not also
        // call onCompletion. Without a callback, the base class handles the error.
        if(callback != null) {
            callback.onError(this, new Exception("" + what));
            ret = true;
        } else {
            ret = super.onError(mediaPlayer, what, extra);
        }
        return ret;
    }
}

package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for afollestad's EasyVideoPlayer view (JitPack only, not served); only the members the app uses:
 * the callback and MediaPlayer's error hook, which turns an error into the callback's onError.
 */
public class EasyVideoPlayer extends FrameLayout implements MediaPlayer.OnErrorListener {
    private EasyVideoCallback callback;

    public EasyVideoPlayer(Context context) {
        super(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * No MediaPlayer exists or is wired up here, unlike the real view, so onError runs only if
     * called directly.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (callback != null) {
            callback.onError(this, new Exception("Preparation/playback error (" + what + "): " + extra));
        }
        return false;
    }
}

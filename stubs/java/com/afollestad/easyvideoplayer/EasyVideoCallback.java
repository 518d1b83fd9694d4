package com.afollestad.easyvideoplayer;

/**
 * Stand-in for afollestad's easyvideoplayer callback (JitPack only, not served); only the member the app uses.
 */
public interface EasyVideoCallback {
    void onError(EasyVideoPlayer player, Exception e);
}

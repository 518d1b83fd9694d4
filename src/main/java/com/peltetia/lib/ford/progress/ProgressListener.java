/*
 * Receives a job's progress and state; the timed publisher passes a null state on periodic ticks.
 */
package com.peltetia.lib.ford.progress;

import com.peltetia.lib.ford.progress.state.ProgressState;

public interface ProgressListener {

    void onProgress(DownloadProgress progress, ProgressState state);

}

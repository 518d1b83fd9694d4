/*
 * Routes progress to listeners per job id or for all jobs; attach, publish and finish follow a
 * job, and each subscribe returns a Subscription that undoes it.
 */
package com.peltetia.lib.ford.progress;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.state.ProgressState;

public interface ProgressPublisher {

    Subscription subscribeTo(String jobId, ProgressListener listener);

    Subscription subscribe(ProgressListener listener);

    void attach(FordJob job);

    void publish(FordJob job, ProgressState state);

    void finish(FordJob job);

}

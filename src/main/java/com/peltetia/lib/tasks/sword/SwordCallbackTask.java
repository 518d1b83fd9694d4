package com.peltetia.lib.tasks.sword;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

/**
 * Wraps a sword so that it can be cancelled while it runs;
 * results are forwarded to the sword's original callback.
 */
public class SwordCallbackTask<T> extends SwordTask<T> {

    /**
     * Separate from SwordTask's private field, so SwordTask.cancel() never sees this sword unless
     * run() goes through createTask().
     */
    private Sword<T> task;
    private SwordCallback<T> callback;

    public SwordCallbackTask(String name, Sword<T> sword) {
        super(name);
        // Read before rebuilding, because the copy built below has this task as its callback.
        this.callback = sword.getCallback();
        this.task = sword.toBuilder().setCallback(this).build();
    }


    @Override
    protected void run() {
        // Goes through createTask() so that SwordTask can cancel the prebuilt sword.
        super.run();
    }

    @Override
    protected Sword<T> createTask() {
        return task;
    }

    @Override
    public void onSuccess(T value) {
        callback.onSuccess(value);
    }

    @Override
    public void onError(Exception e) {
        callback.onError(e);
    }
}

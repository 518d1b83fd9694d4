/*
 * Lets one thread wait for a Response2 that another thread supplies later. setResponse or setError
 * stores the outcome, marks the future done and releases the latch. getResponse blocks on that
 * latch and either returns the response or throws ExecutionException. Only the first outcome
 * counts, and cancellation is not supported.
 */
package com.lanravia.rtmq.connector.model.actions;

import com.lanravia.rtmq.connector.RtmqException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResponseFuture<T> implements Future {

    private final CountDownLatch latch;
    /**
     * Guards against a second completion: once true, setResponse and setError return without
     * changing anything.
     */
    private final AtomicBoolean done;
    private Response2<T> result;
    private Exception error;

    public ResponseFuture() {
        this.latch = new CountDownLatch(1);
        this.done = new AtomicBoolean(false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return done.get();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return getResponse();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return getResponse(timeout, unit);
    }

    public void setResponse(Response2<T> resp) {
        if (done.get()) {
            return;
        }
        done.set(true);
        this.result = resp;
        latch.countDown();
    }

    public void setError(Exception error) {
        if (done.get()) {
            return;
        }
        done.set(true);
        this.error = error;
        latch.countDown();
    }

    public Response2<T> getResponse() throws InterruptedException, ExecutionException {
        latch.await();
        if (this.error != null) {
            throw new ExecutionException(error);
        }
        if (this.result == null) {
            throw new ExecutionException(new RtmqException("response was not set"));
        }
        return this.result;
    }

    /**
     * Waits up to the timeout; if it elapses with nothing set, result is still null and the
     * "response was not set" error is raised. Every exception, including the ExecutionException
     * raised inside the try, is wrapped again in a new ExecutionException. The finally block marks
     * the future done, so a response that arrives after a timed wait is ignored.
     */
    public Response2<T> getResponse(long timeout, TimeUnit unit) throws ExecutionException {
        try {
            latch.await(timeout, unit);
            if (this.error != null) {
                throw new ExecutionException(error);
            }
            if (this.result == null) {
                throw new ExecutionException(new RtmqException("response was not set"));
            }
            return this.result;
        } catch (Exception ex) {
            throw new ExecutionException(ex);
        } finally {
            done.set(true);
        }
    }
}

/*
 * Never retries, so FordDownloader rethrows the first download failure.
 */
package com.peltetia.lib.ford.network;

public class NoRetryPolicy extends RetryPolicy {
    @Override
    public boolean shouldRetry(Exception e) {
        return false;
    }

    @Override
    public String getName() {
        return "NoRetry";
    }
}

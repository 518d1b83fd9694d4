/*
 * Decides whether a failed item download is tried again. It allows up to maxRetries consecutive
 * failures, but any growth in the item's downloaded size since the previous check resets the
 * count. Each retry also lengthens the read timeout that OkHttpNetworkClient applies to the next
 * request.
 */
package com.peltetia.lib.ford.network;

import com.peltetia.lib.ford.log.Logger;

public class BackoffRetryPolicy extends RetryPolicy {
    private int maxRetries;
    private int retryCount;
    /**
     * Despite the name, holds the item's downloaded size as of the last reset.
     */
    private long lastProgressTime;

    /**
     * Takes maxRetries as given, without the builder's default of 3 for zero.
     */
    public BackoffRetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    protected BackoffRetryPolicy(BackoffRetryBuilder builder) {
        this.maxRetries = builder.retries;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    // Read timeout grows with each consecutive retry.
    @Override
    public int getReadTimeout() {
        if (this.retryCount == 0) {
            return super.getReadTimeout();
        }
        if (this.retryCount == 1) {
            return 30000;
        }
        // Example: count 0 gives -1 (client default), count 1 gives 30000 ms, count 3 gives 2 * 15
        // + 30000 = 30030 ms.
        return ((this.retryCount - 1) * 15) + 30000;
    }

    @Override
    public boolean shouldRetry(Exception e) {
        Logger.info("retrying-" + this.item.getUrl() + " c: " + this.retryCount + " Due: " + e);
        // Progress since the last failure resets the retry counter.
        if (this.item != null && this.item.getDownloadedSize() > this.lastProgressTime) {
            this.lastProgressTime = this.item.getDownloadedSize();
            this.retryCount = 0;
        }
        // Example with maxRetries 3 and no progress: the first three failures raise the count to
        // 1, 2 and 3 and retry, and the fourth returns false.
        if (this.retryCount >= this.maxRetries) {
            return false;
        }
        this.retryCount++;
        return true;
    }

    @Override
    public String getName() {
        return "BasicRetry";
    }

    public static final class BackoffRetryBuilder extends RetryPolicyBuilder {
        private int retries;

        @Override
        protected RetryPolicyBuilder self() {
            return applyDefaults();
        }

        public BackoffRetryBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public BackoffRetryPolicy build() {
            applyDefaults();
            return new BackoffRetryPolicy(this);
        }

        protected BackoffRetryBuilder applyDefaults() {
            super.self();
            // A zero or unset retry count becomes 3, so setRetries(0) also gives 3 retries.
            if (this.retries == 0) {
                this.retries = 3;
            }
            return this;
        }
    }
}

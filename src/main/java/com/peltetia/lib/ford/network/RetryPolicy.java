/*
 * Base for per-item retry decisions. A policy is bound to at most one item, and a second setItem
 * throws ItemAlreadyAssigned. Timeout getters return -1, which OkHttpNetworkClient reads as
 * keeping its client's default.
 */
package com.peltetia.lib.ford.network;

import com.peltetia.lib.ford.FordItem;

public abstract class RetryPolicy {
    protected FordItem item;

    public void setItem(FordItem item) {
        if (this.item != null) {
            throw new ItemAlreadyAssigned();
        }
        this.item = item;
    }

    public abstract boolean shouldRetry(Exception exception);

    public abstract String getName();

    public int getConnectTimeout() {
        return -1;
    }

    public int getReadTimeout() {
        return -1;
    }

    public abstract static class RetryPolicyBuilder {
        /**
         * Subclass builders override this to apply their defaults.
         */
        protected RetryPolicyBuilder self() {
            return this;
        }
    }

    public static class ItemAlreadyAssigned extends RuntimeException {
    }
}

package com.lanravia.nargeel.ford.network;

import com.lanravia.nargeel.ford.FordItem;

/**
 * This class represents a retry policy and may be extended to define custom retry policies.
 * <p>
 * <p>
 * See below an example in which a download job is allowed to retry as many times as it wants.
 * </p>
 * <pre>
 *  public class MaxRetryPolicy extends RetryPolicy {
 *
 *         @Override
 *         public boolean shouldRetry(Exception e) {
 *         return true;
 *         }
 * }
 * </pre>
 */
public abstract class RetryPolicy {

    /**
     * Null until setItem is called; subclasses read it to base decisions on the owning item.
     */
    protected FordItem item;

    /**
     * Assign the item owning this RetryPolicy. A policy can only be assigned once.
     */
    public void setItem(FordItem item) {
        // A second assignment throws even when the same item is passed again, so one policy
        // instance cannot be shared by two items.
        if (this.item != null) throw new ItemAlreadyAssigned();
        this.item = item;
    }

    /**
     * @return The maximum retries for this item. by default this is returned as -1
     */
    public int getMaxRetries() {
        // Subclasses override this to set a limit; -1 is what callers see when no limit was
        // defined.
        return -1;
    }

    /**
     * Determine if item should retry or not based on the given {@link Exception}
     *
     * @param e exception that made the item fail
     * @return true if retry, false otherwise
     */
    public abstract boolean shouldRetry(Exception e);

    /**
     * the delay in ms before next retry. by default this is returned as -1
     */
    public int getRetryDelay() {
        // Subclasses override this to set a delay; -1 is returned when no delay was defined.
        return -1;
    }

    /**
     * this exception is thrown when someone tries to assign this RetryPolicy to a second item
     * This class can only be assigned to one item
     */
    public static class ItemAlreadyAssigned extends RuntimeException {
    }
}

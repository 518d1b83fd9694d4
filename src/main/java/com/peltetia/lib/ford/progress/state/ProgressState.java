/*
 * Models progress as a set of state subclasses, each tagged with a small integer type id and
 * carrying an integer value. The static isX helpers test a state's concrete class, and the static
 * createX helpers build new instances whose value is -1. getTypeId asks the subclass for its id
 * once and caches it. It then records the id-to-class-name pairing in a registry shared by all
 * instances, so two classes claiming the same id are caught the first time either one is asked.
 * Equality depends on the concrete class alone.
 */
package com.peltetia.lib.ford.progress.state;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the base progress state for all ProgressStates to extend.
 */
public abstract class ProgressState {

    /**
     * Shared by every instance and thread and keyed by type id. getTypeId guards it by
     * synchronizing on the map itself.
     */
    private static final Map<Integer, String> registeredNames = new HashMap<>();

    /**
     * Zero means not yet computed; getTypeId fills it in on its first call.
     */
    private int typeId;
    /**
     * Fixed by the constructor. Subclasses pass -1 unless a real value is supplied, which only
     * InProgressState allows.
     */
    private int value;

    public ProgressState(int value) {
        this.value = value;
    }

    /**
     * Each isX check is a plain instanceof, so it returns false for null and true for any subclass
     * of the named state.
     */
    public static boolean isPending(ProgressState state) {
        return state instanceof PendingState;
    }

    public static boolean isStarted(ProgressState state) {
        return state instanceof StartedState;
    }

    public static boolean isPaused(ProgressState state) {
        return state instanceof PausedState;
    }

    public static boolean isResumed(ProgressState state) {
        return state instanceof ResumedState;
    }

    public static boolean isInProgress(ProgressState state) {
        return state instanceof InProgressState;
    }

    public static boolean isFinished(ProgressState state) {
        return state instanceof FinishedState;
    }

    public static boolean isFailed(ProgressState state) {
        return state instanceof FailedState;
    }

    public static PendingState createPending() {
        return new PendingState();
    }

    public static StartedState createStarted() {
        return new StartedState();
    }

    public static PausedState createPaused() {
        return new PausedState();
    }

    public static ResumedState createResumed() {
        return new ResumedState();
    }

    /**
     * Uses the no-argument constructor, so the result has value -1; new InProgressState(value) is
     * the way to carry a real value.
     */
    public static InProgressState createInProgress() {
        return new InProgressState();
    }

    public static FinishedState createFinished() {
        return new FinishedState();
    }

    public static FailedState createFailed() {
        return new FailedState();
    }

    public int getValue() {
        return value;
    }

    /**
     * Lazily computes the type id and makes sure no two state classes share the same id.
     */
    public int getTypeId() {
        if (typeId == 0) {
            typeId = computeTypeId();

            // Registering by class name means repeated calls from many instances of one class are
            // accepted, because the stored name matches. Example: PausedState registers 3 under
            // its class name; a different class that later returns 3 finds another name and
            // throws.
            String name = this.getClass().getName();
            // The lookup and the put form one step under the map's lock, so two threads cannot
            // both register different classes for the same id.
            synchronized (registeredNames) {
                String registeredName = registeredNames.get(typeId);
                if (registeredName != null && !registeredName.equals(name)) {
                    String error = String.format("class '%s' has provided the same id as '%s' witch is '%d'",
                            name,
                            registeredName,
                            typeId);
                    throw new RuntimeException(error);
                } else {
                    registeredNames.put(typeId, name);
                }
            }
        }

        return typeId;
    }

    @Override
    public boolean equals(Object obj) {
        // Two states are equal when their runtime classes are identical; value and type id play no
        // part, so InProgressState(10) equals InProgressState(90).
        return obj != null && this.getClass().equals(obj.getClass());
    }

    /**
     * A zero result would be recomputed on every call, because zero marks the cached id as empty.
     * Every state shown returns an id from 1 to 7.
     */
    protected abstract int computeTypeId();

    public static class FinishedState extends ProgressState {

        public FinishedState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 6;
        }
    }

    public static class InProgressState extends ProgressState {

        public InProgressState() {
            super(-1);
        }

        /**
         * The only constructor among these states that takes a value; DefaultStateFactory uses it
         * for type id 5.
         */
        public InProgressState(int value) {
            super(value);
        }

        @Override
        public int computeTypeId() {
            return 5;
        }
    }

    public static class FailedState extends ProgressState {

        public FailedState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 7;
        }
    }

    public static class ResumedState extends ProgressState {

        public ResumedState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 4;
        }
    }

    public static class PausedState extends ProgressState {

        public PausedState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 3;
        }
    }

    public static class StartedState extends ProgressState {

        public StartedState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 2;
        }
    }

    public static class PendingState extends ProgressState {

        public PendingState() {
            super(-1);
        }

        @Override
        public int computeTypeId() {
            return 1;
        }
    }

}

/*
 * Turns a numeric type id, plus a value, back into a fresh ProgressState. Each id here matches the
 * one the created class returns from computeTypeId.
 */
package com.peltetia.lib.ford.progress.state;

/**
 * Handles the creation of inner ProgressState classes such as StartedState or InProgressState.
 */
public class DefaultStateFactory implements StateFactory {

    @Override
    public ProgressState createState(int typeId, int value) {
        switch (typeId) {
            case 1:
                return new ProgressState.PendingState();

            case 2:
                return new ProgressState.StartedState();

            case 3:
                return new ProgressState.PausedState();

            case 4:
                return new ProgressState.ResumedState();

            case 5:
                // Only the in-progress state keeps the caller's value; every other case ignores
                // the argument and builds a state whose value is -1.
                return new ProgressState.InProgressState(value);

            case 6:
                return new ProgressState.FinishedState();

            case 7:
                return new ProgressState.FailedState();

            // Any id outside 1 to 7, including 0, ends here with an unchecked exception.
            default:
                throw new RuntimeException("no such state is defined " + typeId);
        }
    }
}

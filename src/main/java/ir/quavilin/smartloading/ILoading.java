/*
 * Holds the state and button enums for a loading indicator.
 */
package ir.quavilin.smartloading;

public interface ILoading {

    enum LoadingState {
        LOADING,
        STOPPED,
        MESSAGE
    }

    enum LoadingButton {
        POSITIVE,
        NEGATIVE
    }

}

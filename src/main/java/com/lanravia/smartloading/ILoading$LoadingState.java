/*
 * Dialog display states; DialogState saves them by ordinal, so the order of the constants matters.
 */
package com.lanravia.smartloading;

public enum ILoading$LoadingState {
        LOADING,
        STOPPED,
        MESSAGE
    }

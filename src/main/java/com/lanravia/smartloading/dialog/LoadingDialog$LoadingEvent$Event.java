/*
 * Event kinds that LoadingEvent stores as their ordinal, so the order of the constants must stay
 * stable.
 */
package com.lanravia.smartloading.dialog;

public enum LoadingDialog$LoadingEvent$Event {
        ON_CLICK_POS,
        ON_CLICK_NEG,
        ON_CLICK_NUT,
        ON_CANCELED,
        START_LOADING,
        STOP_LOADING,
        MESSAGE,
        DISMISS
    }

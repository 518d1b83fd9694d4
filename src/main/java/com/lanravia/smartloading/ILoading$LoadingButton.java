/*
 * The two button kinds, POSITIVE and NEGATIVE.
 */
package com.lanravia.smartloading;

public enum ILoading$LoadingButton {
        POSITIVE,
        NEGATIVE
    }

/*
 * Closes the loading dialog on a positive, negative or neutral click, after the base handling
 * runs; dismiss() may wait until the fragment is resumed.
 */
package com.peltetia.lib.smartloading.dialog;

/**
 * dismiss dialog when each button pressed
 */
public class ButtonDismissLoadingDialog extends LoadingDialog {

    @Override
    public void handleEvent(LoadingEvent event) {
        super.handleEvent(event);
        switch (event.getEvent()) {
        case ON_CLICK_POS:
            dismiss();
            break;
        case ON_CLICK_NEG:
            dismiss();
            break;
        case ON_CLICK_NUT:
            dismiss();
            break;
        }
    }


}

/*
 * Adds showError and hideError, which turn the layout's error state on and off without showing a
 * message of its own.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

/**
 * The app's text field with a floating hint and an error line.
 */
public class IaTextInputLayout extends TextInputLayout {

    public IaTextInputLayout(Context context) {
        super(context);
    }

    public IaTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the field as wrong; the message itself is shown by the caller.
     */
    public void showError() {
        setErrorEnabled(true);
        // A single space turns on the error state and its colouring while showing no readable
        // text.
        setError(" ");
    }

    public void hideError() {
        setError(null);
        // The text is cleared before disabling, so the error line goes away together with the room
        // it took.
        setErrorEnabled(false);
    }
}

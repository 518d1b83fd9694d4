/*
 * Keeps a visible flag that starts false, so the password starts hidden. The constructor applies
 * the flag once, and each tap on the toggle flips it and applies it again.
 */
package ir.quavilin.peltetia.core.view;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows or hides the password of a text field when its eye button is tapped.
 */
public class PasswordToggle {

    private final IaTextInputLayout layout;
    private final ImageView toggle;
    private boolean visible;

    public PasswordToggle(IaTextInputLayout layout, ImageView toggle) {
        this.layout = layout;
        this.toggle = toggle;
        apply();
        toggle.setOnClickListener(v -> {
            visible = !visible;
            apply();
        });
    }

    private void apply() {
        EditText editText = layout.getEditText();
        // When the layout holds no EditText, nothing is changed, not even the toggle's selected
        // state.
        if (editText == null) return;
        // Setting the input type may reset the cursor, so its end position is saved and put back
        // afterwards; -1 means there is no selection and is left alone.
        int selection = editText.getSelectionEnd();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) editText.setSelection(selection);
        // The toggle's selected state follows visible, so its drawable can show which mode is on.
        toggle.setSelected(visible);
    }
}

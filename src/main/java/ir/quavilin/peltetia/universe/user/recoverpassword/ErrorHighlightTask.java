/*
 * Runnable that focuses a text field and tints its background red. Both fields must be assigned
 * before run, or it fails on null.
 */
package ir.quavilin.peltetia.universe.user.recoverpassword;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import ir.quavilin.android.iranapp.R;

class ErrorHighlightTask implements Runnable {
    RecoverPasswordFragment fragment;
    EditText field;
    @Override
    public void run() {
        field.invalidate();
        field.requestFocus();
        // mutate gives this field its own drawable state, so the red filter does not spread to
        // other views that share the same background resource.
        Drawable background = field.getBackground().mutate();
        background.setColorFilter(fragment.getResources().getColor(R.color.colorRed), PorterDuff.Mode.SRC_ATOP);
        field.setBackground(background);
    }
}

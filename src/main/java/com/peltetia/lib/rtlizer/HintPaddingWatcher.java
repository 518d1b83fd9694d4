/*
 * Keeps a separate hint label in step with an RtlEditText once attachListeners registers it. The
 * label shows only while the field is empty, and it gains an indent on its leading side while an
 * error is shown.
 */
package com.peltetia.lib.rtlizer;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public class HintPaddingWatcher implements TextWatcher, RtlEditText.ErrorListener {

    private RtlEditText editText;
    private int hintPaddingPx;
    private TextView hintView;

    public HintPaddingWatcher(RtlEditText editText, TextView hintLabel) {
        this.editText = editText;
        this.hintView = hintLabel;

        Resources r = hintLabel.getResources();
        // 24 dp converted to pixels and truncated toward zero; at density 2.0 this gives 48.
        float px = 24 * r.getDisplayMetrics().density;
        hintPaddingPx = (int) px;
    }

    public void attachListeners() {
        editText.addTextChangedListener(this);
        editText.setOnErrorSetListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Reads the field itself rather than s. INVISIBLE keeps the label's space in the layout,
        // so nothing around it shifts.
        if (editText.getText().length() == 0) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onErrorShown() {
        // The side comes from the global direction, not from any view's provider: right in RTL,
        // left otherwise.
        if (RtlUtils.isRtl()) {
            hintView.setPadding(0, 0, hintPaddingPx, 0);
        } else {
            hintView.setPadding(hintPaddingPx, 0, 0, 0);
        }
    }

    @Override
    public void onErrorCleared() {
        // Zeroes all four sides, which also drops any padding the label had from elsewhere.
        hintView.setPadding(0, 0, 0, 0);
    }

}

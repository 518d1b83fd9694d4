/*
 * Shows a text input whose edit field suggests login identifiers the user has entered before. init
 * inflates the base layout and builds an RtlAppEditText, styled from XML attributes or defaults.
 * It adds the field, then wires text and touch listeners that clear any shown error. Last,
 * loadLastLogins reads the stored email and mobile logins from cached preferences and attaches
 * them as dropdown suggestions. hintText, inputType and errorState are not declared here and come
 * from IaTextInputLayout.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.peltetia.lib.smartutils.AppStorage;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.ModuleResources.StyleableAttrs;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.Map;

public class AutoCompleteIaTextInputLayout extends IaTextInputLayout {

    public AutoCompleteIaTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.ia_input_text_layout, this);
        RtlAppEditText edit = new RtlAppEditText(getContext());
        // Defaults to START|TOP, kept when attrs is null or the gravity attribute is absent; the
        // setGravity(START) below is overwritten by this value later.
        int gravity = Gravity.START | Gravity.TOP;
        int padLeft = 0;
        int padTop = 0;
        int padRight = 0;
        int padBottom = 0;
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setGravity(Gravity.START);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableAttrs.IaTextInputLayout);
            hintText = arr.getString(1);
            padLeft = arr.getDimensionPixelSize(3, 0);
            padTop = arr.getDimensionPixelSize(5, 0);
            padRight = arr.getDimensionPixelSize(4, 0);
            padBottom = arr.getDimensionPixelSize(2, 0);
            gravity = arr.getInt(0, gravity);
            arr.recycle();
            // A second lookup reads the platform inputType; when absent it falls back to
            // TYPE_CLASS_TEXT, and when attrs is null the inherited inputType value is used
            // unchanged.
            arr = getContext().obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.inputType, android.R.attr.gravity
            });
            inputType = arr.getInt(0, InputType.TYPE_CLASS_TEXT);
            arr.recycle();
        }
        edit.setInputType(inputType);
        edit.setGravity(gravity);
        setHint(hintText);
        addView(edit);
        // Attribute padding is added to the field's own padding rather than replacing it, e.g. 8px
        // existing left padding plus a 4px attribute gives 12px.
        edit.setPadding(edit.getPaddingLeft() + padLeft, edit.getPaddingTop() + padTop, edit.getPaddingRight() + padRight, edit.getPaddingBottom() + padBottom);
        applyFont();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a shown error, but only when errorState is positive.
                if (errorState > 0) hideError();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit.setOnTouchListener((v, event) -> handleEditTouch(v,event));
        loadLastLogins(edit);

    }

    /**
     * Returns false so the touch is not consumed and normal focus and cursor handling still run.
     */
    private boolean handleEditTouch(View v, MotionEvent event) {
        hideError();
        return false;
    }

    private void loadLastLogins(RtlAppEditText edit) {
        // Each key defaults to "[]" when nothing has been stored yet.
        Map<Long, String> emails = IaUser.parseLogins(AppStorage.getCachedPreferences()
                .getString("LAST_EMAIL_LOGINS", "[]"));
        Map<Long, String> mobiles = IaUser.parseLogins(AppStorage.getCachedPreferences()
                .getString("LAST_MOBILE_LOGINS", "[]"));
        final String[] lastLogins = mergeLogins(emails, mobiles);
        Log.i("lastLogins", "" + emails);
        // Only the email map decides this: when it is empty, no suggestions are attached even if
        // mobile logins exist.
        if (emails.isEmpty()) return;
        ArrayAdapter adapter = new ArrayAdapter(getContext(),
                android.R.layout.select_dialog_item, lastLogins);
        // Suggestions appear after the first typed character.
        edit.setThreshold(1);
        edit.setAdapter(adapter);
    }

    /**
     * Concatenates the values, emails first and then mobiles, in each map's iteration order;
     * duplicates are kept and the array length is exactly the sum of both sizes.
     */
    private String[] mergeLogins(Map<Long, String> emails, Map<Long, String> mobiles) {
        String[] logins = new String[emails.size() + mobiles.size()];
        int i = 0;
        for (Long key : emails.keySet()) {
            logins[i] = emails.get(key);
            i++;
        }
        for (Long key : mobiles.keySet()) {
            logins[i] = mobiles.get(key);
            i++;
        }
        return logins;
    }

}

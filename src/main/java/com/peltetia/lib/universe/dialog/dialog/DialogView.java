/*
 * Layout that lengthens its content area so the dialog is at least as tall as its background
 * image. onFinishInflate caches four child views by id and onMeasure reads their heights, so the
 * layout must contain all four.
 */
package com.peltetia.lib.universe.dialog.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.universe.dialog.R;

public class DialogView extends RtlRelativeLayout {

    View ivBackground;
    View llContent;
    View llButtons;
    View ivCover;

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivBackground = findViewById(R.id.iv_background);
        llContent = findViewById(R.id.ll_content);
        llButtons = findViewById(R.id.ll_buttons);
        ivCover = findViewById(R.id.iv_cover);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A background with no measured height leaves the layout exactly as measured.
        int backHeight = ivBackground.getMeasuredHeight();
        if (backHeight <= 0) {
            return;
        }

        int contentHeight = llContent.getMeasuredHeight();
        int buttonHeight = llButtons.getMeasuredHeight();
        int coverHeight = ivCover.getMeasuredHeight();

        // Example: background 600, content 200, buttons 100 and cover 150. Since 600 > 450, the
        // content minimum becomes 600 - 100 - 150 = 350, which applies on a later measure pass.
        if (backHeight > contentHeight + buttonHeight + coverHeight) {
            llContent.setMinimumHeight(backHeight - buttonHeight - coverHeight);
        }
    }
}

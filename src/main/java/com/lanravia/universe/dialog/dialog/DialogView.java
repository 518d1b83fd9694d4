/*
 * Lays out a dialog so that it is never shorter than its background image. The child views are
 * looked up once after inflation. On every measure pass, the background's height is compared with
 * the summed heights of the content, buttons and cover. When the background is taller, the
 * content's minimum height is raised to cover the gap.
 */
package com.lanravia.universe.dialog.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanravia.nargeel.rtlizer.RtlRelativeLayout;
import com.lanravia.universe.dialog.R;

public class DialogView extends RtlRelativeLayout {

    View background;
    View content;
    View buttons;
    View cover;

    public DialogView(Context context){
        super(context);
    }

    public DialogView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // The inflated layout must hold all four ids, because onMeasure uses these references
        // without null checks.
        background = findViewById(R.id.iv_background);
        content = findViewById(R.id.ll_content);
        buttons = findViewById(R.id.ll_buttons);
        cover = findViewById(R.id.iv_cover);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int backHeight = background.getMeasuredHeight();
        // A background with no measured height gives nothing to match, so every size stays as
        // measured.
        if(backHeight <= 0)
            return;
        final int contHeight = content.getMeasuredHeight();
        final int butHeight = buttons.getMeasuredHeight();
        // Example: background 600, content 200, buttons 100, cover 50; 600 exceeds 350, so the
        // content's minimum becomes 600 - 100 - 50 = 450.
        final int coverHeight = cover.getMeasuredHeight();
        // stretch the content so the dialog is at least as tall as its background
        if(backHeight > contHeight + butHeight + coverHeight)
            content.setMinimumHeight(backHeight - butHeight - coverHeight);
    }
}

/*
 * Displays one Button. After inflation it finds its child views, and each bind call sets the icon,
 * text, colours and click target from the item. The background colour is applied through
 * setViewBackgroundColor, so subclasses can change how it is set.
 */
package ir.quavilin.peltetia.universe.global.common.button;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peltetia.lib.rtlizer.RtlFrameLayout;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;

public class ButtonView extends RtlFrameLayout implements ViewHolder<Button> {

    private View buttonRoot;
    private UniverseImageView imageView;
    private TextView textView;

    private int textColor;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Runs from onFinishInflate, so the child views exist only once inflation ends; bind uses
     * these fields and needs that order. It also caches the theme text colour that bind uses as a
     * fallback.
     */
    private void bindViews() {
        buttonRoot = findViewById(R.id.v_buttonRoot);
        imageView = (UniverseImageView) findViewById(R.id.iv_image);
        textView = (TextView) findViewById(R.id.tv_text);
        textColor = ResourcesCompat.getColor(getResources(), R.color.textColorPrimary, null);
    }

    @Override
    public void bind(Button item) {
        // A null item leaves the previous content on screen.
        if (item == null) {
            return;
        }

        imageView.bind(item.icon());
        textView.setText(item.text());
        // parseColorOr gets a fallback for each colour: the cached theme text colour for the text,
        // and -1 for the background.
        textView.setTextColor(ViewUtils.parseColorOr(item.textColor(), textColor));
        setViewBackgroundColor(buttonRoot, ViewUtils.parseColorOr(item.backColor(), -1));
        buttonRoot.setOnClickListener(new IaTargetClickListener(item.getTarget()));
    }

    protected void setViewBackgroundColor(View v, int color) {
        v.setBackgroundColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

}

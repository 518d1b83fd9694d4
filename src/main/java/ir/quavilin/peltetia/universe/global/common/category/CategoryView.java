/*
 * Shows a Category as a clickable card with its name, icon and background color. Child views are
 * found once after inflation and then filled by bind, and a click on the card goes to the
 * category's target.
 */
package ir.quavilin.peltetia.universe.global.common.category;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;

public class CategoryView extends FrameLayout implements ViewHolder<Category> {

    private TextView titleView;
    private UniverseImageView imageView;
    private CardView cardView;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only here, so bind must not run before inflation finishes or the
        // fields are still null.
        titleView = (TextView) findViewById(R.id.tv_title);
        imageView = (UniverseImageView) findViewById(R.id.iv_image);
        cardView = (CardView) findViewById(R.id.cv_container);
    }

    @Override
    public void bind(Category category) {
        if(category==null) return;
        titleView.setText(category.getName());
        imageView.setImage(category.getIcon());
        // 0 is the second argument to parseColorOr; as an Android color int, 0 is fully
        // transparent.
        cardView.setCardBackgroundColor(ViewUtils.parseColorOr(category.getBackColor(), 0));
        // Each bind replaces the previous listener, so clicks follow the category bound last.
        cardView.setOnClickListener(new IaTargetClickListener(category.getTarget()));
    }

    @Override
    public View getView() {
        return this;
    }
}

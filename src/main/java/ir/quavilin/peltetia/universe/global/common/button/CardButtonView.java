/*
 * ButtonView variant that colours a CardView root through its card background.
 */
package ir.quavilin.peltetia.universe.global.common.button;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

public class CardButtonView extends ButtonView {

    public CardButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setViewBackgroundColor(View v, int color) {
        // CardView paints its own card background, so its colour goes through
        // setCardBackgroundColor; other views fall back to setBackgroundColor.
        if (v instanceof CardView) {
            ((CardView) v).setCardBackgroundColor(color);
        } else {
            super.setViewBackgroundColor(v, color);
        }
    }

}

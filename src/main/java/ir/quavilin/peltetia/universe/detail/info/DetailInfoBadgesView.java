/*
 * Shows or hides the IAB badge and defines the Badges value it displays. The badge view is looked
 * up after inflation, so bind works only once onFinishInflate has run. The value is built with its
 * atom preset and can take hasIab straight from a Detail.
 */
package ir.quavilin.peltetia.universe.detail.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.Detail;

public class DetailInfoBadgesView extends RtlLinearLayout implements ViewHolder<DetailInfoBadgesView.Badges> {

    /**
     * Set in onFinishInflate and null before that.
     */
    TextView iabBadgeView;

    public DetailInfoBadgesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        iabBadgeView = (TextView) findViewById(R.id.tv_badge_iab);
    }

    @Override
    public void bind(Badges object) {
        // A null value leaves the badge as it was.
        if (object == null) return;

        if (object.hasIab()) {
            iabBadgeView.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no room in the layout.
            iabBadgeView.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return DetailInfoBadgesView.this;
    }

    @AutoValue
    public static abstract class Badges extends Element {

        public abstract boolean hasIab();

        public static TypeAdapter<Badges> typeAdapter(Gson gson) {
            // The adapter is passed through Element.applyDefaultFlags before Gson gets it.
            return Element.applyDefaultFlags(new $AutoValue_DetailInfoBadgesView_Badges.BadgesTypeAdapter(gson));
        }

        /**
         * New builders start with the detailInfoBadges atom already set, and the caller supplies
         * the rest.
         */
        public static Badges.BadgesBuilder builder() {
            return new $$AutoValue_DetailInfoBadgesView_Badges.BadgesBuilder()
                    .setAtom(UniverseAtoms.detailInfoBadges);
        }

        @com.google.auto.value.AutoValue.Builder
        public static abstract class BadgesBuilder extends ElementBuilder<BadgesBuilder, Badges> {

            public abstract BadgesBuilder setHasIab(boolean hasIab);

            /**
             * Copies only the hasIab state from the given Detail and returns the builder that
             * setHasIab gives back.
             */
            public BadgesBuilder setFromDetail(final Detail detail) {
                return setHasIab(detail.isHasIab());
            }
        }
    }
}

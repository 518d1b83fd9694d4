/*
 * Displays an app's icon, title, developer and wish state, and defines the Info value it binds.
 * bind fills the views found in onFinishInflate and attaches a WishClickListener. When a wish
 * change succeeds, that listener rebuilds Info with the wished state flipped and calls bind again.
 * reset and animateIn form a pair: reset hides the view and drops it half its height, and
 * animateIn slides it back up while fading it in.
 */
package ir.quavilin.peltetia.universe.detail.info;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.FitImageView;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.detail.animator.Resettable;
import ir.quavilin.peltetia.universe.detail.actions.DetailActions2;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;

public class DetailInfoView extends RtlRelativeLayout implements ViewHolder<DetailInfoView.Info>, Resettable {

    public static String TAG = "DetailInfoView";

    private FitImageView imageView;
    private TextView titleView;
    private TextView developerView;
    private View wishView;
    private ImageView wishIcon;

    public DetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (FitImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        developerView = (TextView) findViewById(R.id.tv_developer);
        wishView = findViewById(R.id.v_wish);
        wishIcon = (ImageView) findViewById(R.id.iv_wish);
    }

    @Override
    public void bind(Info object) {
        if (object == null) return;

        imageView.setImageUrl(object.getIcon());
        titleView.setText(object.getTitle());

        Developer devInfo = object.getDeveloper();
        // Without a developer the line is GONE. With one, it shows the name and gets a click
        // listener built from the developer's basic element.
        if (devInfo == null) {
            developerView.setVisibility(View.GONE);
        } else {
            developerView.setVisibility(View.VISIBLE);
            developerView.setText(devInfo.getName());
            developerView.setOnClickListener(new IaTargetClickListener(devInfo.getBasicElement()));
        }

        // The wish toggle is shown only for a Detail. For other AppElement values it is INVISIBLE,
        // which keeps its space so the layout does not shift.
        if (object.getApp() instanceof Detail) {
            wishView.setVisibility(View.VISIBLE);
            // The icon shows the next action: an already wished app gets the unwish icon, and an
            // unwished one gets the wish icon.
            wishIcon.setImageResource(((Detail) object.getApp()).isWished() ? R.drawable.ic_unwish_grey_24dp : R.drawable.ic_wish_grey_24dp);
        } else {
            wishView.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is made on every bind, holding the Info just bound.
        wishView.setOnClickListener(new WishClickListener(object));
    }

    @Override
    public void reset() {
        ViewCompat.setAlpha(DetailInfoView.this, 0.0F);
        // Halves with integer division before the cast, so a height of 301 gives a 150-pixel
        // offset. Before layout getHeight is 0, so the view only fades, with no offset.
        ViewCompat.setTranslationY(DetailInfoView.this, (float) (getHeight() / 2));
    }

    public void animateIn(final ViewPropertyAnimatorListener listener) {
        // Undoes reset over 200 ms, slowing toward the end. The given listener is told when the
        // animation starts, ends or is cancelled.
        ViewCompat.animate(DetailInfoView.this).translationY(0.0F).alpha(1.0F).setDuration(200L).setInterpolator(new DecelerateInterpolator()).setListener(listener).setStartDelay(0L).start();
    }

    @Override
    public View getView() {
        return DetailInfoView.this;
    }

    private class WishClickListener implements OnClickListener, DetailActions2.DetailActionListener {

        /**
         * Replaced in onSuccess with the updated Info.
         */
        private Info info;

        private WishClickListener(Info info) {
            this.info = info;

            // Registers for detail action callbacks only when a DetailActions2 instance exists.
            DetailActions2 actions = DetailActions2.getInstance();
            if (actions != null) actions.addListener(WishClickListener.this);
        }

        @Override
        public void onClick(View v) {
            final Detail detail = (Detail) info.getApp();
            // Asks for the opposite of the current wish state. The view changes only when
            // onSuccess is called back.
            DetailActions2.setWish(detail.getPath(), !detail.isWished(), WishClickListener.this);
        }

        @Override
        public void onSuccess() {
            // Flips wished on a copy of the Detail, swaps it into a copy of Info, then rebinds so
            // the icon matches. For example, isWished false becomes true and the icon changes to
            // the unwish one.
            Detail detail = (Detail) info.getApp();
            detail = detail.toBuilder().setWished(!detail.isWished()).build();

            info = info.toBuilder().setApp(detail).build();

            bind(info);

            // Logs the wish action with the app's path as its id attribute.
            Answers.getInstance().logCustom(
                    new CustomEvent(CommonUtils.wishKey)
                            .putCustomAttribute(CommonUtils.idKey, info.getApp().getPath())
            );
        }
    }

    @AutoValue
    public static abstract class Info extends Element {
        public abstract String getIcon();

        public abstract String getTitle();

        public abstract Developer.Basic getDeveloper();

        public abstract AppElement getApp();

        @Override
        public ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        public static TypeAdapter<Info> typeAdapter(Gson gson) {
            // Passes the adapter through Element.applyDefaultFlags before returning it.
            return Element.applyDefaultFlags(new $AutoValue_DetailInfoView_Info.InfoTypeAdapter(gson));
        }

        /**
         * New builders start with the detailInfo atom already set.
         */
        public static Info.InfoBuilder builder() {
            return new $$AutoValue_DetailInfoView_Info.InfoBuilder()
                    .setAtom(UniverseAtoms.detailInfo);
        }

        public abstract Info.InfoBuilder toBuilder();

        @com.google.auto.value.AutoValue.Builder
        public static abstract class InfoBuilder extends ElementBuilder<Info.InfoBuilder, Info> {
            public abstract Info.InfoBuilder setIcon(String icon);

            public abstract Info.InfoBuilder setTitle(String title);

            public abstract InfoBuilder setDeveloper(Developer.Basic developer);

            public abstract InfoBuilder setApp(AppElement app);
        }
    }
}

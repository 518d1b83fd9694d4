/*
 * Shows a developer's website, email and permissions rows inside a section that the developer
 * header expands and collapses. bind attaches click handlers for a Developer value: the website
 * and email rows start ACTION_VIEW and ACTION_SEND intents, and the permissions row opens
 * PermissionsDialog. The visibility of elementsLayout is the only record of whether the section is
 * open. toggle reads it, and expand and collapse animate its height while restyling the header,
 * the divider and the arrow. Developer is the immutable element that carries the three strings,
 * and its builder can fill them from a Detail.
 */
package ir.quavilin.peltetia.universe.detail.developer;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.base.CommandEvent;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.global.list.ListItem;

public class DeveloperView extends RtlLinearLayout implements ViewHolder<DeveloperView.Developer> {

    /**
     * Header that toggles the section when clicked; its background switches between the background
     * and white colors as the section opens and closes.
     */
    private FrameLayout devView;
    private View websiteView;
    private View emailView;
    private View permissionsView;
    /**
     * Collapsible section: VISIBLE means expanded and GONE means collapsed, and toggle picks its
     * direction from this alone.
     */
    private RtlLinearLayout elementsLayout;
    /**
     * Arrow that is rotated to 90 degrees when expanded and back to 0 when collapsed, and tinted
     * in the opposite color to the header.
     */
    private ImageView expandArrow;
    /**
     * Divider whose side margins are 0 while expanded and 16 while collapsed.
     */
    private LinearLayout lineView;
    private TextView emailText;
    private TextView websiteText;

    public DeveloperView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the child lookups are skipped, so every field stays null there.
        if (isInEditMode()) {
            return;
        }
        elementsLayout = (RtlLinearLayout) findViewById(R.id.elements_layout);
        lineView = (LinearLayout) findViewById(R.id.line_view);
        devView = (FrameLayout) findViewById(R.id.dev_view);
        expandArrow = (ImageView) findViewById(R.id.exp_arrow);
        // The three rows reuse one layout, so tv_text and iv_image are looked up inside each row
        // rather than from this view.
        websiteView = findViewById(R.id.vDeveloperInfo_website);
        websiteText = (TextView) websiteView.findViewById(R.id.tv_text);
        ((ImageView) websiteView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_developer_website);
        emailView = findViewById(R.id.vDeveloperInfo_email);
        emailText = (TextView) emailView.findViewById(R.id.tv_text);
        ((ImageView) emailView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_developer_email);
        // The permissions row has a fixed label; only its click handler depends on the bound
        // value.
        permissionsView = findViewById(R.id.vDeveloperInfo_permissions);
        ((ImageView) permissionsView.findViewById(R.id.iv_image)).setImageResource(R.drawable.ic_developer_permission);
        ((TextView) permissionsView.findViewById(R.id.tv_text)).setText(R.string.permission_details);
    }

    private void onDevViewClick(View view) {
        toggle();
    }

    @Override
    public void bind(final DeveloperView.Developer developer) {
        // A null value leaves earlier listeners and text in place.
        if (developer == null) {
            return;
        }
        devView.setOnClickListener(this::onDevViewClick);
        ViewUtils.setTextWithVisibility(emailView, emailText, developer.getEmail(), View.GONE);
        ViewUtils.setTextWithVisibility(websiteView, websiteText, developer.getWebsite(), View.GONE);
        // Re-syncs the arrow with the section's current state on each bind, animating 0 to 90 when
        // the section is already open.
        setRotation(elementsLayout.getVisibility() == VISIBLE);
        // Each lambda captures this developer, so rebinding replaces the handlers with ones for
        // the new value.
        websiteView.setOnClickListener(v -> openWebsite(developer, v));
        emailView.setOnClickListener(v -> sendEmail(developer, v));
        permissionsView.setOnClickListener(v -> showPermissions(developer, v));
    }

    private static void openWebsite(Developer developer, View v) {
        String url = developer.getWebsite();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void sendEmail(Developer developer, View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type and the single-element EXTRA_EMAIL array address an email to the
        // developer, and the chooser is titled with the send_by string.
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{developer.getEmail()});
        v.getContext().startActivity(Intent.createChooser(sendIntent, v.getResources().getString(R.string.send_by)));
    }

    private static void showPermissions(Developer developer, View v) {
        PermissionsDialog.showPermissions(developer.getPermissions());
    }

    public void toggle() {
        // The arrow is turned toward the new state first, so its 100 ms rotation runs alongside
        // the height animation.
        boolean visible = (elementsLayout.getVisibility() == View.VISIBLE);
        setRotation(!visible);
        if (visible) {
            collapse(elementsLayout);
        } else {
            expand(elementsLayout);
        }
    }

    void expand(final View v) {
        // Measures the section at its full content height before it is shown, so the animation has
        // a target to grow to.
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        // Start from a height of one pixel and grow to the measured height.
        v.getLayoutParams().height = 1;
        // Made visible before the animation starts so it can be laid out while growing; from this
        // point toggle treats the section as open.
        v.setVisibility(VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly, for example to 150 px halfway toward a 300 px target; at
                // the end it switches to WRAP_CONTENT so later content changes can still resize
                // the section.
                v.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Posted on the default EventBus once the section is fully open, asking for a
                // scroll to the end.
                EventBus.getDefault().post(new CommandEvent(CommandEvent.Type.SCROLL_TO_END));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(a);
        // The divider, header and arrow are restyled at once, not when the animation ends.
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
        lp2.setMargins(0, 0, 0, 0);
        lineView.setLayoutParams(lp2);

        devView.setBackgroundColor(getResources().getColor(R.color.background));
        expandArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    void collapse(final View v) {
        // Starts from the height of the last measure pass.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the section is set GONE rather than left at height zero, which is the
                // state toggle reads next; expand resets the height to 1 before it grows again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Shrinks linearly: with 300 px at a quarter of the way, 300 - 75 leaves 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                DeveloperView.this.computeScroll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(a);
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
        // Restores the collapsed styling: side margins of 16 on the divider, a white header and an
        // arrow tinted with the background color.
        lp2.setMargins(16, 0, 16, 0);
        lineView.setLayoutParams(lp2);
        devView.setBackgroundColor(getResources().getColor(R.color.white));
        expandArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.background), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * An overload taking a boolean, separate from View.setRotation(float); it animates only the
     * arrow and never rotates this view.
     */
    void setRotation(boolean expanded) {
        if (expanded) {
            animateRotation(0, 90);
        } else {
            animateRotation(90, 0);
        }
    }

    void animateRotation(int start, int end) {
        // Pivots at the arrow's center, and fillAfter keeps the end angle after the 100 ms run, so
        // the arrow stays at 0 or 90 degrees.
        RotateAnimation rotate = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        rotate.setDuration(100);
        expandArrow.startAnimation(rotate);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Immutable list element holding a developer's website, email and permissions strings, read by
     * bind and by the three row click handlers.
     */
    @AutoValue
    public static abstract class Developer extends Element implements ListItem {


        /**
         * Presets the atom to developerInfo, so callers only need to set the three strings.
         */
        public static DeveloperBuilder newBuilder() {
            return new $$AutoValue_DeveloperView_Developer.DeveloperBuilder().setAtom(UniverseAtoms.developerInfo);
        }

        /**
         * Gson adapter for this type, passed through Element.applyDefaultFlags before it is
         * returned.
         */
        public static TypeAdapter<Developer> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_DeveloperView_Developer.DeveloperGsonAdapter(gson));
        }

        public abstract String getWebsite();

        public abstract String getEmail();

        public abstract String getPermissions();

        public abstract DeveloperBuilder toDeveloperBuilder();

        @Override
        public Element.ElementBuilder toElementBuilder() {
            return toDeveloperBuilder();
        }

        @Override
        public int getSpanSize(int globalHint) {
            return 0;
        }

        @Override
        public int getSpanSize(int spanHint, int width) {
            return spanHint;
        }

        @AutoValue.Builder
        public static abstract class DeveloperBuilder extends Element.ElementBuilder<DeveloperBuilder, Developer> {

            public abstract DeveloperBuilder setWebsite(String website);

            public abstract DeveloperBuilder setEmail(String email);

            public abstract DeveloperBuilder setPermissions(String permissions);

            /**
             * Website and email come from the detail's developer and are null when it has none;
             * permissions always come from the detail itself. The atom is not set here, so it
             * comes from newBuilder when chained after it.
             */
            public DeveloperBuilder fromDetail(Detail detail) {
                ir.quavilin.peltetia.universe.detail.Developer.Basic developer = detail.getDeveloper();
                return setWebsite(developer == null ? null : developer.getWebsite())
                        .setEmail(developer == null ? null : developer.getEmail())
                        .setPermissions(detail.getPermissions());
            }

        }
    }
}

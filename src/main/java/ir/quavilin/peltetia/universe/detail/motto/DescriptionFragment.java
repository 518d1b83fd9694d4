/*
 * Shows an app's description, info table and change notes as a child fragment of a DetailView,
 * sliding and fading in from a vertical offset and back out when closed. show2 packs a
 * DescriptionModel built from the Detail and the offset into the arguments, adds the fragment to
 * the vg_targetFragment container and logs a content view to Answers. onCreate reads those
 * arguments back. onViewCreated hands the model to a DescriptionViewHolder and, on a fresh start,
 * stages the entrance animation. The toolbar's translate item switches the holder between original
 * and translated text, and isActive starts the exit animation, whose end removes the fragment.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.gson.Gson;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.base.DataHolderActivity;
import ir.quavilin.peltetia.base.fragment.StateCheck;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.universe.MenuItemIcon;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.detail.DetailView;

public class DescriptionFragment extends TargetFragment implements StateCheck {


    /**
     * Used as the Crashlytics log tag and as the Answers content type in show2.
     */
    private static String tag = "DescriptionFragment";
    private DescriptionModel model;
    private DescriptionViewHolder viewHolder;
    private View rootView;
    /**
     * Offset passed to setTranslationY that the content starts from on entry and slides back to on
     * exit; onPasswordChanged makes it non-negative.
     */
    private int descTop;
    /**
     * Whether translated texts are shown; the translate menu item flips it.
     */
    private boolean expanded;
    /**
     * Set by the first exit animation so later isActive calls do not start a second one; nothing
     * in this class clears it.
     */
    private boolean closing;

    /**
     * Stores the model and offset under the keys onCreate reads. It then passes the fragment and a
     * NetworkElement carrying the DESCRIPTION atom and the detail's id to the inherited
     * newInstance, and casts the result back.
     */
    private static DescriptionFragment newInstance(Detail detail, int descTop) {
        DescriptionFragment descriptionFragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("descriptionModel", DescriptionModel.from(detail));
        args.putInt("arg_descTop", descTop);
        descriptionFragment.setArguments(args);
        return (DescriptionFragment) newInstance(descriptionFragment, (NetworkElement) NetworkElement.Basic.builder()
                .setAtom(UniverseAtoms.DESCRIPTION)
                .setTitle("desc")
                .setUrl("NONE")
                .setId(detail.getId())
                .build());
    }

    public static void show2(DetailView f, Detail detail, int descTop) {
        DescriptionFragment descriptionFragment = newInstance(detail, descTop);
        // A commit made while the fragment manager is in an invalid state throws
        // IllegalStateException; it is reported to Crashlytics and the Answers event below is
        // still logged.
        try {
            f.getChildFragmentManager().beginTransaction()
                    .add(R.id.vg_targetFragment, descriptionFragment, "desc_fragment")
                    .commit();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        Answers.getInstance()
                .logContentView(new ContentViewEvent()
                        .putContentName(detail.getTitle())
                        .putContentId(detail.getId())
                        .putContentType(tag)
                );
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the two values newInstance stored; onViewCreated and addMenuItems both depend
        // on the model.
        Bundle args = getArguments();
        descTop = args.getInt("arg_descTop");
        model = args.getParcelable("descriptionModel");
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.detail_description, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarContainer searchMenuItem = getUsableToolbarProvider();
        searchMenuItem.getToolbar().setNavigationIcon(R.drawable.ic_clear_white);
        rootView = view.findViewById(R.id.vg_rootDescription);
        viewHolder = new DescriptionViewHolder(getContext(), model, rootView);
        viewHolder.bind();
        // Only a fresh creation stages the entrance: the content is made invisible and pushed down
        // by descTop, and the toolbar container is made invisible. Posting to rootView defers the
        // animation until after layout.
        if (savedInstanceState == null) {
            ViewCompat.setAlpha(rootView, 0f);
            ViewCompat.setTranslationY(rootView, descTop);
            ViewCompat.setAlpha(getUsableToolbarProvider().getContainer(), 0f);
            rootView.post(() -> {
                runEnterAnimation();
            });
        }
    }

    private void runEnterAnimation() {

        onPasswordChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts one entry into the saved state; onViewCreated skips the entrance setup whenever a
        // saved state is passed in.
        outState.putInt("sdfsfd", 1);
    }

    /**
     * Fades the content in over 350 ms. When a toolbar provider exists, it also slides the content
     * to rest and fades the toolbar in. Example: with descTop 700 and getMode() returning 56,
     * integer math gives 350 * 644 / 700 = 322 ms. With descTop 0 and a non-negative getMode(),
     * both factors fall back to 1 and the slide keeps 350 ms.
     */
    private void onPasswordChanged() {
        int duration = 350;
        // Keeps the divisor below and the exit slide in animateOut working with a non-negative
        // distance.
        descTop = Math.abs(descTop);
        ViewCompat.animate(rootView)
                .alpha(1f)
                .setDuration(duration)
                .start();
        if (getUsableToolbarProvider() != null) {
            // scale the slide duration by the distance left to travel below the toolbar
            duration *= Math.max(1, descTop - getUsableToolbarProvider().getMode());
            duration /= Math.max(1, descTop);
            ViewCompat.animate(rootView)
                    .translationY(0f)
                    .setDuration(duration)
                    .start();
            ViewCompat.animate(getUsableToolbarProvider().getContainer())
                    .alpha(1f)
                    .setDuration(350L)
                    .start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model survives a configuration change and is dropped on any other view teardown.
        if (getActivity() != null && !((DataHolderActivity) getActivity()).isChangingConfigurations()) {
            model = null;
        }
    }

    /**
     * Every call starts the exit animation and reports true, even while one is already running.
     */
    @Override
    public boolean isActive() {
        animateOut();
        return true;
    }

    /**
     * Plays a 262 ms fade and a 350 ms slide back down to descTop together, then removes the
     * fragment when the set ends. The toolbar fade starts 116 ms in and lasts 175 ms, so it
     * finishes at 291 ms, before the slide does.
     */
    private void animateOut() {
        if (closing) return;
        closing = true;
        AnimatorSet animatorSet = new AnimatorSet();
        Animator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1, 0).setDuration(262);
        Animator translationYAnimatos = ObjectAnimator.ofFloat(rootView, "translationY", 0, descTop).setDuration(350);
        animatorSet.playTogether(alphaAnimator, translationYAnimatos);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fragment's removal is started only from here, once the fade and slide have
                // run.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
        Animator fadeOut = ObjectAnimator.ofFloat(getUsableToolbarProvider().getContainer(), "alpha", 1, 0).setDuration(175);
        fadeOut.setStartDelay(116);
        fadeOut.start();
    }

    /**
     * Adds the translate item when either the model or its app carries a translation. Otherwise,
     * including when the model is null after onDestroyView, the model is logged as JSON at
     * priority 1000 and no item is added. A serialization failure is logged rather than thrown.
     */
    @Override
    protected void addMenuItems(ToolbarView toolbarView) {
        if (model == null ||
                model.getTranslation() == null) {
            if (model == null ||
                    model.getApp() == null ||
                    model.getApp().getTranslation() == null) {
                try {
                    Crashlytics.log(1000, tag, new Gson().toJson(model));
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                }
                return;
            }
        }
        toolbarView.addItem(new MenuItemIcon(
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_translate_white_24dp,
                        null),
                getString(R.string.app_name),
                R.id.translate));
    }

    @Override
    public boolean onItemClick(View v, int position) {
        // Only the translate id is handled here; other items go to the base class.
        if (v.getId() == R.id.translate) {
            toggleTranslation();
            return true;
        }
        return super.onItemClick(v, position);
    }

    private void toggleTranslation() {
        // Each tap switches both the description and the changes between original and translated
        // text.
        expanded = !expanded;
        viewHolder.showText(expanded);
    }

    /**
     * Does nothing when the fragment has no manager; any exception from the transaction is printed
     * and swallowed.
     */
    private void dismiss() {
        try {
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().remove(DescriptionFragment.this)
                        .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }
}

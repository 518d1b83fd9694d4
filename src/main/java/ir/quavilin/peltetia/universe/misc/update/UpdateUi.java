/*
 * Helpers for the self update. They slide a banner view into place, register the update as an app
 * in the repository and start its download, and provide a combined path that hides the banner,
 * clears a notification, opens the update's target fragment and installs. slideAnimator is shared
 * static state: slideIn and dismissAndInstall both read its target view's visibility to tell
 * whether the banner is showing.
 */
package ir.quavilin.peltetia.universe.misc.update;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.common.download.DownloadRequest;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;

public class UpdateUi {

    /**
     * Holds the most recently started slide; its target view is the banner whose visibility counts
     * as "shown".
     */
    public static ObjectAnimator slideAnimator;

    public static void slideIn(final ViewGroup view) {
        // Returns early while the previous banner is visible, so repeated calls do not restart the
        // slide.
        if (slideAnimator != null && ((View) slideAnimator.getTarget()).getVisibility() == View.VISIBLE)
            return;
        // Starts one full height plus bottom margin below the resting spot. For example, height
        // 120 and margin 16 start at 136px and reach 0 in 150 ms. The view's layout params must be
        // FrameLayout.LayoutParams for the cast.
        slideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight() + ((FrameLayout.LayoutParams)view.getLayoutParams()).bottomMargin, 0).setDuration(150);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible only once the animation begins, so it never appears at
                // its resting place before sliding.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideAnimator.start();
    }

    public static void install(SelfUpdate update) {
        App.Basic basic = update.toBasic();
        // Picks update or add by whether the repository already contains the app.
        if (AppManager.get().getRepository().contains((App) basic))
            AppManager.get().getRepository().update(basic);
        else
            AppManager.get().getRepository().add(basic);
        DownloadPolicy policy = null;
        // The update's silent flag is passed through to the download request.
        basic.startDownload(DownloadRequest.builder().setApp(basic).setPolicy(policy).setSilentDownload(update.isSilent()).build());
    }

    public static void dismissAndInstall(SelfUpdate update, Context context) {
        // Uses INVISIBLE, keeping the banner's layout space, and only when the banner is currently
        // visible.
        if (slideAnimator != null && ((View) slideAnimator.getTarget()).getVisibility() == View.VISIBLE)
            ((View) slideAnimator.getTarget()).setVisibility(View.INVISIBLE);
        NotificationManager nM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nM.cancel(20001);
        // The target fragment is opened before install starts the download.
        new TargetFragmentRequest((NetworkElement) update.getTarget()).execute();
        install(update);
    }
}

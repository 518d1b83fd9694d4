/*
 * Shows a sample profile screen built from the fragment_profile_root layout. The toolbar's action
 * bar and shadow animators are set to progress 0. The toolbar gets a back button and a fixed
 * sample title. The cover image gets a default drawable, and then a CoverImageLoader is posted to
 * run later.
 */
package ir.quavilin.peltetia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import ir.peltetia.common.AppFragment;
import ir.peltetia.smartlist.animation.ActionBarAnimator;
import ir.peltetia.smartlist.animation.ShadowAnimator;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.activity.BaseActivity;
import ir.quavilin.peltetia.core.view.IAImageView;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarAnimator actionBarAnimator = new ActionBarAnimator(getToolbar().getViewActionBar());
        ShadowAnimator shadowAnimator = new ShadowAnimator(getToolbar().getViewShadow());

        actionBarAnimator.setProgress(0.0f);
        shadowAnimator.setProgress(0.0f);

        getToolbar().setBackButtonEnabled(true);
        getToolbar().setTitle("کاربر نمونه");

        IAImageView ivCover = (IAImageView)findViewById(R.id.iv_cover);
        ivCover.setDefaultImageResId(R.drawable.ic_cover);
        // post queues the loader on the view's message queue, so it runs only after onCreate
        // returns.
        ivCover.post(new CoverImageLoader(this));

        findViewById(R.id.iv_avatar).getHeight();
    }

    @Override
    public AppFragment getContentFragment() {
        // No fragment is supplied, so the content comes only from createContentView.
        return null;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.fragment_profile_root, null);
    }
}

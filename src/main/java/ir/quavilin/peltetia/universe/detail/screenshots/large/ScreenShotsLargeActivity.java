/*
 * Shows a set of app screenshots full screen in a swipeable pager, opening at a chosen one. A
 * caller builds the launching Intent with createIntent, which stores the Screenshots parcelable
 * and the start index as extras. onCreate reads them back, hands the list to
 * ScreenshotPagerAdapter and selects the start page. That adapter reverses its list in
 * right-to-left layouts, so the start index is mirrored there too.
 */
package ir.quavilin.peltetia.universe.detail.screenshots.large;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.peltetia.lib.rtlizer.RtlUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotGroupView;

public class ScreenShotsLargeActivity extends FragmentActivity {

    /**
     * Keys shared by createIntent and onCreate; onCreate requires the screenshots extra and uses
     * index 0 when the current-item extra is absent.
     */
    public static final String EXTRA_SCREENSHOTS = "extra_screenShots";
    public static final String EXTRA_CURRENT_ITEM = "extra_currentItem";
    public static String TAG = "ScreenShotsLargeActivity";

    public ScreenShotsLargeActivity() {
        super();
        AppUtils.applyOverrideLocale(this);
    }

    public static Intent createIntent(Context context,
                                      ScreenshotGroupView.Screenshots screenshots,
                                      int currentItem) {
        final Intent intent = new Intent(context, ScreenShotsLargeActivity.class);
        intent.putExtra(EXTRA_SCREENSHOTS, screenshots);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the locale update comes before the
        // layout is inflated.
        AppUtils.updateContextLocale((Context) this);

        Log.d(TAG, "onCreate: ");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_detail_screenshots_large);

        final Bundle extras = getIntent().getExtras();
        // Stops with a RuntimeException that prints the extras it did receive, instead of opening
        // an empty pager.
        if (!extras.containsKey(EXTRA_SCREENSHOTS)) {
            throw new RuntimeException("screen shots must be put inside intent extra bundle extras=" + extras);
        }

        final ScreenshotGroupView.Screenshots screenshots = extras.getParcelable(EXTRA_SCREENSHOTS);
        final ViewPager pager = (ViewPager) findViewById(R.id.wp_screenShots);
        pager.setAdapter(new ScreenshotPagerAdapter(getSupportFragmentManager(), screenshots.screenshots()));

        // With 5 screenshots and currentItem 1 in right-to-left mode, the pager opens at 5 - 1 - 1
        // = 3, which is the same image in the reversed list.
        int currentItem = extras.getInt(EXTRA_CURRENT_ITEM, 0);
        // the adapter reverses the list in RTL layouts, so the position is mirrored too
        pager.setCurrentItem(RtlUtils.isRtl() ? screenshots.screenshots().size() - 1 - currentItem : currentItem);
    }
}

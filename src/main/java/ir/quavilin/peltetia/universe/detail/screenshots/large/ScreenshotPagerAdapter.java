/*
 * Gives the large screenshot pager one image fragment per screenshot, built from that screenshot's
 * image URL when the pager asks for a position. In right-to-left layouts it works on a reversed
 * copy so that swiping follows reading direction, which is why ScreenShotsLargeActivity mirrors
 * its start index.
 */
package ir.quavilin.peltetia.universe.detail.screenshots.large;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltetia.lib.rtlizer.RtlUtils;

import ir.quavilin.peltetia.universe.detail.screenshots.ScreenshotView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenshotPagerAdapter extends FragmentStatePagerAdapter {

    List<ScreenshotView.Screenshot> screenshots;

    public ScreenshotPagerAdapter(FragmentManager fm, List<ScreenshotView.Screenshot> screenshots) {
        super(fm);
        this.screenshots = screenshots;

        // The copy leaves the caller's list in its order; in left-to-right layouts the adapter
        // keeps the caller's list object itself.
        if(RtlUtils.isRtl()) {
            // create a list that can be reversed
            this.screenshots = new ArrayList<ScreenshotView.Screenshot>(screenshots);
            Collections.reverse(this.screenshots);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1 over the possibly reversed list, so in
        // right-to-left mode position 0 is the last screenshot the caller passed.
        return ScreenShotsLargeImageFragment.Companion.newInstance(screenshots.get(position).imageUrl());
    }

    @Override
    public int getCount() {
        return screenshots.size();
    }
}

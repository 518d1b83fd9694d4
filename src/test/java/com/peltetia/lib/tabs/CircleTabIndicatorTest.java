/*
 * Builds a CircleTabIndicator with no attributes and reads its child CircleDot views to check
 * which dot populate and selectPage leave marked as selected.
 */
package com.peltetia.lib.tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleTabIndicatorTest {

    @Test
    public void populateMarksAndScalesTheStartingDot() {
        CircleTabIndicator indicator = new CircleTabIndicator(RuntimeEnvironment.getApplication(), null);
        // Three dots with index 1 as the start: child 1 must be marked selected and have an
        // animation attached, which is the scaling.
        indicator.populate(3, 1);
        CircleDot dot = (CircleDot) indicator.getChildAt(1);
        assertTrue(dot.selected);
        assertNotNull(dot.getAnimation());
    }

    @Test
    public void populateAgainUnmarksTheOldDotAndMarksTheNewOne() {
        CircleTabIndicator indicator = new CircleTabIndicator(RuntimeEnvironment.getApplication(), null);
        indicator.populate(3, 0);
        // Marks dot 2 through selectPage, so the second populate must clear that mark as well as
        // mark index 1.
        indicator.selectPage(2);
        indicator.populate(3, 1);
        assertFalse(((CircleDot) indicator.getChildAt(2)).selected);
        assertTrue(((CircleDot) indicator.getChildAt(1)).selected);
    }
}

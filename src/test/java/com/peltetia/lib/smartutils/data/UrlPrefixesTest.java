/*
 * Checks, under Robolectric with a plain Application, that resolving a relative link before any
 * URL prefixes have been stored returns the link unchanged.
 */
package com.peltetia.lib.smartutils.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlPrefixesTest {

    @Test
    public void nicknameLinkBeforeAnyPrefixesAreSavedStaysAsGiven() {
        // No prefix has been saved in this test, so "m/a.png" must come back exactly as given.
        assertEquals("m/a.png", UrlPrefixes.resolveUrl(RuntimeEnvironment.getApplication(), "m/a.png"));
    }
}

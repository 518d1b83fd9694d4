/*
 * Checks that clicking a view bound to a parsed Http element opens the element's url. The element
 * is parsed with the Gson that UniverseTestSupport returns and bound to a plain view inside a
 * LifecycleActivity. The click's result is read back as the activity's next started intent.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.peltetia.lib.universe.conductor.base.LifecycleActivity;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.ViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElementClickTest {

    /**
     * Stops the universe after each test, so the next start begins fresh.
     */
    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    @Test
    public void clickOnAnElementOpensItsTarget() {
        Gson gson = UniverseTestSupport.startAndCreateGson();
        Element element = gson.fromJson("{\"e_a\":\"Http\",\"u\":\"http://127.0.0.1/page\"}", Element.class);
        LifecycleActivity activity = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        View view = new View(activity);

        ViewUtils.bindElement(view, element);
        view.performClick();

        // Robolectric records started intents instead of launching them. The click must have
        // produced an ACTION_VIEW intent whose data is the element's url.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/page", started.getDataString());
    }
}

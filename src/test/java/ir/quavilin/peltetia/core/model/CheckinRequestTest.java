/*
 * Builds a CheckinRequest from the application on a landscape screen of 640 by 360 dp and checks
 * the smallest screen width it reports.
 */
package ir.quavilin.peltetia.core.model;

import static org.junit.Assert.assertEquals;

import ir.quavilin.peltetia.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device configuration sent at check-in describes the device, whichever way it is held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CheckinRequestTest.App.class)
public class CheckinRequestTest {

    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void theSmallestScreenWidthIsTheShortSideInLandscape() {
        CheckinRequest request = new CheckinRequest(RuntimeEnvironment.getApplication());

        assertEquals(360, request.deviceConfiguration.smallestScreenWidthDp);
    }
}

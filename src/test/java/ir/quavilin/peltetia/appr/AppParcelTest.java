/*
 * Writes an App with two states into a Parcel and reads it back, checking that the states and the
 * App itself come back equal.
 */
package ir.quavilin.peltetia.appr;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An app goes into intents and saved state as a parcel, and comes back whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppParcelTest {

    @Test
    public void anAppWithItsStatesComesBackFromAParcel() {
        App app = App.forPackage("org.example.notes");
        app.addState(AppState.INSTALLED);
        app.addState(AppState.WISHED);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(app, 0);
        // Rewinds to the start so the read sees the bytes just written. Without this,
        // readParcelable would begin after the written data.
        parcel.setDataPosition(0);
        // App's class loader is passed so the parcel can find the App class when rebuilding it.
        App read = parcel.readParcelable(App.class.getClassLoader());
        parcel.recycle();

        assertEquals(app.getStates(), read.getStates());
        assertEquals(app, read);
    }
}

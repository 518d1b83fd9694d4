/*
 * Publishes version 2 on the store, starts the program and the download service, then checks the
 * offer: a notification titled "Store update" and a visible banner. The banner's update button
 * must lead to an ACTION_INSTALL_PACKAGE intent on a content URI of the downloaded file, and to
 * the download-finished notification.
 */
package ir.quavilin.peltetia.universe.misc.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/**
 * The store publishes a newer version of its own app: the program offers it, and the offer's update button downloads it into the
 * installer, with the notification of the download service that the launcher started.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theNewerVersionIsOfferedAndItsDownloadEndsInTheInstaller() throws Exception {
        store.server().setClientVersion(2);
        Activity home = PageSteps.start();
        // The download service is started explicitly; its notifications are the ones checked
        // below.
        PageSteps.startDownloadService();

        // offered: a notification, and the banner on the home page
        View banner = home.findViewById(R.id.self_update_view);
        AppRunner.await(() -> banner.getVisibility() == View.VISIBLE);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().stream().anyMatch(n ->
                "Store update".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))));

        banner.findViewById(R.id.update_button).performClick();
        // Holds the install intent found inside the lambda, which cannot assign a local variable.
        AtomicReference<Intent> install = new AtomicReference<>();
        AppRunner.await(() -> {
            // getNextStartedActivity removes each intent it returns, so other started activities
            // are passed over and only an install intent is kept.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction())) install.set(next);
            return install.get() != null;
        });
        assertEquals("content", install.get().getData().getScheme());
        // The version from setClientVersion(2) names the file: the path ends with the package name
        // plus "-2.apk".
        assertTrue(install.get().getData().toString(), install.get().getData().getPath().endsWith(home.getPackageName() + "-2.apk"));
        AppRunner.await(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n ->
                "Download finished, tap to install".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }
}

/*
 * Opens Chess's detail page and clicks its DetailCoverView. It checks that VideoPlayerActivity is
 * started with the store's video URL, then that the player shows without the play-failed message.
 * player() peeks at the shadow application's started intents to find the player's intent.
 */
package ir.quavilin.peltetia.universe.misc.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.detail.cover.DetailCoverView;
import stub.store.StoreRule;

/** A tap on the detail page's cover asks the store for the app's video and opens the player on its file, which shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class VideoInfoTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theCoverOpensThePlayerOnTheVideoFile() throws Exception {
        Activity top = PageSteps.openApp(PageSteps.start(), "Chess");
        PageSteps.find(PageSteps.fragment(top, DetailView.class).getView(), DetailCoverView.class).performClick();
        // Waits until a started intent for the player is queued.
        AppRunner.await(() -> player() != null);
        // The URL is the store server's base plus files/org.example.chess.mp4.
        assertEquals(store.server().baseUrl() + "files/org.example.chess.mp4", player().getStringExtra("fileUrl"));
        // the device's decoder takes the file (the host plays none)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player().getStringExtra("fileUrl")), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Follows the started activities until one is a VideoPlayerActivity.
        Activity shown = AppRunner.follow(top, a -> a instanceof VideoPlayerActivity, 30_000);
        assertTrue(shown instanceof VideoPlayerActivity && shown.findViewById(R.id.player).isShown());
        // The failure text is taken from its string resource, so the check matches whatever
        // language is shown.
        assertFalse(PageSteps.shows(shown.getWindow().getDecorView(), shown.getString(R.string.videoPlayFailed)));
    }

    private static Intent player() {
        // peek leaves the intent queued, so each call here sees the same intent again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Null both when nothing was started and when the next intent is for another activity.
        return next != null && VideoPlayerActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }
}

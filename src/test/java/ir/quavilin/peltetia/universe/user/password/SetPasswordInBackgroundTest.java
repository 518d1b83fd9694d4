package ir.quavilin.peltetia.universe.user.password;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** The user leaves (Home) before the store has answered the new password: the answer comes while the page is stopped, and the page closes once the user is back. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordInBackgroundTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aPasswordSetInTheBackgroundClosesThePageOnReturn() throws Exception {
        Activity top = SetPasswordPageTest.sendNewPassword(store.server());
        ((FragmentActivity) top).getSupportFragmentManager().executePendingTransactions();
        Field current = AppRunner.class.getDeclaredField("current");
        current.setAccessible(true);
        ActivityController<?> page = (ActivityController<?>) current.get(null);
        page.pause().stop();
        AppRunner.await(() -> PasswordRequest.getCurrent() == null);
        page.restart().resume();
        String set = top.getString(R.string.setPasswordSucceed);
        AppRunner.await(() -> PageSteps.dialogShows(top, set) && PageSteps.fragment(top, SetPasswordFragment.class) == null);
    }
}

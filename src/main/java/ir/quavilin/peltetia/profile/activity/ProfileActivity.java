/*
 * Hosts one profile page per activity instance, picked from the launching intent's action; that
 * page sets the title and decides which fragment getFragment builds. The static createIntent
 * methods encode the page as the action, defaulting to PROFILE when logged in and LOGIN otherwise.
 * Each instance keeps a session object in SessionRegistry under a random key that is saved across
 * recreation and removed once the activity finishes.
 */
package ir.quavilin.peltetia.profile.activity;

import a.a.a.c;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import ir.peltetia.common.AppFragment;
import ir.quavilin.peltetia.core.AppCallbacks;
import ir.quavilin.peltetia.core.account.EventBusHolder;
import ir.quavilin.peltetia.core.activity.BaseActivity;
import ir.quavilin.peltetia.core.base.ToolbarMode;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.core.util.SessionRegistry;
import ir.quavilin.peltetia.profile.fragment.ChangePasswordFragment;
import ir.quavilin.peltetia.profile.fragment.LoginFragment;
import ir.quavilin.peltetia.profile.fragment.ProfileFragment;
import ir.quavilin.peltetia.profile.fragment.RegisterFragment;
import ir.quavilin.peltetia.profile.fragment.RetrievePasswordFragment;

import java.util.UUID;

/**
 * Shows profile fragment and profile page activity
 * It's indeed, a helper activity,
 * useful for providing single-view prof. pages(e.g. sign in) from other activities.
 */
public class ProfileActivity extends BaseActivity {

  /**
   * Key of this activity's entry in SessionRegistry; set in onCreate, saved as "key" on save, and
   * used for removal in onDestroy.
   */
  protected String sessionKey;

  /**
   * Builds the fragment for the current page.
   * @return The fragment to show.
   */
  @Override
  public AppFragment getFragment() {
    // Depends on page having been set by loadPage; switching on a null page in createFragment
    // throws NullPointerException.
    return createFragment();
  }

  /**
   * Logged-in users get the PROFILE page, everyone else LOGIN.
   */
  public static Intent createIntent(Context context) {
    return createIntent(context,
        EventBusHolder.getInstance().isLoggedIn() ? ProfilePage.PROFILE : ProfilePage.LOGIN);
  }

  public static Intent createIntent(Context context, ProfilePage page) {
    Intent intent = new Intent(context, ProfileActivity.class);
    // The page travels only as the intent action; loadPage maps it back with ProfilePage.getPage.
    intent.setAction(page.action);
    return intent;
  }

  ProfilePage page;

  @Override
  protected void loadPage(Bundle savedInstanceState) {
    // The action of the launching intent selects the page, and that page's titleId string resource
    // becomes the title.
    page = ProfilePage.getPage(getIntent().getAction());
    setTitle(getString(page.titleId));
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    y().a(true);
    if (savedInstanceState == null) {
      // On first creation a fresh random UUID string is the key, and the new session is registered
      // before this activity is handed to it.
      sessionKey = UUID.randomUUID().toString();
      c session = new c();
      SessionRegistry.put(sessionKey, session);
      session.a(ProfileActivity.this);
    } else {
      // After recreation the saved key finds the existing session, which is handed the new
      // activity instance. If the registry entry is gone, a new session is registered under the key.
      sessionKey = savedInstanceState.getString("key");
      if (SessionRegistry.get(sessionKey) == null) {
        SessionRegistry.put(sessionKey, new c());
      }
      SessionRegistry.get(sessionKey).a(this);
    }
  }

  public BaseFragment createFragment() {
    // Titles resolve through the application context's resources rather than this activity's.
    Resources resources = AppCallbacks.getContext().getResources();
    BaseFragment baseFragment;
    // Each page is wrapped in a BaseFragment with its title and a shown toolbar; LOGIN instead
    // goes through LoginFragment.newInstance with an extra true flag.
    switch (page) {
      case PROFILE:
        baseFragment = BaseFragment.newInstance(new ProfileFragment(), resources.getString(page.titleId),
            ToolbarMode.SHOW);
        break;
      case LOGIN:
        baseFragment = LoginFragment.newInstance(resources.getString(page.titleId), ToolbarMode.SHOW, true);
        break;
      case REGISTER:
        baseFragment = BaseFragment.newInstance(new RegisterFragment(), resources.getString(page.titleId),
            ToolbarMode.SHOW);
        break;
      case RETRIEVE_PASS:
        baseFragment = BaseFragment.newInstance(new RetrievePasswordFragment(), resources.getString(page.titleId),
            ToolbarMode.SHOW);
        break;
      case CHANGE_PASS:
        baseFragment = BaseFragment.newInstance(new ChangePasswordFragment(), resources.getString(page.titleId),
            ToolbarMode.SHOW);
        break;
      default:
        // Reached only by a ProfilePage constant without a case above.
        throw new RuntimeException("no such fragment for profile activity");
    }
    return baseFragment;
  }

  public String getSessionKey() {
    return sessionKey;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets the recreated activity find its session under the same key.
    outState.putString("key", sessionKey);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The entry is removed only when finishing, so a configuration change keeps the session for
    // the next instance.
    if (isFinishing()) {
      SessionRegistry.remove(sessionKey);
    }
  }
}

/*
 * Declares a single callback that reports whether a logout option should be shown.
 */
package ir.quavilin.peltetia.universe.user;

public interface PasswordCallback {

    void onLogoutChanged(boolean showLogout);

}

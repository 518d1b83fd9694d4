/*
 * Listener that ChangePasswordRequest calls once, after the server reports a successful password
 * change.
 */
package ir.quavilin.peltetia.universe.user.changepassword;

public interface ChangePasswordCallback {
    void onPasswordChanged();
}

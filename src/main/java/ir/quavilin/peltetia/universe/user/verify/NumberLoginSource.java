/*
 * Receives a number-login outcome: the msisdn and key, or a bare failure.
 */
package ir.quavilin.peltetia.universe.user.verify;

public interface NumberLoginSource {

    void onSuccess(String msisdn, String key);

    void onFailure();
}

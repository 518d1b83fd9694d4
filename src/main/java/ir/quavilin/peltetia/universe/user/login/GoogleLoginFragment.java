/*
 * Drives Google sign-in from a fragment that owns a GoogleApiClient and reports the outcome to
 * GoogleLoginOperation. startLogin adds the fragment; onCreate builds a client that asks for the
 * email and an ID token, onStart connects it and onStop disconnects it. Once connected, it signs
 * out first if a Google logout is pending, then opens the sign-in screen once, and
 * onActivityResult hands the ID token to the operation or cancels it. Connection failures are
 * handled through a resolution intent or an error dialog that share request code 1011, and the
 * startedLogin and resolvingError flags survive recreation through the saved state.
 */
package ir.quavilin.peltetia.universe.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import ir.quavilin.peltetia.base.activity.base.OpenerActivity;
import ir.quavilin.peltetia.common.fragment.AddCommand;
import ir.quavilin.peltetia.universe.user.UserPolicy;

public class GoogleLoginFragment extends Fragment {

    /**
     * Static handle to the live fragment so that stopLogin can remove it; set in onCreate and
     * cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    private static GoogleLoginFragment instance;
    /**
     * True while a resolution or the error dialog is in progress; further connection failures are
     * ignored until the 1011 result resets it.
     */
    private boolean resolvingError = false;

    private GoogleApiClient apiClient;
    /**
     * Keeps the sign-in screen to a single launch per login, including after recreation.
     */
    private boolean startedLogin;

    public static void startLogin() {
        // Added under the tag GoogleLogin.
        new AddCommand(new GoogleLoginFragment(), "GoogleLogin").execute();
    }

    public static void stopLogin() {
        // Does nothing when no fragment is alive; any exception from the removal is printed and
        // swallowed.
        if (instance != null) {
            try {
                instance.getFragmentManager().beginTransaction()
                        .remove(instance)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Restoring both flags keeps a recreated fragment from relaunching sign-in or starting a
        // second resolution.
        if (savedInstanceState != null) {
            startedLogin = savedInstanceState.getBoolean("StartedLogin");
            resolvingError = savedInstanceState.getBoolean("ResolvingError");
        }
        GoogleSignInOptions gso;

        // requestIdToken with the client id from UserPolicy makes a successful result carry the ID
        // token that onActivityResult passes on.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(UserPolicy.getGoogleClientId())
                .build();


        // Build a GoogleApiClient with access to the Google sign-in API and the options above.
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addOnConnectionFailedListener(this::handleConnectionFailure)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        // A pending logout is applied before the sign-in screen opens, and the
                        // flag is cleared so it happens only once.
                        if (UserPolicy.isPendingGoogleLogout()) {
                            Auth.GoogleSignInApi.signOut(apiClient);
                            UserPolicy.setPendingGoogleLogout(false);
                        }
                        // onConnected runs again on every reconnect after onStart, so the flag
                        // keeps the sign-in screen from opening twice.
                        if (!startedLogin) {
                            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), 1010);
                            startedLogin = true;
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    private void handleConnectionFailure(ConnectionResult connectionResult) {
        if (resolvingError) {
            // Already attempting to resolve an error, return
            return;
        }
        if (connectionResult.hasResolution()) {
            try {
                // Resolvable error: mark it as being resolved and continue in the activity result.
                resolvingError = true;
                // Request code 1011 brings the outcome back to onActivityResult, which clears
                // resolvingError and reconnects on success.
                connectionResult.startResolutionForResult(getActivity(), 1011);
            } catch (IntentSender.SendIntentException e) {
                // Error while resolving, try reconnecting.
                apiClient.connect();

            }
        } else {
            // Non-resolvable error, just show a generic dialog.
            showErrorDialog(connectionResult.getErrorCode());
            // Setting the flag here stops later failures from stacking more dialogs; dismissing
            // the dialog cancels the login.
            resolvingError = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is connected only while the fragment is started, since connect and disconnect
        // follow onStart and onStop.
        apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the ones read back in onCreate.
        outState.putBoolean("StartedLogin", startedLogin);
        outState.putBoolean("ResolvingError", resolvingError);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle so that stopLogin does nothing after destruction.
        instance = null;
    }

    private void showErrorDialog(int errorCode) {

        // Create a fragment for the error dialog
        GoogleErrorDialog dialogFragment = new GoogleErrorDialog();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        // Read back under the same key in GoogleErrorDialog.onCreateDialog.
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        // The child fragment manager ties the dialog to this fragment.
        dialogFragment.show(getChildFragmentManager(), "errordialog");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1010) {

            // A null result returns without telling the operation anything.
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (signInResult == null) {
                return;
            }
            // Success passes the account's ID token on; any other result cancels the operation.
            // Both branches act only when an operation instance exists.
            if (signInResult.isSuccess()) {
                // Signed in successfully, hand the token to the login operation.
                GoogleSignInAccount acct = signInResult.getSignInAccount();
                if (GoogleLoginOperation.getInstance() != null) {
                    GoogleLoginOperation.getInstance().setToken(acct.getIdToken());
                }
            } else {
                if (GoogleLoginOperation.getInstance() != null) {
                    GoogleLoginOperation.getInstance().cancel();
                }

            }
        } else if (requestCode == 1011) {
            // The resolution flow is over whatever its result, so new failures can be handled
            // again.
            resolvingError = false;
            if (resultCode == Activity.RESULT_OK) {
                // Make sure the app is not already connected or attempting to connect
                if (!apiClient.isConnected() && !apiClient.isConnecting()) {
                    apiClient.connect();
                }
            } else if (GoogleLoginOperation.getInstance() != null) {
                GoogleLoginOperation.getInstance().cancel();
            }
        }
    }

    // The rest of this code is all about building the error dialog

    /* Creates a dialog for an error message */
    public static class GoogleErrorDialog extends DialogFragment {

        /**
         * The host must be an OpenerActivity, because onAttach casts the context and fails for any
         * other host.
         */
        private OpenerActivity activity;


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            activity = (OpenerActivity) context;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Get the error code and retrieve the appropriate dialog

            int errorCode = getArguments().getInt("dialog_error");

            // Passing 1011 makes the dialog's resolution action report back under the same request
            // code as startResolutionForResult.
            return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(),
                    errorCode, 1011);

        }


        @Override
        public void onDismiss(DialogInterface dialog) {
            // A dismissal caused by a configuration change such as rotation leaves the login
            // running; any other dismissal cancels it.
            if (!activity.isChangingConfigurations() && GoogleLoginOperation.getInstance() != null) {
                GoogleLoginOperation.getInstance().cancel();
            }
        }
    }

}

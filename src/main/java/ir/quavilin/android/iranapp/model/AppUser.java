/*
 * Holds the signed-in user's email, display name, id and wallet balance in one shared object,
 * which SessionManager loads when it is first created and which is written back through
 * SessionManager when it changes. The account operations (register, login, logout, password reset
 * and password change) each send parameters through NetworkUtils and parse the JSON reply with
 * Gson into Resp or AppResponse. On success they update local state, and they report the outcome
 * through a callback interface for that operation. contactUs alone runs its request on a new
 * thread and reports through a Handler message code. Instances can only be reached through
 * getInstance.
 */
package ir.quavilin.android.iranapp.model;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.library.NetworkUtils;
import ir.quavilin.android.iranapp.library.SessionManager;

public class AppUser {
    /**
     * clearUser writes this id back; because isLoggedIn needs an id above zero, the value 0 reads
     * as logged out.
     */
    public static int defaultUserId = 0;
    /**
     * getInstance sets this once and nothing here resets it, so the context passed on later calls
     * is ignored.
     */
    private static AppUser instance;
    public String email;
    public int userId;
    public String displayName;
    SessionManager session;
    Context context;
    private int walletBalance;

    /**
     * Private so that instances come only from getInstance; session.loadUser receives this so that
     * stored values can fill the fields before the object is returned.
     */
    private AppUser(Context context) {
        this.context = context;
        session = SessionManager.getInstance(context);
        session.loadUser(this);
    }

    /**
     * Creates the instance on the first call; later calls return the same object whatever context
     * they pass.
     */
    public static AppUser getInstance(Context context) {
        if (instance == null) {
            instance = new AppUser(context);
        }
        return instance;
    }

    /**
     * Sets all four fields before handing this object to the session, so the saved copy holds the
     * new values.
     */
    public void saveUser(String Email, String DisplayName, int UserId, int WalletBalance) {
        walletBalance = WalletBalance;
        email = Email;
        displayName = DisplayName;
        userId = UserId;
        session.saveUser(AppUser.this);
    }

    /**
     * Resets the fields to empty strings, a zero balance and defaultUserId, then clears the
     * session, so isLoggedIn becomes false.
     */
    public void clearUser() {
        instance.email = "";
        instance.displayName = "";
        instance.walletBalance = 0;
        instance.userId = defaultUserId;
        session.clear();
    }


    /**
     * Example: after a login that returns user id 57 this gives true; after clearUser the id is 0
     * and it gives false.
     */
    public boolean isLoggedIn() {
        return userId > 0;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    /**
     * Persists only on a real change: setting 120 when the balance is already 120 writes nothing.
     * The current userId is stored with the balance.
     */
    public void setWalletBalance(int walletBalance) {
        if (walletBalance != this.walletBalance) {
            this.walletBalance = walletBalance;
            session.saveWalletBalance(walletBalance, userId);
        }
    }

    /**
     * Updates memory only; the session copy keeps its old balance until setWalletBalance or
     * saveUser runs.
     */
    public void setWalletBalanceLocal(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * post returns the reply string directly, so the callback runs before this method returns, on
     * the caller's thread.
     */
    public void register(String name, String email, String password, RegisterCallback cb) {

        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("email", email);
        networkUtils.addParam("password", password);
        networkUtils.addParam("name", name);
        String resp = networkUtils.post("https://ws.appmarket.example/v3/register", context);
        try {
            Resp r = new Gson().fromJson(resp, Resp.class);
            // Success needs both the flag and a non-null result; the user id and balance come from
            // the response's own fields, and the email and name come from result.
            if (r.success && r.result != null) {
                AppUser.RespResult u = r.result;
                saveUser(u.user_email, u.user_display_name, r.userId, r.walletBalance);
                cb.onSuccess();
                return;
            }
            // Code 401 means the email is already registered; any other code, and any parse
            // failure such as an empty or non-JSON reply, falls through to onError.
            switch (r.errorCode) {
                case 401:
                    cb.onUserExists();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cb.onError();
    }

    public void login(String email, String password, LoginCallback cb) {
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("email", email);
        networkUtils.addParam("password", password);
        String resp = networkUtils.post("https://ws.appmarket.example/v3/login", context);
        try {
            Resp r = new Gson().fromJson(resp, Resp.class);
            if (r.success && r.result != null) {
                AppUser.RespResult u = r.result;
                saveUser(u.user_email, u.user_display_name, r.userId, r.walletBalance);
                cb.onSuccess();
            } else {
                // Code 403 maps to wrong credentials; other codes and exceptions go to onError.
                switch (r.errorCode) {
                    case 403:
                        cb.onWrongCredentials();
                        break;
                    default:
                        cb.onError();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cb.onError();
        }
    }

    /**
     * Local state is cleared only after the server confirms; on failure the user stays logged in.
     * Unlike the other operations, cb may be null here.
     */
    public void logout(LogoutCallback cb) {
        NetworkUtils networkUtils = new NetworkUtils();
        String resp = networkUtils.get("http://ws.appmarket.example/v3/logout", context);
        try {
            Gson gson = new Gson();
            AppResponse r = gson.fromJson(resp, AppResponse.class);
            if (r.success) {
                clearUser();
                if (cb != null) {
                    cb.onSuccess();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cb != null) {
            cb.onError();
        }
    }

    /**
     * Only reports whether the server accepted the request; no local state changes.
     */
    public void generateRandomPassword(String email, GeneratePasswordCallback cb) {
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("email", email);
        String resp = networkUtils.post("http://ws.appmarket.example/v3/generaterandompass", context);
        try {
            Gson gson = new Gson();
            AppResponse appResponse = gson.fromJson(resp, AppResponse.class);
            if (appResponse.success) {
                cb.onSuccess();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cb.onError();
    }

    public void changePassword(String oldPassword, String newPassword, ChangePasswordCallback cb) {
        NetworkUtils networkUtils = new NetworkUtils();
        networkUtils.addParam("old_password", oldPassword);
        networkUtils.addParam("new_password", newPassword);
        String resp = networkUtils.post("https://ws.appmarket.example/v3/changepass", context);
        try {
            AppResponse appResponse = new Gson().fromJson(resp, AppResponse.class);
            if (appResponse.success) {
                cb.onSuccess();
                return;
            } else if (appResponse.errorCode == 403) {
                cb.onWrongPassword();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cb.onError();
    }

    /**
     * Runs on a new thread so the caller is not blocked; handler receives what 0 for success and 1
     * for any failure, including parse exceptions.
     */
    public void contactUs(final String email, final String contactText, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                NetworkUtils networkUtils = new NetworkUtils();
                networkUtils.addParam("user_email", email);
                networkUtils.addParam("contact_text", contactText);
                String resp = networkUtils.post("http://ws.appmarket.example/v3/contactus", context);
                try {
                    Gson gson = new Gson();
                    AppResponse appResponse = gson.fromJson(resp, AppResponse.class);
                    if (appResponse.success) {
                        success = true;
                    } else {
                        success = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                if (success) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Reply shape for register and login: the common AppResponse fields plus a nested result that
     * holds the user's email and display name.
     */
    public static class Resp extends AppResponse {
        public AppUser.RespResult result;
    }

    /**
     * Gson matches these field names to the JSON keys, so renaming a field stops it from being
     * filled.
     */
    public static class RespResult {
        public String user_email;
        public String user_display_name;
    }

    /**
     * Outcomes of register: success, email already taken (code 401), or any other failure.
     */
    public interface RegisterCallback {
        public void onSuccess();

        public void onUserExists();

        public void onError();
    }

    /**
     * Outcomes of login: success, wrong credentials (code 403), or any other failure.
     */
    public interface LoginCallback {
        public void onSuccess();

        public void onWrongCredentials();

        public void onError();
    }

    public interface LogoutCallback {
        public void onSuccess();

        public void onError();
    }

    public interface GeneratePasswordCallback {
        public void onSuccess();

        public void onError();
    }

    public interface ChangePasswordCallback {
        public void onSuccess();

        public void onWrongPassword();

        public void onError();
    }

}

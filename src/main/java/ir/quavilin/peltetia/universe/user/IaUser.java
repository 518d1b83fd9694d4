/*
 * Holds the account the server sends and keeps the current one as Gson JSON under the IA_USER
 * preference key. getCurrent reads that preference once and then serves a cached field. save
 * replaces both the cache and the preference, then notifies UserPolicy and UserUtils. The many
 * aliases (get, getInstance, load, setCurrent, setCurrentUser, update, clear, hasMobileNumber) all
 * route through getCurrent or save. The Parcelable form writes userId, name, phone number and
 * profile, in that order.
 */
package ir.quavilin.peltetia.universe.user;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.sword.config.SwordConfig;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in account as the server sends it (log-in, sign-up, check and profile replies). The
 * current one is kept as JSON in the app's preferences, so it survives restarts; no stored user
 * means logged out.
 */
public class IaUser implements Parcelable {

    private static final String STORAGE_KEY = "IA_USER";
    /**
     * Cache of the stored user. It is needed because null alone also means logged out, so loaded
     * tells whether the cache is valid.
     */
    private static IaUser current;
    private static boolean loaded;

    /**
     * These short keys are also the format of the stored preference JSON. Renaming i, un, pn or p
     * would stop users saved earlier from reading back.
     */
    @SerializedName("i")
    private String userId;

    @SerializedName("un")
    private ElementWrapper<TextElement.Basic> name;

    @SerializedName("pn")
    private ElementWrapper<TextElement.Basic> phoneNumber;

    @SerializedName("p")
    private Profile profile;

    public IaUser() {
    }

    public String getUserId() {
        return userId;
    }

    public ElementWrapper<TextElement.Basic> getName() {
        return name;
    }

    public void setName(ElementWrapper<TextElement.Basic> name) {
        this.name = name;
    }

    public ElementWrapper<TextElement.Basic> getPhoneNumber() {
        return phoneNumber;
    }

    public ElementWrapper<TextElement.Basic> getMobileNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(ElementWrapper<TextElement.Basic> phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    /**
     * Shallow copy: the result shares the same name and phone wrappers and the same Profile. A
     * setElement on one of those wrappers therefore shows through both users.
     */
    public IaUser copy() {
        IaUser user = new IaUser();
        user.userId = userId;
        user.name = name;
        user.phoneNumber = phoneNumber;
        user.profile = profile;
        return user;
    }

    public static String storageKey() {
        return STORAGE_KEY;
    }

    /**
     * The current user, read once from the preferences; null when logged out.
     */
    public static synchronized IaUser getCurrent() {
        // Set first, so every later call returns the cached field without touching preferences;
        // after this, only save changes the cache.
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(STORAGE_KEY, null);
            // A missing or empty preference value means logged out.
            current = TextUtils.isEmpty(json) ? null : SwordConfig.getInstance().getGson().fromJson(json, IaUser.class);
        }
        return current;
    }

    public static IaUser get() {
        return getCurrent();
    }

    public static IaUser getInstance() {
        return getCurrent();
    }

    public static IaUser load() {
        return getCurrent();
    }

    public static boolean isLoggedIn() {
        return getCurrent() != null;
    }

    public static boolean hasPhoneNumber() {
        IaUser user = getCurrent();
        // True only when the wrapper, its element and the element's text all exist and the text is
        // non-empty.
        return user != null && user.phoneNumber != null && user.phoneNumber.getElement() != null
                && !TextUtils.isEmpty(user.phoneNumber.getElement().getText());
    }

    public static boolean hasMobileNumber() {
        return hasPhoneNumber();
    }

    /**
     * Stores the user and tells the listeners; a change between logged out and logged in is told
     * as a state change, otherwise as an update.
     */
    public static synchronized void save(IaUser user) {
        // Taken before current is replaced, so it reflects the old user. Saving a user while
        // logged out gives false then true and sends a state change. Saving another user while
        // logged in sends an update instead.
        boolean wasLoggedIn = isLoggedIn();
        current = user;
        loaded = true;
        if (user == null) {
            // commit writes synchronously, so the preference already matches current when the
            // listeners are told.
            prefs().edit().remove(STORAGE_KEY).commit();
        } else {
            prefs().edit().putString(STORAGE_KEY, SwordConfig.getInstance().getGson().toJson(user)).commit();
        }
        // UserPolicy hears about every save, including a log-out with null. UserUtils gets at most
        // one of its two messages.
        UserPolicy.notifyUserChanged(user);
        // A null save while already logged out, such as clear called twice, tells UserUtils
        // nothing.
        if (wasLoggedIn != (user != null)) {
            UserUtils.notifyUserStateChanged(user != null);
        } else if (user != null) {
            UserUtils.notifyUserUpdated(user);
        }
    }

    public static void setCurrent(IaUser user) {
        save(user);
    }

    public static void setCurrentUser(IaUser user) {
        save(user);
    }

    /**
     * A user sent with a profile or an account reply replaces the stored one; null is ignored.
     */
    public static void update(IaUser user) {
        if (user != null) {
            save(user);
        }
    }

    public static void clear() {
        save(null);
    }

    /**
     * Reads the stored list of recent log-ins, a JSON object of time to e-mail or number.
     */
    public static Map<Long, String> parseLogins(String json) {
        // Gson turns the object's property names into Long keys, and LinkedHashMap keeps them in
        // the JSON's order.
        Map<Long, String> logins = SwordConfig.getInstance().getGson()
                .fromJson(json, new TypeToken<LinkedHashMap<Long, String>>() {
                }.getType());
        // Gson gives null for null or empty input, so callers always get a map, possibly an empty
        // one.
        return logins == null ? new LinkedHashMap<>() : logins;
    }

    private static SharedPreferences prefs() {
        return AppStorage.getPreferences(AppContext.getContext());
    }

    /**
     * The profile part of the account. In JSON it is an object holding the e-mail under key e, and
     * the e-mail is its only parcelled field.
     */
    public static class Profile implements Parcelable {
        @SerializedName("e")
        private TextElement.Basic email;

        public TextElement.Basic getEmail() {
            return email;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(email, flags);
        }

        public static final Creator<Profile> CREATOR = new Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel in) {
                Profile profile = new Profile();
                profile.email = in.readParcelable(Profile.class.getClassLoader());
                return profile;
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the reads in CREATOR exactly: userId, name, phone number, profile.
        dest.writeString(userId);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(phoneNumber, flags);
        dest.writeParcelable(profile, flags);
    }

    public static final Creator<IaUser> CREATOR = new Creator<IaUser>() {
        @Override
        public IaUser createFromParcel(Parcel in) {
            IaUser user = new IaUser();
            user.userId = in.readString();
            // readParcelable uses each written object's own CREATOR, so the wrappers come back as
            // new ElementWrapper instances.
            user.name = in.readParcelable(IaUser.class.getClassLoader());
            user.phoneNumber = in.readParcelable(IaUser.class.getClassLoader());
            user.profile = in.readParcelable(IaUser.class.getClassLoader());
            return user;
        }

        @Override
        public IaUser[] newArray(int size) {
            return new IaUser[size];
        }
    };
}

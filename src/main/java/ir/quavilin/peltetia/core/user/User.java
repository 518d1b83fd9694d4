/*
 * Holds a user's profile as Gson maps it from JSON through short serialized names. Most members
 * are plain getters and setters. The exceptions are setBalance, which may persist the balance
 * through UserStorage, and getUserType, which supplies a default.
 */
package ir.quavilin.peltetia.core.user;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("i_ui")
    private int userId;

    @SerializedName("i_dn")
    private String displayName;

    @SerializedName("i_un")
    private String username;

    @SerializedName("i_a")
    private String alias;

    @SerializedName("i_e")
    private String email;

    @SerializedName("i_wb")
    private int balance;

    @SerializedName("i_ut")
    private UserType userType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Despite its name, this returns the username field.
     */
    public String getDisplayLabel() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getBalance() {
        return balance;
    }

    /**
     * Setting the same balance does nothing. A changed one is saved only when save is true, and it
     * is keyed by the current userId, so set the id first. For example, with balance 50,
     * setBalance(80, true) stores 80 for this userId, and a second setBalance(80, true) writes
     * nothing.
     */
    public void setBalance(int balance, boolean save) {
        if (this.balance != balance) {
            this.balance = balance;
            if (save) {
                UserStorage.getInstance().saveBalance(userId, this.balance);
            }
        }
    }

    public UserType getUserType() {
        // When "i_ut" is missing from the JSON, userType stays null and is reported as NORMAL.
        if (userType != null) {
            return userType;
        } else {
            return UserType.NORMAL;
        }
    }

    /**
     * Each type carries a color as a packed ARGB int.
     */
    public enum UserType {
        NORMAL(0xFFFFFFFF),
        ACTIVE(0xFFFF9800),
        DEVELOPER(0xFF4CAF50),
        PELTETIA(0xFF1BB9E0);

        public int color;

        UserType(int color) {
            this.color = color;
        }
    }
}

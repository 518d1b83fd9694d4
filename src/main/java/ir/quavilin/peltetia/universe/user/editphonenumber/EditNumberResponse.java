/*
 * Gson model for phone-number replies, read-only once parsed. A missing key leaves the Java
 * default: false for success, verified and needsVerification, 0 for expiresIn and fieldMessage,
 * null for everything else. The user may arrive at the top level or inside account, and each place
 * has its own getter.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.user.IaUser;

/**
 * The server's answer to the phone-number requests (add, remove, verify, log-in and register by
 * number). type names the step that answered; a step that sends a code gives its expiry time and
 * a token, a finished step gives the user.
 */
public class EditNumberResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("type")
    private String type;

    @SerializedName("action")
    private String action;

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private String errorMessage;

    /**
     * Stays 0 when the reply carries no expiry.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("token")
    private String token;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("needs_verification")
    private boolean needsVerification;

    @SerializedName("field")
    private String field;

    // Seconds left to enter the code sent for the field's key (register by number).
    @SerializedName("field_message")
    private int fieldMessage;

    @SerializedName("user")
    private IaUser user;

    @SerializedName("account")
    private Account account;

    @SerializedName("element")
    private Element element;

    public boolean isSuccessful() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getToken() {
        return token;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean needsVerification() {
        return needsVerification;
    }

    /**
     * True whenever the reply names a field, whatever success says.
     */
    public boolean hasFieldError() {
        return field != null;
    }

    public String getField() {
        return field;
    }

    public int getFieldMessage() {
        return fieldMessage;
    }

    public IaUser getUser() {
        return user;
    }

    public Account getAccount() {
        return account;
    }

    public Element getElement() {
        return element;
    }

    /**
     * Used for replies that nest the user one level down, as account.user.
     */
    public static class Account {
        @SerializedName("user")
        private IaUser user;

        public IaUser getUser() {
            return user;
        }
    }
}

/*
 * Common JSON reply fields shared by all server response classes.
 */
package ir.quavilin.android.iranapp.model;

public class AppResponse {
    public int errorCode;
    public int userId;
    public boolean success;
    public String message;
    public int walletBalance;
}

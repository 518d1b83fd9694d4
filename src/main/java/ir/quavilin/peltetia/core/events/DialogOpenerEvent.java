/*
 * Requests dialogs through an event bus. Each static helper packs a Dialog constant and its
 * positional arguments into an event and posts it on the default EventBus, and whoever receives
 * the event calls show with fm to open the matching dialog. The position and type of each argument
 * a helper stores must match the casts in show's case for that dialog. show opens only the dialogs
 * tagged CORE; DETAIL and BILLING constants match no case and open nothing here.
 */
package ir.quavilin.peltetia.core.events;

import android.support.v4.app.ag;

import de.greenrobot.event.EventBus;

import ir.quavilin.peltetia.core.app.AppContext;
import ir.quavilin.peltetia.core.app.dialog.AppNotCompatibleDialog;
import ir.quavilin.peltetia.core.app.dialog.AskCancelDownloadDialog;
import ir.quavilin.peltetia.core.app.dialog.AskDownloadDataDialog;
import ir.quavilin.peltetia.core.app.dialog.NoExternalStorageDialog;
import ir.quavilin.peltetia.core.app.dialog.NoSpaceDialog;
import ir.quavilin.peltetia.core.app.download.DownloadDialog;
import ir.quavilin.peltetia.core.app.remove.RemoveAppDialog;
import ir.quavilin.peltetia.core.app.wish.WishDialog;
import ir.quavilin.peltetia.core.dialog.LastChangesDialog;
import ir.quavilin.peltetia.core.dialog.SelfUpdateDialog;
import ir.quavilin.peltetia.core.dialog.SmsConfirmDialog;
import ir.quavilin.peltetia.core.user.login.LoginDialog;
import ir.quavilin.smartwebservice.SelfUpdate;

public class DialogOpenerEvent {
    public Dialog dialog;
    /**
     * Positional arguments read by show. The varargs constructor leaves this empty, not null, when
     * none are given.
     */
    protected Object[] args;

    /**
     * Posts on the process-wide default bus, so the event reaches whichever subscribers are
     * registered there at that moment.
     */
    public static void post(DialogOpenerEvent e) {
        EventBus.getDefault().d(e);
    }

    /**
     * Callers building an event directly must pass args in the order and types that show casts for
     * that dialog, or show throws ClassCastException or ArrayIndexOutOfBoundsException.
     */
    public DialogOpenerEvent(Dialog dialog, Object... args) {
        this.dialog = dialog;
        this.args = args;
    }

    public static void showLogin(String message) {
        post(new DialogOpenerEvent(Dialog.LOGIN, message));
    }

    /**
     * The message becomes args[0], which the LOGIN case casts back to String.
     */
    public static void showAppNotCompatible(String argMessage) {
        post(new DialogOpenerEvent(Dialog.APP_NOT_COMPATIBLE, argMessage));
    }

    public static void showRemoveApp() {
        post(new DialogOpenerEvent(Dialog.REMOVE_APP));
    }

    public static void showAskToDownloadData(AppContext argAppContext) {
        post(new DialogOpenerEvent(Dialog.ASK_TO_DOWNLOAD_DATA, argAppContext));
    }

    public static void showAskToCancelDownload(AppContext argAppContext) {
        post(new DialogOpenerEvent(Dialog.ASK_TO_CANCEL_DOWNLOAD, argAppContext));
    }

    /**
     * The flag is boxed into a Boolean here and unboxed again by the (boolean) cast in show.
     */
    public static void showNoExternalStorage(boolean argShowContribute) {
        post(new DialogOpenerEvent(Dialog.NO_EXTERNAL_STORAGE, argShowContribute));
    }

    public static void showNoSpaceOnStorage() {
        post(new DialogOpenerEvent(Dialog.NO_SPACE_ON_STORAGE));
    }

    public static void showSelfUpdate(SelfUpdate selfUpdate) {
        post(new DialogOpenerEvent(Dialog.SELF_UPDATE, selfUpdate));
    }

    public static void showLastChanges() {
        post(new DialogOpenerEvent(Dialog.LAST_CHANGES));
    }

    /**
     * Stored in the order type, app context, ask-rate flag, which matches args[0] to args[2] in
     * show's WISH case.
     */
    public static void showWish(String argType, AppContext argAppContext, boolean argAskRate) {
        post(new DialogOpenerEvent(Dialog.WISH, argType, argAppContext, argAskRate));
    }

    public static void showDownloadDialog() {
        post(new DialogOpenerEvent(Dialog.DOWNLOAD_DIALOG));
    }

    /**
     * The request id, SMS number and SMS text land in args[0], args[1] and args[2] in that order.
     */
    public static void showSmsConfirm(String argReqId, String argSmsNumber, String argSmsText) {
        post(new DialogOpenerEvent(Dialog.SMS_CONFIRM_DIALOG, argReqId, argSmsNumber, argSmsText));
    }

    /**
     * Calls the chosen dialog's static show with fm. Each case casts args by position, and a null
     * where a boolean is expected throws NullPointerException on unboxing.
     */
    public void show(ag fm) {
        // A null dialog field throws NullPointerException at this switch.
        switch (dialog) {
            case LOGIN:
                LoginDialog.show(fm, (String) args[0]);
                break;
            case APP_NOT_COMPATIBLE:
                AppNotCompatibleDialog.show(fm, (String) args[0]);
                break;
            case REMOVE_APP:
                RemoveAppDialog.show(fm);
                break;
            case ASK_TO_DOWNLOAD_DATA:
                AskDownloadDataDialog.show(fm, (AppContext) args[0]);
                break;
            case ASK_TO_CANCEL_DOWNLOAD:
                AskCancelDownloadDialog.show(fm, (AppContext) args[0]);
                break;
            case NO_EXTERNAL_STORAGE:
                NoExternalStorageDialog.show(fm, (boolean) args[0]);
                break;
            case NO_SPACE_ON_STORAGE:
                NoSpaceDialog.show(fm);
                break;
            case SELF_UPDATE:
                SelfUpdateDialog.show(fm, (SelfUpdate) args[0]);
                break;
            case LAST_CHANGES:
                LastChangesDialog.show(fm);
                break;
            case WISH:
                WishDialog.show(fm, (String) args[0], (AppContext) args[1], (boolean) args[2]);
                break;
            case DOWNLOAD_DIALOG:
                DownloadDialog.show(fm);
                break;
            case SMS_CONFIRM_DIALOG:
                SmsConfirmDialog.show(fm, (String) args[0], (String) args[1], (String) args[2]);
                break;
        }
    }

    /**
     * Lists every dialog kind, including billing and detail ones this class cannot open, and each
     * carries the DialogModule it belongs to.
     */
    public enum Dialog {
        PRODUCT_INFO(DialogModule.BILLING),
        WALLET_CHARGE(DialogModule.BILLING),
        WALLET_PAY(DialogModule.BILLING),
        LOGIN(DialogModule.CORE),
        GIFT_CARD_REDEEM(DialogModule.BILLING),
        GIFT_CARD_MESSAGE(DialogModule.BILLING),
        USSD(DialogModule.BILLING),
        PURCHASE_MESSAGE(DialogModule.BILLING),
        APP_NOT_COMPATIBLE(DialogModule.CORE),
        SEND_COMMENT(DialogModule.DETAIL),
        WISH(DialogModule.CORE),
        SEND_REPLY(DialogModule.DETAIL),
        LIK_COMMENT(DialogModule.DETAIL),
        ASK_CHARGE_WALLET(DialogModule.BILLING),
        REMOVE_APP(DialogModule.CORE),
        ASK_TO_DOWNLOAD_DATA(DialogModule.CORE),
        ASK_TO_CANCEL_DOWNLOAD(DialogModule.CORE),
        NO_EXTERNAL_STORAGE(DialogModule.CORE),
        NO_SPACE_ON_STORAGE(DialogModule.CORE),
        SELF_UPDATE(DialogModule.CORE),
        LAST_CHANGES(DialogModule.CORE),
        PERMISSIONS(DialogModule.DETAIL),
        DOWNLOAD_DIALOG(DialogModule.CORE),
        VIDEO_DIALOG(DialogModule.DETAIL),
        SMS_CONFIRM_DIALOG(DialogModule.CORE);

        /**
         * Package-private and set once by the constructor.
         */
        DialogModule module;

        Dialog(DialogModule module) {
            this.module = module;
        }
    }

    public enum DialogModule {
        CORE,
        DETAIL,
        BILLING
    }
}

/*
 * Registers a user with email, name and password. execute stores a new task in the registry under
 * the key and loads it. onLoad shows the loading dialog in email mode, and the loader posts the
 * three fields as a form to the sign-up URL. On success the user becomes current, the callback and
 * analytics are informed, the dialog closes and a toast appears. On error the task is
 * unregistered, the failure is logged with its code, and the callback gets a message and a code.
 */
package ir.quavilin.peltetia.universe.user.register;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.operation.RegistryItem;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SignUpTask extends SwordRegistryItem<IaUser> {

    private RegisterCallback callback;
    private String email;
    private String name;
    private String password;

    @Override
    public void onSuccess(IaUser response) {
        handleSuccess(response);
    }

    private SignUpTask(String key, String email, String name, String password,
                               RegisterCallback callback) {
        super(key);
        this.email = email;
        this.name = name;
        this.password = password;
        this.callback = callback;
    }

    public static SignUpTask restore(String key) {
        return (SignUpTask) RegistryItem.get(key);
    }

    public static void execute(String key, String email, String name, String password,
                        RegisterCallback callback) {
        // put returns the stored item, so load starts the request on the same instance that
        // restore can reach.
        RegistryItem.put(key, new SignUpTask(key, email, name, password, callback)).load();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Passing false makes a cancel of the dialog detach a SignUpTask.
        RegisterLoadingDialog.show(getKey(), email, false);
    }

    @Override
    protected Sword<IaUser> createLoader() {
        // The body is built once here from the current field values; the lambda below only reuses
        // it.
        RequestBody body = new FormBody.Builder()
                .add("email", email)
                .add("name", name)
                .add("password", password)
                .build();
        return Sword
                .<IaUser>fromRequestBuilder(() -> buildRequest(body), IaUser.class, this)
                .build();
    }

    private static Request buildRequest(RequestBody body) {
        return Urls
                .newRequest(AppConfig.signUpUrl())
                .post(body)
                .build();
    }

    public void handleSuccess(IaUser user) {
        unregister();
        IaUser.setCurrent(user);
        callback.onSuccess();
        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod("Register")
                .putSuccess(true));
        // The dialog closes only after the user is stored and the callback has run.
        RegisterLoadingDialog.dismiss(getKey());
        CommonUtils
                .makeToastFromResId(AppContext.get(), R.string.registerSucceed)
                .show();
    }

    @Override
    public void onError(Exception e) {
        unregister();
        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod("Register")
                .putSuccess(false)
                .putCustomAttribute("ErrorCode", ErrorUtils.getErrorCode(e)));
        RegisterLoadingDialog.dismiss(getKey());
        String errorMessage = ErrorUtils.getErrorMessage(e);
        // 442 and 443 get local duplicate-email and duplicate-username texts. 478, 444, 445 and
        // 446 keep the server message along with their code. Any other code keeps the server
        // message but reports 0, whereas RegisterWithNumberTask swaps in a generic text.
        switch (ErrorUtils.getErrorCode(e)) {
            case 442:
                callback.onError(AppContext.get()
                        .getString(R.string.errorEmailAlreadyExists), 442);
                break;
            case 443:
                callback.onError(AppContext.get()
                        .getString(R.string.errorUsernameAlreadyExists), 443);
                break;
            case 478:
                callback.onError(errorMessage, 478);
                break;
            case 444:
                callback.onError(errorMessage, 444);
                break;
            case 445:
                callback.onError(errorMessage, 445);
                break;
            case 446:
                callback.onError(errorMessage, 446);
                break;
            default:
                callback.onError(errorMessage, 0);
        }
    }

    @Override
    public void release() {
        super.release();
        RegisterLoadingDialog.dismiss(getKey());
    }

    void detach() {
        // Releases without the dismiss that release adds; the dialog uses this from its own
        // cancel.
        super.release();
    }

    void setCallback(RegisterCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the result; onError passes the numeric code chosen in onError, or 0 when none
     * applies.
     */
    public interface RegisterCallback {
        void onSuccess();

        void onError(String errorMessage, int error);
    }
}

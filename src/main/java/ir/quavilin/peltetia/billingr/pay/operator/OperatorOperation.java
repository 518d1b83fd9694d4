/*
 * Runs one operator payment request and routes its outcome to an OperatorCallback. The constructor
 * keys the operation by a random UUID and registers it under that key; the same key names the
 * loading dialog that onLoad shows, handleResult dismisses and onError looks up. createLoader
 * builds the request from the GatewayRequest and parses the reply into OperatorResult, which
 * onSuccess receives and passes to handleResult. After a handled result the operation unregisters,
 * and release ends with callback.onFinished.
 */
package ir.quavilin.peltetia.billingr.pay.operator;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.billing.model.GatewayRequest;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.UUID;

public class OperatorOperation extends SwordRegistryItem {

    private static String operationTag = "OperatorOperation ";

    GatewayRequest paymentMethod;
    OperatorCallback callback;
    boolean finished = false;

    @Override
    public void onSuccess(Object result) {
        // The cast holds because createLoader asks for OperatorResult.class as the reply type.
        handleResult((OperatorResult) result);
    }

    public OperatorOperation(GatewayRequest paymentMethod, OperatorCallback callback) {
        // A fresh UUID per instance gives concurrent operations different keys, so each shows,
        // finds and dismisses only its own loading dialog.
        super(UUID.randomUUID().toString());
        put(getKey(), this);
        this.paymentMethod = paymentMethod;
        this.callback = callback;
    }

    @Override
    protected Sword<OperatorResult> createLoader() {
        return Sword.fromRequestBuilder(
                paymentMethod.toOperatorSupplier(),
                OperatorResult.class,
                this).build();

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        LoadingDismissOnClickDialog.show(getKey());
    }

    void deliverResult(Object result) {
        callback.onResult(result);
    }

    /**
     * Flags are tested in order: success first, then requiresOtp, then newCustomer, else the plain
     * message; only the first true flag picks the callback. The wallet text is saved and the whole
     * body delivered only on success.
     */
    public void handleResult(OperatorResult body) {
        LoadingDismissOnClickDialog.dismiss(getKey());
        if (body.success) {
            UpdateCenterUtil.updateOrSave(body.walletText);
            deliverResult(body);
        } else if (body.requiresOtp) {
            callback.onNewCustomer(body.message);
        } else if (body.newCustomer) {
            callback.onRetry(body.message);
        } else {
            callback.onMessage(body.message);
        }
        unregister();
    }

    @Override
    public void release() {
        super.release();
        callback.onFinished();
    }


    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        // The operator_confirmFailed string is the default message handed to ErrorUtils with the
        // error.
        String msg = ErrorUtils.getErrorMessage(error,
                AppContext.getContext().getString(R.string.operator_confirmFailed));
        // If the dialog still exists the message is shown inside it; otherwise the error is logged
        // to Crashlytics. Either way the callback then receives the same message.
        LoadingDismissOnClickDialog dialog = LoadingDismissOnClickDialog.find(getKey());
        if (dialog != null) {
            dialog.showMessage(msg);
        } else {
            Crashlytics.logException(
                    new PaymentRequestOperatorOperation.OTPDialogNull(msg, error));
        }
        callback.onMessage(msg);
    }


    public static class OperatorResult {
        @SerializedName("success")
        public boolean success;
        @SerializedName("wb")
        public TextElement.Basic walletText;
        @SerializedName("ro")
        public boolean requiresOtp;
        @SerializedName("s")
        public IaUser user;
        @SerializedName("message")
        public String message;
        @SerializedName("nc")
        public boolean newCustomer;
    }

    public interface OperatorCallback {
        void onFinished();
        void onResult(Object o);
        void onMessage(String message);
        void onRetry(String message);
        void onNewCustomer(String message);
    }

}

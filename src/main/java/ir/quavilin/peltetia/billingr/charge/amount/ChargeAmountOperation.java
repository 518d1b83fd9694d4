/*
 * Runs one charge-amount pick: start creates an operation under a random key, registers it, and
 * loads. If the user is logged in, the amounts request starts and ChargeAmountDialog opens under
 * the same key. Otherwise login runs first, and a successful login calls load again. The parsed
 * response or an error message is posted to the dialog, whose buttons then call finish or cancel,
 * and both of those report to the ChargeListener.
 */
package ir.quavilin.peltetia.billingr.charge.amount;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import java.util.ArrayList;
import java.util.UUID;

public class ChargeAmountOperation extends SwordRegistryItem implements
        LoginOperation.LoginListener {

    private ChargeListener listener;
    /**
     * Set from the response's defaultIndex and passed back with the chosen amount in finish.
     */
    private int responseId;

    /**
     * The random key makes each run's registry entry and dialog tag distinct; put lets the dialog
     * find this instance through get(key).
     */
    private ChargeAmountOperation(ChargeListener listener) {
        super(UUID.randomUUID().toString());
        this.listener = listener;
        put(getKey(), this);
    }

    public static void start(ChargeListener listener) {
        new ChargeAmountOperation(listener).load();
    }

    @Override
    protected void onLoad() {
        if (IaUser.isLoggedIn()) {
            super.onLoad();

            ChargeAmountDialog.show(getKey());
        } else {
            // This operation is the login listener: onSuccess() retries load, and onCancel() turns
            // into an error.
            LoginOperation.login(this);
        }
    }

    @Override
    protected Sword<Response> createLoader() {
        // Builds a request to the configured charge-amounts URL; its result is parsed into
        // Response and reported back to this operation.
        return Sword.fromRequestBuilder(Urls.getRequestBuilder(AppConfig.getChargeAmountsUrl()),
                Response.class,
                this).build();
    }

    public void handleResponse(Response response) {
        // A missing response is handled like any error other than 440: unregister and show the
        // message.
        if (response == null) {
            onError(new RuntimeException("No response received"));
            return;
        }

        responseId = response.getDefaultIndex();
        ChargeAmountDialog.postResponse(getKey(), response);
    }

    @Override
    public void onError(Exception exception) {
        // Error code 440 starts a new login without unregistering, so a successful login reloads
        // the amounts.
        if (ErrorUtils.getErrorCode(exception) == 440) {
            LoginOperation.login(this);
        } else {
            unregister();

            ChargeAmountDialog.postMessage(getKey(),
                    ErrorUtils.getErrorMessage(exception));
        }
    }

    /**
     * Called by the dialog's positive button. With defaultIndex 2 and a chosen row whose
     * chargeAmount is 50000, the listener gets onAmountSelected(2, 50000).
     */
    void finish(int amount) {
        unregister();
        listener.onAmountSelected(responseId, amount);
    }

    @Override
    public void onSuccess(Object key) {
        // The loader's success value is the parsed Response.
        handleResponse((Response) key);
    }

    @Override
    public void onSuccess() {
        load();
    }

    @Override
    public void onCancel() {
        onError(new Exception("Login Canceled"));
    }

    /**
     * Calls the base release before telling the listener that the pick was cancelled.
     */
    public void cancel() {
        super.release();
        listener.onCancelRequested();
    }

    public interface ChargeListener {

        void onAmountSelected(int responseId, int amount);
        void onCancelRequested();

    }

    /**
     * Server reply with short JSON names: the amount list, the index checked at first, and a
     * default index. It is Parcelable so the dialog can save it across recreation.
     */
    static class Response implements Parcelable {
        public static final Creator<Response> CREATOR = new ResponseCreator();
        @SerializedName("la")
        private ArrayList<Amount> amounts;
        @SerializedName("d")
        private int selectedIndex;
        @SerializedName("b")
        private int defaultIndex;

        /**
         * Reads fields in the order writeToParcel writes them: the amount list, then
         * selectedIndex.
         */
        protected Response(Parcel in) {
            amounts = in.createTypedArrayList(Amount.CREATOR);
            selectedIndex = in.readInt();
        }

        ArrayList<Amount> getAmounts() {
            return amounts;
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(amounts);
            dest.writeInt(selectedIndex);
        }

        /**
         * Both creator methods delegate to helpers that call the Parcel constructor or allocate
         * the array.
         */
        private static class ResponseCreator implements Creator<Response> {

            public Response createResponse(Parcel in) {
                return new Response(in);
            }

            public Response[] newResponseArray(int size) {
                return new Response[size];
            }

            @Override
            public Response createFromParcel(Parcel source) {
                return createResponse(source);
            }

            @Override
            public Response[] newArray(int size) {
                return newResponseArray(size);
            }
        }
    }

    /**
     * One choosable row: the price text shown to the user and the integer amount passed to finish.
     */
    static class Amount implements Parcelable {

        public static final Creator<Amount> CREATOR = new AmountCreator();
        @SerializedName("t")
        private String price;
        @SerializedName("ca")
        private int chargeAmount;

        /**
         * Read order matches writeToParcel: price, then chargeAmount.
         */
        Amount(Parcel in) {
            price = in.readString();
            chargeAmount = in.readInt();
        }

        public String getPrice() {
            return price;
        }

        public int getChargeAmount() {
            return chargeAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeInt(chargeAmount);
        }

        private static class AmountCreator implements Creator<Amount> {

            public Amount createAmount(Parcel in) {
                return new Amount(in);
            }

            public Amount[] newAmountArray(int size) {
                return new Amount[size];
            }

            @Override
            public Amount createFromParcel(Parcel source) {
                return createAmount(source);
            }

            @Override
            public Amount[] newArray(int size) {
                return newAmountArray(size);
            }
        }
    }
}

/*
 * Models the payment gateways the server lists and turns them into rows of a gateway picker.
 * GatewayAdapterFactory, attached through @JsonAdapter, reads each JSON object as a DirectGate,
 * UssdGate or plain Gateway by looking at its keys. When writing, it sends a subclass through that
 * class's own adapter so its extra fields survive a round trip. bind takes the list held by
 * GatewaysData and drops the rows it must not show. It hands each kept gateway, with the balance,
 * to a GatewayViewHolder whose listener receives the chosen gateway.
 */
package ir.quavilin.peltetia.billing.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.billing.viewholder.GatewayViewHolder;

import java.io.IOException;
import java.util.List;

/**
 * A payment gateway of {@link GatewaysData}. The JSON "ty" names the type; a USSD gateway carries
 * its dial codes and a direct gateway ("g") a list of gateways.
 */
@JsonAdapter(Gateway.GatewayAdapterFactory.class)
public class Gateway {

    /**
     * Read by Gson's enum handling, so a "ty" naming no constant of Type becomes null, and bind
     * then skips that gateway.
     */
    @SerializedName("ty")
    private Type type;
    @SerializedName("t")
    private String title;
    @SerializedName("d")
    private String description;
    @SerializedName("i")
    private String icon;

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Fills root with one row per gateway of {@link GatewaysData}; the wallet is left out unless
     * withWallet is set.
     */
    public static void bind(View root, long amount, boolean withWallet, int balance, GatewaySelectListener listener) {
        ViewGroup container = (ViewGroup) root;
        // Cleared first so that binding the same container again replaces its rows instead of
        // adding to them; with a null list the container is left empty.
        container.removeAllViews();
        List<Gateway> gateways = GatewaysData.getInstance().getGateways();
        if (gateways == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        for (Gateway gateway : gateways) {
            // Rows without a type are always dropped, and WALLET rows only when withWallet is
            // false: types [BANK, WALLET, null] give two rows with the wallet allowed and one
            // without it.
            if (gateway.getType() == null || (!withWallet && gateway.getType() == Type.WALLET)) {
                continue;
            }
            View item = inflater.inflate(R.layout.billing_gateway_item, container, false);
            new GatewayViewHolder(item, listener).bind(gateway, balance);
            container.addView(item);
        }
    }

    public enum Type {
        WALLET,
        BANK,
        USSD,
        OPERATOR,
        MPL
    }

    public interface GatewaySelectListener {
        void onGatewaySelected(Gateway gateway);
    }

    /**
     * Dial codes are format patterns: %1$s code prefix, %2$s auth token, %3$s user id, %4$s extra.
     */
    public static class UssdGate extends Gateway {
        @SerializedName("bc")
        private String buyAppCode;
        @SerializedName("ic")
        private String inAppCode;
        @SerializedName("cc")
        private String chargeCode;

        /**
         * The stored code is used as the format pattern, so positional specifiers let it use any
         * of the arguments in any order; a null pattern makes String.format throw
         * NullPointerException.
         */
        public String getBuyAppCode(String prefix, String authToken, String userId, String extra) {
            return String.format(buyAppCode, prefix, authToken, userId, extra);
        }

        public String getInAppCode(String prefix, String authToken, String userId, String extra) {
            return String.format(inAppCode, prefix, authToken, userId, extra);
        }

        /**
         * Only three arguments are passed here, so a charge pattern that refers to %4$s throws
         * MissingFormatArgumentException.
         */
        public String getChargeCode(String prefix, String authToken, String userId) {
            return String.format(chargeCode, prefix, authToken, userId);
        }
    }

    public static class DirectGate extends Gateway {
        @SerializedName("g")
        private List<Gateway> gateways;

        public List<Gateway> getGateways() {
            return gateways;
        }
    }

    /**
     * Reads a gateway as the subclass its JSON calls for; the plain type is read reflectively.
     */
    static class GatewayAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> typeToken) {
            // getDelegateAdapter skips this factory, so reading a plain Gateway through it does
            // not come back into read and recurse.
            final TypeAdapter<Gateway> plain = gson.getDelegateAdapter(this, TypeToken.get(Gateway.class));
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<Gateway>() {
                @Override
                public void write(JsonWriter out, Gateway value) throws IOException {
                    // A null or exactly-Gateway value goes through the reflective adapter; any
                    // subclass is written with the adapter for its own class so its extra fields
                    // are kept.
                    if (value == null || value.getClass() == Gateway.class) {
                        plain.write(out, value);
                    } else {
                        ((TypeAdapter<Gateway>) gson.getAdapter(value.getClass())).write(out, value);
                    }
                }

                @Override
                public Gateway read(JsonReader in) throws IOException {
                    // The whole value is read into a tree first so its keys can be inspected
                    // before the class is chosen; a non-object value makes getAsJsonObject throw.
                    JsonElement json = elements.read(in);
                    if (json == null || json.isJsonNull()) {
                        return null;
                    }
                    JsonObject object = json.getAsJsonObject();
                    // "g" is checked before "ty": {"ty":"USSD","g":[]} becomes a DirectGate,
                    // {"ty":"USSD"} a UssdGate, and {"ty":"BANK"} a plain Gateway.
                    if (object.has("g")) {
                        return gson.fromJson(object, DirectGate.class);
                    }
                    if (object.has("ty") && Type.USSD.name().equals(object.get("ty").getAsString())) {
                        return gson.fromJson(object, UssdGate.class);
                    }
                    return plain.fromJsonTree(object);
                }
            };
        }
    }
}

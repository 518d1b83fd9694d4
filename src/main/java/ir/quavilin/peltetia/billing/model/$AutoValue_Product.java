/*
 * Gson serialisation for Product under the short keys t, d, p, pt, rp, b and br. It writes every
 * key in a fixed order and reads keys in any order, falling back to defaults for absent, null or
 * unknown entries. It then builds an AutoValue_Product directly rather than through the builder.
 * The delegate adapter for each value type is fetched from the Gson instance on first use and
 * cached.
 */
package ir.quavilin.peltetia.billing.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.quavilin.peltetia.billingr.pay.InAppBuyOperation;

import java.io.IOException;

abstract class $AutoValue_Product extends $$AutoValue_Product {

  /**
   * Only forwards to the superclass constructor; all state lives there.
   */
  $AutoValue_Product(
      final String title,
      final String description,
      final long price,
      final String purchaseToken,
      final boolean requirePassword,
      final int walletBalance,
      final InAppBuyOperation.BuyInAppResponse buyResponse) {
    super(title, description, price, purchaseToken, requirePassword, walletBalance, buyResponse);
  }

  /**
   * Holds the Gson passed in and one lazily filled delegate per value type, and every Product read
   * or written goes through the same cached delegates.
   */
  public static final class ProductTypeAdapter extends TypeAdapter<Product> {
    private final Gson gson;
    /**
     * Volatile so a delegate cached by one thread is visible to others; two threads racing may
     * each fetch it, which only repeats a lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<InAppBuyOperation.BuyInAppResponse> buyInAppResponseAdapter;

    /**
     * Starting values for read: a key that is missing or holds JSON null leaves its property at
     * these, e.g. price 0 and requirePassword false.
     */
    private String defaultTitle = null;
    private String defaultDescription = null;
    private long defaultPrice = 0L;
    private String defaultPurchaseToken = null;
    private boolean defaultRequirePassword = false;
    private int defaultWalletBalance = 0;
    private InAppBuyOperation.BuyInAppResponse defaultBuyResponse = null;

    public ProductTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Product object) throws IOException {
      // A null Product is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("t");
      // Null strings and a null buyResponse are written as explicit JSON nulls, so a non-null
      // Product always produces all seven keys.
      if (object.getTitle() == null) {
        jsonWriter.nullValue();
      } else {
        // Copied into a local first, so the null check and the write use the same reference even
        // if another thread sets the field in between.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getTitle());
      }
      jsonWriter.name("d");
      if (object.getDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getDescription());
      }
      jsonWriter.name("p");
      // The primitives price, requirePassword and walletBalance can never be null, so they are
      // boxed and written without a null check.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = gson.getAdapter(Long.class);
        this.longAdapter = longAdapter;
      }
      longAdapter.write(jsonWriter, object.getPrice());
      jsonWriter.name("pt");
      if (object.getPurchaseToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getPurchaseToken());
      }
      jsonWriter.name("rp");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.getRequirePassword());
      jsonWriter.name("b");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.getWalletBalance());
      jsonWriter.name("br");
      if (object.getBuyResponse() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<InAppBuyOperation.BuyInAppResponse> buyInAppResponseAdapter = this.buyInAppResponseAdapter;
        if (buyInAppResponseAdapter == null) {
          buyInAppResponseAdapter = gson.getAdapter(InAppBuyOperation.BuyInAppResponse.class);
          this.buyInAppResponseAdapter = buyInAppResponseAdapter;
        }
        buyInAppResponseAdapter.write(jsonWriter, object.getBuyResponse());
      }
      jsonWriter.endObject();
    }

    @Override
    public Product read(final JsonReader jsonReader) throws IOException {
      // Consumes a JSON null and returns null instead of a Product.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String title = defaultTitle;
      String description = defaultDescription;
      long price = defaultPrice;
      String purchaseToken = defaultPurchaseToken;
      boolean requirePassword = defaultRequirePassword;
      int walletBalance = defaultWalletBalance;
      InAppBuyOperation.BuyInAppResponse buyResponse = defaultBuyResponse;
      // Loops until the object's closing brace; a repeated key overwrites the earlier value, so
      // the last one wins.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and its key ignored, so the local keeps its default; this also
        // avoids unboxing null into the long, boolean or int locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key matching is case-sensitive, so "T" falls to the default branch.
        switch (_name) {
          case "t":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            title = stringAdapter.read(jsonReader);
            break;
          }
          case "d":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            description = stringAdapter.read(jsonReader);
            break;
          }
          case "p":
          {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            price = longAdapter.read(jsonReader);
            break;
          }
          case "pt":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            purchaseToken = stringAdapter.read(jsonReader);
            break;
          }
          case "rp":
          {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requirePassword = booleanAdapter.read(jsonReader);
            break;
          }
          case "b":
          {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            walletBalance = integerAdapter.read(jsonReader);
            break;
          }
          case "br":
          {
            TypeAdapter<InAppBuyOperation.BuyInAppResponse> buyInAppResponseAdapter = this.buyInAppResponseAdapter;
            if (buyInAppResponseAdapter == null) {
              buyInAppResponseAdapter = gson.getAdapter(InAppBuyOperation.BuyInAppResponse.class);
              this.buyInAppResponseAdapter = buyInAppResponseAdapter;
            }
            buyResponse = buyInAppResponseAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value, so extra fields do not break
          // parsing.
          default:
          {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Builds the instance directly, bypassing the builder's required-property check. For
      // example, {"t":"A","p":300,"x":1} yields title A, price 300, requirePassword false,
      // walletBalance 0, and a null description, token and buyResponse.
      return new AutoValue_Product(
          title,
          description,
          price,
          purchaseToken,
          requirePassword,
          walletBalance,
          buyResponse);
    }
  }
}

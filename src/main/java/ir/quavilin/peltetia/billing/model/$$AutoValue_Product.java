/*
 * Immutable value implementation of Product, with seven final fields set once in the constructor
 * and getters that carry the short JSON keys. Equality and hashing are value-based, and a nested
 * builder checks the three primitive properties before constructing an AutoValue_Product.
 * toBuilder seeds a builder from an existing instance so a caller can copy it and change one
 * property.
 */
package ir.quavilin.peltetia.billing.model;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.billingr.pay.InAppBuyOperation;

abstract class $$AutoValue_Product extends Product {

  private final String title;
  private final String description;
  private final long price;
  private final String purchaseToken;
  private final boolean requirePassword;
  private final int walletBalance;
  private final InAppBuyOperation.BuyInAppResponse buyResponse;

  /**
   * Nothing is validated here: the three primitives are checked in the builder, and the reference
   * fields may be null.
   */
  $$AutoValue_Product(
      String title,
      String description,
      long price,
      String purchaseToken,
      boolean requirePassword,
      int walletBalance,
      InAppBuyOperation.BuyInAppResponse buyResponse) {
    this.title = title;
    this.description = description;
    this.price = price;
    this.purchaseToken = purchaseToken;
    this.requirePassword = requirePassword;
    this.walletBalance = walletBalance;
    this.buyResponse = buyResponse;
  }

  @SerializedName(value="t")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName(value="d")
  @Override
  public String getDescription() {
    return description;
  }

  @SerializedName(value="p")
  @Override
  public long getPrice() {
    return price;
  }

  @SerializedName(value="pt")
  @Override
  public String getPurchaseToken() {
    return purchaseToken;
  }

  @SerializedName(value="rp")
  @Override
  public boolean getRequirePassword() {
    return requirePassword;
  }

  @SerializedName(value="b")
  @Override
  public int getWalletBalance() {
    return walletBalance;
  }

  @SerializedName(value="br")
  @Override
  public InAppBuyOperation.BuyInAppResponse getBuyResponse() {
    return buyResponse;
  }

  @Override
  public String toString() {
    return "Product{"
        + "title=" + title
        + ", description=" + description
        + ", price=" + price
        + ", purchaseToken=" + purchaseToken
        + ", requirePassword=" + requirePassword
        + ", walletBalance=" + walletBalance
        + ", buyResponse=" + buyResponse
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Product through its getters, not only this class, so other Product
    // implementations holding equal values are equal; reference fields compare null-safely.
    if (o instanceof Product) {
      Product that = (Product) o;
      return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
           && (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()))
           && (this.price == that.getPrice())
           && (this.purchaseToken == null ? that.getPurchaseToken() == null : this.purchaseToken.equals(that.getPurchaseToken()))
           && (this.requirePassword == that.getRequirePassword())
           && (this.walletBalance == that.getWalletBalance())
           && (this.buyResponse == null ? that.getBuyResponse() == null : this.buyResponse.equals(that.getBuyResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Multiplies by 1000003 before folding in each field, so field order affects the result, and
    // null fields contribute 0.
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit price into 32 bits by XORing its high and low halves, the same as
    // Long.hashCode.
    h$ ^= (int) ((price >>> 32) ^ price);
    h$ *= 1000003;
    h$ ^= (purchaseToken == null) ? 0 : purchaseToken.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= requirePassword ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= walletBalance;
    h$ *= 1000003;
    h$ ^= (buyResponse == null) ? 0 : buyResponse.hashCode();
    return h$;
  }

  @Override
  public ProductBuilder toBuilder() {
    return new $$AutoValue_Product.AutoValueProductBuilder(this);
  }

  /**
   * Boxed types let null mean not yet set, which build uses to detect a missing price,
   * requirePassword or walletBalance.
   */
  static final class AutoValueProductBuilder extends Product.ProductBuilder {
    private String title;
    private String description;
    private Long price;
    private String purchaseToken;
    private Boolean requirePassword;
    private Integer walletBalance;
    private InAppBuyOperation.BuyInAppResponse buyResponse;
    AutoValueProductBuilder() {
    }
    /**
     * Copies all seven properties, including purchaseToken and buyResponse, which have no setter
     * in this builder; a builder from the no-arg constructor leaves those two null.
     */
    private AutoValueProductBuilder(Product source) {
      this.title = source.getTitle();
      this.description = source.getDescription();
      this.price = source.getPrice();
      this.purchaseToken = source.getPurchaseToken();
      this.requirePassword = source.getRequirePassword();
      this.walletBalance = source.getWalletBalance();
      this.buyResponse = source.getBuyResponse();
    }
    @Override
    public ProductBuilder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public ProductBuilder setDescription(String description) {
      this.description = description;
      return this;
    }
    @Override
    public ProductBuilder setPrice(long price) {
      this.price = price;
      return this;
    }
    @Override
    public ProductBuilder setRequirePassword(boolean requirePassword) {
      this.requirePassword = requirePassword;
      return this;
    }
    @Override
    public ProductBuilder setWalletBalance(int walletBalance) {
      this.walletBalance = walletBalance;
      return this;
    }
    @Override
    public Product build() {
      // Collects every missing name before throwing. For example, with only price set the message
      // is "Missing required properties: requirePassword walletBalance"; title and description may
      // stay null.
      String missing = "";
      if (price == null) {
        missing += " price";
      }
      if (requirePassword == null) {
        missing += " requirePassword";
      }
      if (walletBalance == null) {
        missing += " walletBalance";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot fail, because the check above has ruled out null for the three boxed
      // primitives.
      return new AutoValue_Product(
          this.title,
          this.description,
          this.price,
          this.purchaseToken,
          this.requirePassword,
          this.walletBalance,
          this.buyResponse);
    }
  }

}

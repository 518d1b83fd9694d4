/*
 * Immutable value that carries an app, an optional download policy and a silent-download flag,
 * with equality, hashing and text over all three. The Builder enforces the rules: setApp throws at
 * once on null, and build requires both app and silentDownload, while policy may stay null.
 * toBuilder copies a request's fields into a new Builder, so a changed copy can be built without
 * touching the original.
 */
package ir.quavilin.peltetia.appr.common.download;

import com.peltetia.lib.ford.policy.DownloadPolicy;

import ir.quavilin.peltetia.appr.App;

final class AutoValueDownloadRequest extends DownloadRequest {
  private final App.Basic app;
  private final DownloadPolicy policy;
  private final boolean silentDownload;

  private AutoValueDownloadRequest(
      App.Basic app,
      DownloadPolicy policy,
      boolean silentDownload) {
    this.app = app;
    this.policy = policy;
    this.silentDownload = silentDownload;
  }

  @Override
  public App.Basic getApp() {
    return app;
  }

  @Override
  public DownloadPolicy getPolicy() {
    return policy;
  }

  @Override
  public boolean isSilentDownload() {
    return silentDownload;
  }

  @Override
  public String toString() {
    return "DownloadRequest{"
         + "app=" + app + ", "
         + "policy=" + policy + ", "
         + "silentDownload=" + silentDownload
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DownloadRequest) {
      DownloadRequest that = (DownloadRequest) o;
      // app is compared directly because build guarantees it is never null; policy needs the null
      // check.
      return (this.app.equals(that.getApp()))
           && ((this.policy == null) ? (that.getPolicy() == null) : this.policy.equals(that.getPolicy()))
           && (this.silentDownload == that.isSilentDownload());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order, with a null policy
    // counting as 0 and the flag as 1231 or 1237.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= app.hashCode();
    h$ *= 1000003;
    h$ ^= (policy == null) ? 0 : policy.hashCode();
    h$ *= 1000003;
    h$ ^= silentDownload ? 1231 : 1237;
    return h$;
  }

  @Override
  public Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends DownloadRequest.Builder {
    private App.Basic app;
    private DownloadPolicy policy;
    /**
     * Boxed so build can tell an unset flag from false.
     */
    private Boolean silentDownload;
    Builder() {
    }
    private Builder(DownloadRequest source) {
      this.app = source.getApp();
      this.policy = source.getPolicy();
      this.silentDownload = source.isSilentDownload();
    }
    @Override
    public DownloadRequest.Builder setApp(App.Basic app) {
      if (app == null) {
        throw new NullPointerException("Null app");
      }
      this.app = app;
      return this;
    }
    @Override
    public DownloadRequest.Builder setPolicy(DownloadPolicy policy) {
      this.policy = policy;
      return this;
    }
    @Override
    public DownloadRequest.Builder setSilentDownload(boolean silentDownload) {
      this.silentDownload = silentDownload;
      return this;
    }
    @Override
    public DownloadRequest build() {
      // Collects every missing name before throwing, so a builder with neither field set fails
      // with "Missing required properties: app silentDownload".
      String missing = "";
      if (app == null) {
        missing += " app";
      }
      if (silentDownload == null) {
        missing += " silentDownload";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValueDownloadRequest(
          this.app,
          this.policy,
          this.silentDownload);
    }
  }
}

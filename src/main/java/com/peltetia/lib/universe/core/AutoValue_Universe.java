/*
 * Immutable value class for Universe. Builder collects the four properties, and build() rejects a
 * missing application before passing them to the private constructor. The getters, toString,
 * equals and hashCode all read the same final fields. Context, navigator provider and URL provider
 * may be null. Application is checked twice, once in setApplication and again in build(), so every
 * built instance holds a non-null application.
 */
package com.peltetia.lib.universe.core;

import android.content.Context;

import com.peltetia.lib.universe.core.bootstrap.UniverseApplication;

final class AutoValue_Universe extends Universe {

  private final Context context;

  private final Universe.NavigatorProvider navigatorProvider;

  private final Universe.UrlProvider urlProvider;

  private final UniverseApplication application;

  /**
   * Private, so instances come only from Builder.build(); the fields are final and never
   * reassigned afterwards.
   */
  private AutoValue_Universe(
      Context context,
      Universe.NavigatorProvider navigatorProvider,
      Universe.UrlProvider urlProvider,
      UniverseApplication application) {
    this.context = context;
    this.navigatorProvider = navigatorProvider;
    this.urlProvider = urlProvider;
    this.application = application;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public Universe.NavigatorProvider getNavigatorProvider() {
    return navigatorProvider;
  }

  @Override
  public Universe.UrlProvider getUrlProvider() {
    return urlProvider;
  }

  @Override
  public UniverseApplication getApplication() {
    return application;
  }

  @Override
  public String toString() {
    return "Universe{"
        + "context=" + context + ", "
        + "navigatorProvider=" + navigatorProvider + ", "
        + "urlProvider=" + urlProvider + ", "
        + "application=" + application
        + "}";
  }

  /**
   * Compares property by property against any Universe through the other object's getters, so a
   * different Universe subclass with equal properties also counts as equal. The three optional
   * properties treat two nulls as equal, while application is dereferenced directly because
   * build() never leaves it null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Universe) {
      Universe that = (Universe) o;
      return ((this.context == null) ? (that.getContext() == null) : this.context.equals(that.getContext()))
           && ((this.navigatorProvider == null) ? (that.getNavigatorProvider() == null) : this.navigatorProvider.equals(that.getNavigatorProvider()))
           && ((this.urlProvider == null) ? (that.getUrlProvider() == null) : this.urlProvider.equals(that.getUrlProvider()))
           && (this.application.equals(that.getApplication()));
    }
    return false;
  }

  /**
   * Folds in each property in order, multiplying by 1000003 before XOR-ing in its hash, with 0
   * standing for a null property. For example, with all three optional properties null and an
   * application hash a, the result is 1000003 to the fourth power, wrapped to int, XOR a, so only
   * application varies it.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (context == null) ? 0 : this.context.hashCode();
    h *= 1000003;
    h ^= (navigatorProvider == null) ? 0 : this.navigatorProvider.hashCode();
    h *= 1000003;
    h ^= (urlProvider == null) ? 0 : this.urlProvider.hashCode();
    h *= 1000003;
    h ^= this.application.hashCode();
    return h;
  }

  /**
   * Mutable collector whose setters return this for chaining; they may be called in any order or
   * more than once, and the last value wins.
   */
  static final class Builder extends Universe.Builder {
    private Context context;
    private Universe.NavigatorProvider navigatorProvider;
    private Universe.UrlProvider urlProvider;
    private UniverseApplication application;
    @Override
    public Universe.Builder setContext(Context context) {
      this.context = context;
      return this;
    }
    @Override
    public Universe.Builder setNavigatorProvider(Universe.NavigatorProvider navigatorProvider) {
      this.navigatorProvider = navigatorProvider;
      return this;
    }
    @Override
    public Universe.Builder setUrlProvider(Universe.UrlProvider urlProvider) {
      this.urlProvider = urlProvider;
      return this;
    }
    @Override
    public Universe.Builder setApplication(UniverseApplication application) {
      // Null is refused here so the failure points at the caller of setApplication rather than
      // surfacing later in build().
      if (application == null) {
        throw new NullPointerException("Null application");
      }
      this.application = application;
      return this;
    }
    @Override
    public Universe build() {
      // Collects the names of unset required properties; only application is required, so the
      // message is "Missing required properties: application" when setApplication was never
      // called.
      String missing = "";
      if (this.application == null) {
        missing += " application";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Universe(
          this.context,
          this.navigatorProvider,
          this.urlProvider,
          this.application);
    }
  }

}

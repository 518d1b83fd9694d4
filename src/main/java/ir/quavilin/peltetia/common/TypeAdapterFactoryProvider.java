/*
 * Exposes this package's Gson type adapter factory through one static method returning a
 * GsonModelTypeAdapterFactory.
 */
package ir.quavilin.peltetia.common;

import com.google.gson.TypeAdapterFactory;

public abstract class TypeAdapterFactoryProvider implements TypeAdapterFactory {
  public static TypeAdapterFactory createFactory() {
    return new GsonModelTypeAdapterFactory();
  }
}

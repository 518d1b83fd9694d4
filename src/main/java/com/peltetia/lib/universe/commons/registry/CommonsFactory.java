/*
 * Supplies the registry's Gson type adapter factory, a new CommonsTypeAdapterFactory on each call.
 */
package com.peltetia.lib.universe.commons.registry;

import com.google.gson.TypeAdapterFactory;

abstract class CommonsFactory implements TypeAdapterFactory {
  static TypeAdapterFactory createFactory() {
    return new CommonsTypeAdapterFactory();
  }
}

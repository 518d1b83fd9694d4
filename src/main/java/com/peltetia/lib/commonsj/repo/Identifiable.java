/*
 * Supplies the string key that InMemoryRepository stores objects under and looks them up by.
 */
package com.peltetia.lib.commonsj.repo;

public interface Identifiable {
    String getId();
}

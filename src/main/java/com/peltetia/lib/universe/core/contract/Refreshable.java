/*
 * Lets an object be told to refresh itself through one no-argument method.
 */
package com.peltetia.lib.universe.core.contract;

public interface Refreshable {

    void refresh();

}

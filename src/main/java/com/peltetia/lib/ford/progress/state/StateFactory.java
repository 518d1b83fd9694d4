package com.peltetia.lib.ford.progress.state;

/**
 * Defines a method to create the states based on their type-id.
 */
public interface StateFactory {

    /**
     * Only InProgressState is expected to use value; other types may ignore it.
     */
    ProgressState createState(int typeId, int value);

}

package com.lanravia.universe.core.atom;

import android.os.Parcelable;

import com.lanravia.universe.core.creator.Creator;

/**
 * This interface represents an UniVerse atom. All atoms should implement this interface.
 * An atom could contain some creators.
 */
public interface Atom extends Parcelable {

    /**
     * every Atom should contains a name.
     *
     * @return the name of the atom
     */
    String getName();

    /**
     * get a creator of the Atom by its name
     * may be null if the Atom doesn't have such a creator
     *
     * @param creatorName the name of the creator
     * @return instance of the creator
     */
    <T extends Creator> T getCreator(String creatorName);
}

/*
 * Base for elements that point at a network resource. It adds a URL, an atom and a refresh
 * interval to Element, and each is read from JSON under a short key or its long alternate.
 */
package com.lanravia.universe.conductor.operation;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.core.element.common.Titled;

public abstract class NetworkElement extends Element implements Titled {
    @Override
    public ElementView getElementView() {
        return getNetworkElementView();
    }

    public NetworkElementView getNetworkElementView() {
        // Goes to Element's default, which throws unless a subclass overrides this or
        // getElementView; the cast needs that view to be a NetworkElementView.
        return (NetworkElementView) super.getElementView();
    }

    @SerializedName(value = "u", alternate = "url")
    public abstract String getUrl();

    @SerializedName(value = "na", alternate = "network_atom")
    public abstract Atom getNetworkAtom();

    @SerializedName(value = "ri", alternate = "refresh_interval")
    public abstract Integer getRefreshInterval();
}

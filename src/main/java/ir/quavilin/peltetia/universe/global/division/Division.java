/*
 * Adds a default tab index and a tab list to Element and converts them to display order. In
 * right-to-left layouts the list is reversed and the index mirrored to match.
 */
package ir.quavilin.peltetia.universe.global.division;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.universe.UniverseAtoms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class Division extends Element {

	@SerializedName("d")
	public abstract int getDefaultTab();

	@SerializedName("t")
	public abstract List<NetworkElement.Basic> getTabs();

	public int getDefaultTabIndex() {
		if (getTabs() == null) {
			return 0;
		} else {
			if (RtlUtils.isRtl()) {
				// Mirrors the index into the reversed list. With 4 tabs and default 1, the result
				// is 4 - 1 - 1 = 2, which is the same tab's position in getOrderedTabs.
				return getTabs().size() - 1 - getDefaultTab();
			} else {
				return getDefaultTab();
			}
		}
	}

	public List<NetworkElement.Basic> getOrderedTabs() {
		if (getTabs() == null) {
			return null;
		} else {
			if (RtlUtils.isRtl()) {
				// Copies the list before reversing so the stored list keeps its original order.
				List<NetworkElement.Basic> tabs = new ArrayList<>(getTabs());
				Collections.reverse(tabs);
				return tabs;
			} else {
				return getTabs();
			}
		}
	}

	public static TypeAdapter<Division> typeAdapter(Gson gson) {
		// The default atom lets JSON without an atom key still build, since the constructor
		// rejects a null atom.
		return Element.applyDefaultFlags(new $AutoValue_Division.DivisionTypeAdapter(gson))
				.setDefaultAtom(UniverseAtoms.basicElement55);
	}
}

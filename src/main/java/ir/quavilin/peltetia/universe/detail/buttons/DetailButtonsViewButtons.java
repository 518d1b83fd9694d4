/*
 * Abstract value type built on ButtonsView.Model. Its builder() returns a Builder with atom
 * already set to UniverseAtoms.detailButtons, so callers still need to supply flags and app before
 * building.
 */
package ir.quavilin.peltetia.universe.detail.buttons;

import com.google.auto.value.AutoValue;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.app.buttons.ButtonsView;

@AutoValue
public abstract class DetailButtonsViewButtons extends ButtonsView.Model {

    public static Builder builder() {
        return new $AutoValue_DetailButtonsViewButtons.Builder().setAtom(UniverseAtoms.detailButtons);
    }

    @AutoValue.Builder
    public static abstract class Builder extends ButtonsView.Model.ModelBuilder<Builder, DetailButtonsViewButtons> {

    }
}

/*
 * Declares the category row of a settings screen. The view adds nothing to the base
 * PreferenceView, and CategoryPreference is a value type whose builder starts with the category
 * atom.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;

public class CategoryPreferenceView extends PreferenceView<CategoryPreferenceView.CategoryPreference> {

    public CategoryPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AutoValue
    public static abstract class CategoryPreference extends Preference<CategoryPreference> {
        @Override
        public Element.ElementBuilder toElementBuilder() {
            return toBuilder();
        }


        public static CategoryPreferenceBuilder builder() {
            return new $AutoValue_CategoryPreferenceView_CategoryPreference.Builder()
                    .setAtom(UniverseAtoms.categoryPreference);
        }

        public abstract CategoryPreferenceBuilder toBuilder();

        @AutoValue.Builder
        public static abstract class CategoryPreferenceBuilder extends PreferenceBuilder<CategoryPreferenceBuilder, CategoryPreference> {

        }
    }
}

/*
 * Registers this module's JSON handling and atoms with the universe core. getAtoms returns five
 * atoms: four dividers that share the Divider class and differ only in id and layout, and one
 * space atom paired with Space. Each atom pairs a CreatorAtom, holding its id and two creators
 * built from the same layout resource, with its data class.
 */
package com.peltetia.lib.universe.commons.registry;

import android.view.View;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.commons.R;
import com.peltetia.lib.universe.commons.divider.Divider;
import com.peltetia.lib.universe.commons.divider.DividerBinder;
import com.peltetia.lib.universe.commons.misc.BackgroundColor;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Gravity;
import com.peltetia.lib.universe.commons.space.Space;
import com.peltetia.lib.universe.commons.space.SpaceBinder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.view.ViewHolder;

public class CommonsAtomRegistry extends Module {
  /**
   * Created lazily by getInstance and shared afterwards.
   */
  private static CommonsAtomRegistry instance;

  private CommonsAtomRegistry() {}

  public static CommonsAtomRegistry getInstance() {
    if (instance == null) {
      instance = new CommonsAtomRegistry();
    }
    return instance;
  }

  /**
   * Color and BackgroundColor each get their serializer and deserializer through two
   * registrations, one per direction, while Gravity only gets a deserializer. The factory
   * registered last covers Divider, Space and the misc value types, matched by class.
   */
  @Override public void registerAdapters(GsonBuilder gsonBuilder) {
    //register additional data types
    gsonBuilder.registerTypeAdapter(Color.class, new Color.ColorSerializer());
    gsonBuilder.registerTypeAdapter(Color.class, new Color.ColorDeserializer());

    gsonBuilder.registerTypeAdapter(BackgroundColor.class,
        new BackgroundColor.BackgroundColorSerializer());
    gsonBuilder.registerTypeAdapter(BackgroundColor.class,
        new BackgroundColor.BackgroundColorDeserializer());

    gsonBuilder.registerTypeAdapter(Gravity.class, new Gravity.GravityDeserializer());

    gsonBuilder.registerTypeAdapterFactory(CommonsFactory.createFactory());
  }

  @Override public Atom[] getAtoms() {
    // A fresh array is built on each call, holding the four divider atoms followed by the space
    // atom.
    return new Atom[] {
        createDividerHorizontalAtom(), createDividerHorizontalPaddedAtom(),
        createDividerVerticalAtom(), createDividerVerticalPaddedAtom(), createSpaceAtom()
    };
  }

  private Atom createDividerHorizontalAtom() {
    // ParsableAtom pairs the atom with the Divider class; the other three divider atoms differ
    // only in id and layout.
    return ParsableAtom.create(
        createAtom("DividerH", R.layout.uv_divider_horizontal), Divider.class
    );
  }

  private Atom createDividerHorizontalPaddedAtom() {
    return ParsableAtom.create(
        createAtom("DividerHP", R.layout.uv_divider_horizontal_padded), Divider.class
    );
  }

  private Atom createDividerVerticalAtom() {
    return ParsableAtom.create(
        createAtom("DividerV", R.layout.uv_divider_vertical), Divider.class
    );
  }

  private Atom createDividerVerticalPaddedAtom() {
    return ParsableAtom.create(
        createAtom("DividerVP", R.layout.uv_divider_vertical_padded), Divider.class
    );
  }

  private Atom createAtom(String atomName, final int layoutResId) {
    // Both creators get the same layout resource. The core binder class is named in full because
    // it shares its simple name with the adapter package's ViewBinder interface.
    return CreatorAtom
        .builder()
        .setId(atomName)
        .addCreator(new LayoutIdBinding(layoutResId))
        .addCreator(new com.peltetia.lib.universe.core.binding.binder.ViewBinder(layoutResId) {
          @Override protected ViewHolder bindFromView(View view) {
            return DividerBinder.create(view);
          }
        })
        .build();
  }

  private Atom createSpaceAtom() {
    // Same construction as createAtom, but with the space layout, SpaceBinder as holder and Space
    // as the data class.
    return ParsableAtom.create(CreatorAtom
            .builder()
            .setId("Space")
            .addCreator(new LayoutIdBinding(R.layout.uv_space))
            .addCreator(new com.peltetia.lib.universe.core.binding.binder.ViewBinder(
                R.layout.uv_space
            ) {
              @Override protected ViewHolder bindFromView(View view) {
                return SpaceBinder.create(view);
              }
            })
            .build(),
        Space.class
    );
  }
}

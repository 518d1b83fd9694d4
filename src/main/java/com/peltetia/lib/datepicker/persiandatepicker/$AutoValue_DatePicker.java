/*
 * Sits between the field-holding base and the final Parcelable class; it passes all fourteen
 * constructor arguments through in the same order and defines nothing else.
 */
package com.peltetia.lib.datepicker.persiandatepicker;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

abstract class $AutoValue_DatePicker extends $$AutoValue_DatePicker {

  /**
   * Argument order must match the $$AutoValue_DatePicker constructor exactly, since neighbouring
   * parameters share types such as Color or Element and a swap would still compile.
   */
  $AutoValue_DatePicker(
      Atom atom,
      String id,
      List<Event> events,
      Element target,
      Flags flags,
      List<Element> options,
      Text title,
      Integer textSize,
      Color textColor,
      Integer textSizeSelected,
      Color textColorSelected,
      Color separatorColor,
      Element elementPositive,
      Element elementNegative) {
    super(
        atom,
        id,
        events,
        target,
        flags,
        options,
        title,
        textSize,
        textColor,
        textSizeSelected,
        textColorSelected,
        separatorColor,
        elementPositive,
        elementNegative);
  }
}

/*
 * Declares an element kind that adds no properties to Element.
 */
package com.peltetia.lib.universe.core.element.common;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class UndefinedElement extends Element {
}

/*
 * Element subtype that adds no fields or behavior of its own.
 */
package com.lanravia.universe.core.element.common;

import com.lanravia.universe.core.element.Element;

public abstract class UndefinedElement extends Element {

}

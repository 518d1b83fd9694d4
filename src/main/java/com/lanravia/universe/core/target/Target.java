/*
 * Element subtype for targets; it adds no members of its own.
 */
package com.lanravia.universe.core.target;

import com.lanravia.universe.core.element.Element;

public abstract class Target extends Element {
}

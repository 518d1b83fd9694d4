/*
 * Abstract Element subtype that adds no members; BasicTarget extends it.
 */
package com.peltetia.lib.universe.core.target;

import com.peltetia.lib.universe.core.element.Element;

public abstract class Target extends Element{
}

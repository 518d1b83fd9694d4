/*
 * Lists the hole shapes; a rounded rectangle is the only one.
 */
package com.peltetia.lib.fancyshowcase;

/**
 * Shape of the hole a showcase cuts around its focused views.
 */
public enum FocusShape {
    ROUNDED_RECTANGLE
}

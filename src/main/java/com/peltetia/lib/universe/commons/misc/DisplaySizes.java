/*
 * Measures the full display in pixels and returns {width, height}, adjusted for the current
 * rotation. The raw size comes from getRealSize on API 17 and up, from getRawWidth and
 * getRawHeight through reflection on API 14 to 16, and from getWidth and getHeight below that.
 */
package com.peltetia.lib.universe.commons.misc;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

class DisplaySizes {
  static int[] getScreenSize(final Context context) {
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    final Display display = windowManager.getDefaultDisplay();
    int realWidth;
    int realHeight;
    if (Build.VERSION.SDK_INT >= 17) {
      final Point realSize = new Point();
      display.getRealSize(realSize);
      realWidth = realSize.x;
      realHeight = realSize.y;

    } else if (Build.VERSION.SDK_INT >= 14) {
      // raw size through the hidden Display getters
      try {
        final Method mGetRawH = Display.class.getMethod("getRawHeight");
        final Method mGetRawW = Display.class.getMethod("getRawWidth");
        realWidth = (Integer) mGetRawW.invoke(display);
        realHeight = (Integer) mGetRawH.invoke(display);
      } catch (final Exception e) {
        final Point size = new Point();
        display.getSize(size);
        realWidth = size.x;
        realHeight = size.y;
      }

    } else {
      realWidth = display.getWidth();
      realHeight = display.getHeight();
    }
    final int rotation = display.getRotation();
    return new int[]{pickDimension(realWidth, realHeight, rotation, true),
        pickDimension(realWidth, realHeight, rotation, false)};
  }

  private static int pickDimension(final int realWidth, final int realHeight, final int rotation, final boolean width) {
    // A rotation of 90 or 270 swaps the two values: real 1080 by 1920 at ROTATION_90 gives width
    // 1920 and height 1080, while 0 and 180 pass them through unchanged.
    boolean rotated = rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180;
    return rotated ? width ? realHeight : realWidth : width ? realWidth : realHeight;
  }
}

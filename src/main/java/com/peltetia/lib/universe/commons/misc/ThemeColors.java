/*
 * Lazily created singleton that loads the current theme's color map from the "Theme" shared
 * preferences. The constructor reads the theme name and the JSON map stored under "Colors", and
 * lookupColor prefixes each requested name with that theme name.
 */
package com.peltetia.lib.universe.commons.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.universe.core.Universe;

import java.util.HashMap;
import java.util.Map;

public class ThemeColors {
  private Map<String, String> colors = new HashMap<>();
  private String name;
  private static ThemeColors instance;

  public ThemeColors() {
    Context context = Universe.get().getContext();
    // With no saved name, the map stays empty and name stays null, so every lookup misses.
    if (getPrefs(context).getString("Name", "").isEmpty()) {
      return;
    }
    name = getPrefs(context).getString("Name", "");
    colors.putAll(SwordConfig.getInstance().getGson().fromJson(getPrefs(context).getString("Colors", ""), new TypeToken<Map<String, String>>() {}.getType()));
  }

  public static ThemeColors getInstance() {
    if (instance == null) {
      instance = new ThemeColors();
    }
    return instance;
  }

  private static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences("Theme", Context.MODE_PRIVATE);
  }


  String lookupColor(String color) {
    // For theme "dark" and color "primary", the key looked up is "dark_primary".
    String key = name + "_" + color;
    if (colors.containsKey(key)) {
      return colors.get(key);
    } else {
      Log.i("color", "Unknown " + color + " color");
      return "#ffffffff";
    }
  }
}

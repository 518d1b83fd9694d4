/*
 * Serves requests from the app's assets: a(s) accepts file URIs whose first path segment is
 * android_asset, and the other a opens the rest of the path through the AssetManager, tagged
 * Picasso.LoadedFrom.DISK.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class AssetRequestHandler extends u {
  private final Context context;

  AssetRequestHandler(Context context) {
    this.context = context;
  }

  public boolean a(final s data) {
    Uri uri = data.d;
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  public u.a_2 a(s request, int networkPolicy) throws IOException {
    // The AssetManager is fetched only on first use; the second null check inside the lock stops
    // two threads that both saw null from each fetching it.
    if (this.assetManager == null) {
      synchronized(lock) {
        if (this.assetManager == null) {
          this.assetManager = this.context.getAssets();
        }
      }
    }

    okio.q source = okio.k.a(assetManager.open(getAssetPath(request)));
    return new u.a_2(source, Picasso.LoadedFrom.DISK);
  }

  private AssetManager assetManager;
  private final Object lock = new Object();

  static String getAssetPath(s request) {
    return request.d.toString().substring(ASSET_PATH_PREFIX_LENGTH);
  }

  private static final int ASSET_PATH_PREFIX_LENGTH =
      ("file:///android_asset/").length();

}

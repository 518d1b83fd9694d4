package ir.quavilin.rtmq.connector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.a.m;

/**
 * Receives ping broadcasts; it currently does nothing with them.
 */

public class PingReceiver extends m {

  /**
   * Ping broadcasts are accepted and deliberately ignored.
   */
  @Override public void onReceive(Context context, Intent intent) {
  }
}

package ir.quavilin.rtmq.connector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives ping broadcasts; it currently does nothing with them.
 */

public class PingReceiver extends WakefulBroadcastReceiver {

  /**
   * Ping broadcasts are accepted and deliberately ignored.
   */
  @Override public void onReceive(Context context, Intent intent) {
  }
}

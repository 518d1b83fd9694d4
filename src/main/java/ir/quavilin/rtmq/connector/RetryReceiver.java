/*
 * On each retry broadcast, logs the event when logging is enabled and asks the shared
 * RtmqConnector to retry.
 */
package ir.quavilin.rtmq.connector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.a.m;

import ir.peltetia.common.Logger;

/**
 * Receives retry broadcasts and asks the connector to retry.
 */
public class RetryReceiver extends m {
  /**
   * One logger, tagged RetryReceiver, shared by all instances.
   */
  private static Logger logger = new Logger("RetryReceiver");


  @Override public void onReceive(Context context, Intent intent) {
    if (Logger.isEnabled()) {
      logger.log("retry received");
    }

    RtmqConnector.getInstance().retry();
  }
}

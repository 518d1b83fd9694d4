/*
 * For every broadcast received, whatever the intent holds, this tells the shared Connector
 * instance to destroy its extras.
 */
package ir.quavilin.rtmq.connector;

import android.content.Context;
import android.content.Intent;

public class DestroyExtrasReceiver extends android.support.v4.b.p {
    @Override
    public void onReceive(Context context, Intent intent) {
        Connector.getInstance().destroyExtras();
    }
}

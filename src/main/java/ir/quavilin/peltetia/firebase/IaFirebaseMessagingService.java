/*
 * Receives Firebase push messages and passes the string under the payload's "data" key to
 * RtmqListener's command handler.
 */
package ir.quavilin.peltetia.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.quavilin.peltetia.core.util.RtmqListener;

public class IaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("IaFCMService", "onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");
        // Messages whose sender (getFrom) is null never reach handleMessageData.
        if (remoteMessage.getFrom() != null) {
            handleMessageData(remoteMessage);
        }
    }

    private void handleMessageData(RemoteMessage remoteMessage) {
        try {
            // A payload with no "data" entry hands null to onCommand, because Map.get returns null
            // for an absent key.
            String data = remoteMessage.getData().get("data");
            RtmqListener.getInstance().onCommand(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

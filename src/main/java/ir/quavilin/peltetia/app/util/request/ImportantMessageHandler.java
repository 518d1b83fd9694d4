/*
 * Reads the "Imi" response header, which holds a small JSON message, and parses it into
 * ImportantMessage. It passes the message to every registered listener that is still reachable,
 * then saves the raw header in app preferences under the tag key so getLastMessage can rebuild it.
 * Listeners are kept in a static list of weak references, so registering one does not keep it
 * alive.
 */
package ir.quavilin.peltetia.app.util.request;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.AppStorage;

import ir.quavilin.peltetia.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Headers;

public class ImportantMessageHandler {

    public static String tag = "ImportantMessageHandler";

    static ArrayList<WeakReference<MessageListener>> listeners =new ArrayList<>();

    /**
     * Responses without an "Imi" header are ignored. An exception from parsing or from a listener
     * is printed and stops processing, so that header is not stored.
     */
    public static void handleHeaders(Headers headers) {
        String header = headers.get("Imi");
        if (header != null) {
            Log.d(tag, "header:" + header);
            try {
                ImportantMessage message = new Gson().fromJson(header, ImportantMessage.class);
                // References whose listener has been collected are skipped but stay in the list.
                for (WeakReference<MessageListener> listener : listeners) {
                    if (listener.get() != null)
                        listener.get().onMessageReceived(message);
                }
                AppStorage.getPreferences(AppContext.get()).edit()
                        .putString(tag, header).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static ImportantMessage getLastMessage() {
        return new Gson().fromJson(AppStorage.getPreferences(AppContext.get()).getString(tag, ""), ImportantMessage.class);
    }

    /**
     * Only the weak reference is stored, so the caller must hold its own strong reference for the
     * listener to keep receiving messages.
     */
    public static void addListener(WeakReference<MessageListener> listener) {
        listeners.add(listener);
    }

    public static void clearListeners() {
    }

    public interface MessageListener {
        void onMessageReceived(ImportantMessage message);
    }

    public static class ImportantMessage {
        @SerializedName("iid")
        public String installId;
        @SerializedName("id")
        public String messageId;


        /**
         * Two messages are equal when both installIds are null or both are equal strings.
         * messageId plays no part in the comparison.
         */
        public boolean equals(Object obj) {
            if (obj == null ||
                                !(obj instanceof ImportantMessage))
                return false;
            if ((installId == null && ((ImportantMessage) obj).installId != null) ||
                                                (installId != null && (((ImportantMessage) obj).installId == null
                                                        || !((ImportantMessage) obj)
                                                        .installId.equals(installId))))
                return false;
            else return (installId != null || ((ImportantMessage) obj).installId == null) &&
                                                (installId == null || ((ImportantMessage) obj)
                                                                              .installId.equals(installId));
        }
    }
}

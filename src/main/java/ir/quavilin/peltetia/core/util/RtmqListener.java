/*
 * Turns messages from the real-time messaging connector into commands and runs them. parseCommand
 * parses each payload with a Gson derived from the shared Sword config plus a deserializer for
 * ActivityCommand, whose type names are registered in the static block. A parse failure is logged
 * and yields null, which callers skip. Broadcasts and unicasts run one command each. Inbox
 * deliveries run commands at once, except hooks, which are collected with their message ids and
 * dispatched together. Subscription registers the client id, and getInstance returns the one
 * shared instance.
 */
package ir.quavilin.peltetia.core.util;

import android.app.Activity;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.peltetia.lib.smartnotification.command.Command;
import com.peltetia.lib.smartnotification.hook.Hook;
import com.peltetia.lib.sword.config.SwordConfig;
import com.lanravia.rtmq.connector.model.message.InboxItem;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.common.AnalyticsKeys;
import ir.quavilin.peltetia.common.command.download.DirectDownloadCommand;
import ir.quavilin.peltetia.common.command.notification.IaNotification;
import ir.quavilin.peltetia.common.command.update.UpdateCommand;
import ir.quavilin.peltetia.core.registration.ClientIdRegistrar;
import ir.quavilin.rtmq.android.connector.ConnectionListener;
import ir.quavilin.rtmq.android.connector.MessageListener;

import java.util.ArrayList;
import java.util.List;

public class RtmqListener implements ConnectionListener, MessageListener {
    private static final String TAG = "IaRtmqListener";

    /**
     * Created at class load, just before the static block below. Both finish before any call to
     * getInstance can return.
     */
    private static RtmqListener instance = new RtmqListener();

    static {
        // Maps each type name to a command class for Command.CommandDeserializer. This runs once,
        // when the class is loaded.
        Command.CommandDeserializer.registerType("Notification", IaNotification.class);
        Command.CommandDeserializer.registerType("Download", DirectDownloadCommand.class);
        Command.CommandDeserializer.registerType("UpdateCenter", UpdateCommand.class);
    }

    public static RtmqListener getInstance() {
        return instance;
    }

    public void onCommand(String json) {
        ActivityCommand command = parseCommand(json);
        // Runs against the application context rather than an activity. A null from a failed parse
        // is ignored.
        if (command != null)
            command.execute(AppContext.getContext());
    }

    public void onActivityCommand(Activity activity, String json) {
        ActivityCommand command = parseCommand(json);
        if (command != null)
            command.execute(activity);
    }

    private ActivityCommand parseCommand(String json) {
        Log.d(TAG, "getCommand() called with: json =" + json);

        ActivityCommand command = null;

        try {
            // Each call derives a new Gson from the shared one, so the shared settings carry over
            // while the added deserializer leaves the shared instance unchanged.
            command = SwordConfig.getInstance().getGson().newBuilder()
                    .registerTypeAdapter(ActivityCommand.class, new Command.CommandDeserializer())
                    .create().fromJson(json, ActivityCommand.class);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return command;
    }

    @Override
    public void onSubscribed(String channel, String clientId, String message) {
        ClientIdRegistrar.register(clientId);
    }

    @Override
    public void onInbox(String channel, String clientId, String message, List<InboxItem> inbox) {
        if (inbox == null)
            return;

        List<Hook.TimedHook> hooks = new ArrayList<>();
        for (InboxItem item : inbox) {
            ActivityCommand command = parseCommand(item.getPayload());
            if (command == null) continue;
            // Hooks are not run here. Each becomes a timed hook stamped with the item's mid, so
            // all of them can be dispatched together after the loop.
            if (command instanceof Hook) {
                hooks.add(Hook.TimedHook.builder()
                        .time(item.getMid())
                        .request(((Hook) command).getRequest())
                        .build());
            } else {
                command.execute(AppContext.getContext());
            }
        }
        // Called even when no hooks were collected, in which case the list is empty.
        Hook.TimedHook.dispatchAll(AppContext.getContext(), hooks);
    }

    @Override
    public void onBroadcast(String channel, String clientId, String message, InboxItem inbox) {
        handleCommandMessage(inbox);
    }

    @Override
    public void onUnicast(String channel, String clientId, String message, InboxItem inbox) {
        handleCommandMessage(inbox);
    }

    private void handleCommandMessage(InboxItem inboxItem) {
        // Catches failures from running the command or reading the payload, so the connector
        // callback does not throw. Parse errors are already handled inside parseCommand.
        try {
            onCommand(inboxItem.getPayload());
        } catch (Exception e) {
            e.printStackTrace();

            // try to log inbox item json to answers
            try {
                Answers.getInstance().logCustom(new CustomEvent("rtmqError").putCustomAttribute(AnalyticsKeys.idKey,
                        new Gson().toJson(inboxItem)));
            } catch (Exception e1) {
                e1.printStackTrace();
                // Fallback when serializing or logging the inbox item fails: the same event is
                // sent with a fixed marker value instead of the item's JSON.
                Answers.getInstance().logCustom(new CustomEvent("rtmqError").putCustomAttribute(AnalyticsKeys.idKey, "error2"));
            }
        }
    }

    @Override
    public void onConnected(String channel, String clientId) {
        // no-op
    }

    @Override
    public void onChannelcast(String channel, String clientId, String message, String extra, InboxItem inboxItem) {
        // no-op
    }

    @Override
    public void onUnsubscribed(String channel, String clientId, String message) {
        // no-op
    }
}

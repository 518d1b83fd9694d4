/*
 * A notification that is also a command. Run on a Context, it records its id and shows itself
 * through NotificationHelper; run on an Activity, it opens its target, optionally with a dialog.
 * The @AutoValue annotation and the abstract getters define the value fields, which the
 * $$AutoValue_IaNotification chain implements; builder and typeAdapter are the entry points into
 * that chain.
 */
package ir.quavilin.peltetia.common.command.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartnotification.smart.BaseSmartNotification;
import com.peltetia.lib.smartnotification.smart.NotificationHelper;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.core.util.ActivityCommand;

@AutoValue
public abstract class IaNotification extends BaseSmartNotification implements ActivityCommand {

    /**
     * Presets noDialog to false and type to 1, so callers must still supply id, title and target
     * before build.
     */
    public static Builder builder() {
        return new $$AutoValue_IaNotification.Builder()
                .setNoDialog(false)
                .setType(1);
    }

    public static TypeAdapter<IaNotification> typeAdapter(Gson gson) {
        return new $AutoValue_IaNotification.GsonTypeAdapter(gson);
    }

    /**
     * Returns null if no id has been stored yet.
     */
    public static String getLastNotificationId() {
        return AppStorage.getPreferences(AppContext.getInstance())
                .getString("LAST_NOTIFICATION_ID", null);
    }

    public static void setLastNotificationId(String lastNotificationId) {
        AppStorage.getEditor(AppContext.getInstance())
                .putString("LAST_NOTIFICATION_ID", lastNotificationId).apply();
    }

    @Override
    public void execute(Context context) {
        // Type 2 notifications are dropped when the REPLY_NOTIFICATION preference is off; the
        // preference counts as on when never set. The id is stored before showing, so it is
        // updated even if display then fails.
        if (getType() == 2 && !isReplyEnabled())
            return;
        setLastNotificationId(getId());
        IaNotificationProvider provider = new IaNotificationProvider();

        new NotificationHelper<IaNotification>(provider)
                .show(context, this, "ir.quavilin.peltetia");
    }

    @Override
    public void execute(Activity activity) {
        // The target's atom must provide an "intent" creator; the intent it returns may get an
        // extra before the activity starts.
        Intent intent = getTarget().getAtom().<IntentBinding>getCreator("intent")
                .create(new IntentBinding.IntentParam(activity, getTarget()));
        if (getType() == 2)
            intent.putExtra("HIGHLIGHT_REPLAY", true);

        // Unless noDialog is set, the intent and this notification are passed to
        // TargetActivity.showNotification before the start.
        if (!getNoDialog())
            TargetActivity.showNotification(intent, this);
        activity.startActivity(intent);
    }

    private boolean isReplyEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance())
                .getBoolean("REPLY_NOTIFICATION", true);
    }

    @SerializedName(value = "nt")
    public abstract NetworkElement.Basic getTarget();
    @SerializedName(value = "dt")
    public abstract NetworkElement.Basic getDialogTarget();
    @SerializedName(value = "nd")
    public abstract boolean getNoDialog();
    @SerializedName(value = "tp")
    public abstract int getType();

    @AutoValue.Builder
    public static abstract class Builder implements SmartNotificationBuilder<Builder> {
        public abstract Builder setTarget(NetworkElement.Basic target);
        public abstract Builder setType(int type);
        public abstract IaNotification build();
    }
}

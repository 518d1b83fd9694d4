package com.peltetia.lib.smartnotification.smart;

import android.content.Context;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Use GSON annotation:
 * properties are filled by the generated type adapter.
 *
 * <b>You have to use SmartNotificationHandler to execute the Notification Action</b>
 */
@AutoValue
public abstract class SmartNotification extends BaseSmartNotification {


    /**
     * Register this with Gson so the short and long keys are handled; plain reflection would not
     * build the generated class.
     */
    public static TypeAdapter<SmartNotification> typeAdapter(Gson gson) {
        return new AutoValue_SmartNotification.SmartNotificationAdapter(gson);
    }

    /**
     * Always throws; a handler has to perform the action instead of this object.
     */
    @Override
    public void execute(Context context) {
        throw new RuntimeException("Use SmartNotificationHandler");
    }

}

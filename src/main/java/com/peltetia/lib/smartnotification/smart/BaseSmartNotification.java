package com.peltetia.lib.smartnotification.smart;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartnotification.NotificationContract;

/**
 * extend this class from {@link Parcelable} , {@link com.peltetia.lib.smartnotification.NotificationContract} implemented class. so use
 * Parcelable/ TypeAdapter to fill base properties using GSON
 *
 */

public abstract class BaseSmartNotification implements Parcelable, NotificationContract {

    /**
     * The same short and alternate key names appear on the generated getters; the two sets must
     * stay in step so both readers and writers agree.
     */
    @SerializedName(value = "i", alternate = "id")
    public abstract String getId();

    @SerializedName(value = "tt", alternate = "title")
    public abstract String getTitle();

    @SerializedName(value = "d", alternate = "description")
    public abstract String getDescription();


    /**
     * T is the builder's own type, so setter calls can be chained on subclasses.
     */
    public interface SmartNotificationBuilder<T extends SmartNotificationBuilder> {

        T setId(String id);

        T setTitle(String title);

        T setDescription(String description);
    }

}

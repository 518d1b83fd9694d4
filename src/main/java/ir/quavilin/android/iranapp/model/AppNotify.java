/*
 * Fetches the newest push message from the server and shows it as a system notification.
 * `fetchNotify` sends the last seen push id, which is kept in SharedPreferences. On success it
 * stores the new id and fills `title`, `description` and `targetUrl`. `showNotification` then
 * posts those fields and attaches this object, parcelled, to the Intent that opens `ActivityMain`.
 * `writeToParcel` and the private Parcel constructor must stay in the same field order.
 */
package ir.quavilin.android.iranapp.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.gson.Gson;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.ActivityMain;
import ir.quavilin.android.iranapp.library.NetworkUtils;

public class AppNotify implements Parcelable {
    /**
     * Only mirrors the last id set on this object; `getNotifyId` always reads the stored
     * preference instead, so this field matters only when parcelled.
     */
    private int notifyId;
    public String description;
    public String title;
    public String targetUrl;

    /**
     * Returns 0 when no push has been stored yet, so the first request asks for everything after
     * id 0.
     */
    public int getNotifyId(Context context) {
        int id = context.getSharedPreferences("iranapp_SharedPreferences", Context.MODE_PRIVATE)
                .getInt("push_notify_id", 0);
        return id;
    }

    /**
     * `commit()` writes synchronously, so the id is on disk before `fetchNotify` goes on to fill
     * the other fields.
     */
    public void setNotifyId(int notifyId, Context context) {
        this.notifyId = notifyId;
        SharedPreferences sp = context.getSharedPreferences("iranapp_SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt("push_notify_id", notifyId);
        spe.commit();
    }

    public boolean fetchNotify(Context context) {
        boolean resp_success;
        NetworkUtils networkUtils = new NetworkUtils();
        // The id is concatenated with "" because `addParam` takes a string; for example 17 becomes
        // "17".
        networkUtils.addParam("last_push_id", getNotifyId(context) + "");
        String resp = networkUtils.post("http://ws.appmarket.example/v3/pushnotification", context);
        Log.e("iranapp notification", "is:" + resp);
        try {
            AppNotify.Resp r = new Gson().fromJson(resp, AppNotify.Resp.class);
            // The id is saved as soon as the server answers with success, so this push counts as
            // seen even if `showNotification` is never called. A `success` response with a null
            // `result` throws inside the try and returns false.
            if (r.success) {
                AppNotify.RespResult result = r.result;
                setNotifyId(result.push_id,context);
                title = result.push_title;
                description = result.push_description;
                targetUrl = result.push_target_url;
                resp_success = true;
            } else {
                resp_success = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            resp_success = false;
        }
        return resp_success;
    }

    /**
     * Call after a successful `fetchNotify`; otherwise the title and text are null.
     */
    public void showNotification(Context context) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setAutoCancel(true)
                        .setOngoing(false);
        Intent resultIntent = new Intent(context, ActivityMain.class);
        // `ActivityMain` gets the whole message, including `targetUrl`, under "notify_extra"
        // through the Parcelable methods below.
        resultIntent.putExtra("notify_extra", this);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with `FLAG_UPDATE_CURRENT` reuses one PendingIntent and replaces its
        // extras, so tapping always opens the latest message.
        PendingIntent pi = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        mBuilder.setContentIntent(pi);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 2 makes each new push replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(2, mBuilder.build());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, description, title, url) must match the reads in
        // `AppNotify(Parcel)`, or fields arrive swapped.
        dest.writeInt(notifyId);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(targetUrl);
    }

    public static final Parcelable.Creator<AppNotify> CREATOR
            = new Parcelable.Creator<AppNotify>() {
        public AppNotify createFromParcel(Parcel in) {
            return new AppNotify(in);
        }

        public AppNotify[] newArray(int size) {
            return new AppNotify[size];
        }
    };

    private AppNotify(Parcel in) {
        this.notifyId = in.readInt();
        this.description = in.readString();
        this.title = in.readString();
        this.targetUrl = in.readString();
    }


    public AppNotify() {
    }

    /**
     * Gson target for the push response; the snake_case names in `RespResult` must match the
     * server's JSON keys.
     */
    public static class Resp {
        public boolean success;
        public RespResult result;
    }

    public static class RespResult {
        public int push_id;
        public String push_description;
        public String push_title;
        public String push_target_url;
    }
}

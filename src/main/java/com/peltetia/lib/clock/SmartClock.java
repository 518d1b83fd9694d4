package com.peltetia.lib.clock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Estimates the current time from the last server time plus elapsed boot time, so changes to the
 * device clock do not affect it.
 */
public class SmartClock {

    private static SmartClock instance;

    private SharedPreferences prefs;

    private long serverTime;
    private long deviceTime;
    private long lastSyncElapsed;

    private SmartClock(Context context) {
        // Restores the last sync so getNow() can use it across restarts.
        prefs = context.getSharedPreferences("SMART_CLOCK", Context.MODE_PRIVATE);
        serverTime = prefs.getLong("SERVER_TIME", 0);
        deviceTime = prefs.getLong("DEVICE_TIME", 0);
        // After a reboot less time has elapsed since boot than has passed since the sync, so the
        // stored boot-relative time is unusable and the device clock is used instead.
        long syncWallTime = prefs.getLong("SYNC_WALL_TIME", 0);
        if (SystemClock.elapsedRealtime() < System.currentTimeMillis() - syncWallTime) serverTime = 0;
    }

    public static SmartClock getInstance(Context context) {
        // Holds the first context passed in; later contexts are ignored.
        if (instance == null) instance = new SmartClock(context);
        return instance;
    }

    public static long getNow(Context context) {
        return getInstance(context).getNow();
    }

    public void reset() {
        // Clears the ten-minute guard, so the zero below is stored and getNow() falls back to the
        // device clock.
        lastSyncElapsed = 0;
        syncWithServer(0);
    }


    /**
     * sync with server unless the local time was synced in the last ten minutes
     *
     * @param serverTime
     *         server time
     */
    public void syncWithServer(long serverTime) {
        // Elapsed time since boot keeps advancing in sleep and ignores changes to the device
        // clock.
        long elapsedSinceBoot = SystemClock.elapsedRealtime();

        // is time already synced?
        if (lastSyncElapsed != 0 && elapsedSinceBoot <= lastSyncElapsed + 10 * 60 * 1000)
            return;

        this.serverTime = serverTime;
        this.lastSyncElapsed = elapsedSinceBoot;
        // The stored device time is a boot-relative value, so after a reboot it no longer matches
        // the stored server time.
        this.deviceTime = elapsedSinceBoot;

        prefs.edit()
                .putLong("SERVER_TIME", this.serverTime)
                .putLong("DEVICE_TIME", this.deviceTime)
                .putLong("SYNC_WALL_TIME", System.currentTimeMillis())
                .apply();
    }


    public long getNow() {
        // Zero means no sync has been recorded.
        if (serverTime == 0) return System.currentTimeMillis();
        long now = SystemClock.elapsedRealtime();
        // Example: serverTime 1,000,000 synced at elapsed 5,000, now elapsed 65,000, so the result
        // is 1,060,000.
        long deviceTimeElapsed = now - deviceTime;
        return serverTime + deviceTimeElapsed;
    }
}

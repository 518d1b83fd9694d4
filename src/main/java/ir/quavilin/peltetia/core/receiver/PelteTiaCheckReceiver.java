/*
 * Schedules a repeating alarm aimed at this receiver through AlarmHelper. On each broadcast it
 * starts PelteTiaCheckService if the app settings are enabled.
 */
package ir.quavilin.peltetia.core.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ir.quavilin.peltetia.common.AppSettings;
import ir.quavilin.peltetia.core.init.AppInitializer;
import ir.quavilin.peltetia.core.service.PelteTiaCheckService;
import ir.quavilin.smartutil.AlarmHelper;

public class PelteTiaCheckReceiver extends WakefulBroadcastReceiver {

    public static void scheduleCheck(Context context) {
        Intent intent = new Intent(context, PelteTiaCheckReceiver.class);
        // The interval is 25200000 ms, which is 7 hours; the PELTETIA_CHECK_VERSION_CODE key is
        // passed on to AlarmHelper.
        AlarmHelper.scheduleRepeating(
                context,
                intent,
                "PELTETIA_CHECK_VERSION_CODE",
                25200000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While settings are off, nothing is initialised or launched.
        if (AppSettings.isEnabled()) {
            AppInitializer.initialize(context);
            PelteTiaCheckService.launch(context);
        }
    }
}

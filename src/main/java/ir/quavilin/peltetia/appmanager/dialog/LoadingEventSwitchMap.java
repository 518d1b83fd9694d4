/*
 * Holds a lookup table indexed by Event ordinal in which only ON_CLICK_POS maps to 1; every other
 * event keeps the array default of 0.
 */
package ir.quavilin.peltetia.appmanager.dialog;

import com.peltetia.lib.smartloading.dialog.LoadingDialog;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class LoadingEventSwitchMap {
    public static final int[] $SwitchMap$com$peltetia$lib$smartloading$dialog$LoadingDialog$LoadingEvent$Event = new int[LoadingDialog.LoadingEvent.Event.values().length];

    static {
        $SwitchMap$com$peltetia$lib$smartloading$dialog$LoadingDialog$LoadingEvent$Event[LoadingDialog.LoadingEvent.Event.ON_CLICK_POS.ordinal()] = 1;
    }
}

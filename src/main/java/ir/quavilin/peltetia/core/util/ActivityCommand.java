/*
 * A Command that is executed with an Activity; RtmqListener runs parsed messages through it.
 */
package ir.quavilin.peltetia.core.util;

import android.app.Activity;

import com.peltetia.lib.smartnotification.command.Command;

public interface ActivityCommand extends Command {
    void execute(Activity activity);
}

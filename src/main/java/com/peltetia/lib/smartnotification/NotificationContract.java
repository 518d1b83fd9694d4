/*
 * Marker interface that adds nothing beyond the Command type it extends.
 */
package com.peltetia.lib.smartnotification;

import com.peltetia.lib.smartnotification.command.Command;

public interface NotificationContract extends Command{
}

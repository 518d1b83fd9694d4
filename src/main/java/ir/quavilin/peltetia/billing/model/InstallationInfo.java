/*
 * Lets installation code read an owned app's apk, patch, extra data files and compatibility
 * without depending on the answer class that carried them, such as BillingApp.
 */
package ir.quavilin.peltetia.billing.model;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.RemoteFile;

import java.util.List;

/**
 * The files needed to install an app, as the server sends them once the app is owned.
 */
public interface InstallationInfo {
    RemoteFile getApk();

    RemoteFile getPatch();

    List<RemoteFile> getAdditionalData();

    Compatibility getCompatibility();
}

/*
 * Holds an owned app as Gson fills it from the short JSON keys of the buy and status answers. The
 * apk, patch, extra files and compatibility are exposed through InstallationInfo. The purchase's
 * analytics events sit outside that interface and are read only through getEvents. Every field
 * stays null when its key is absent.
 */
package ir.quavilin.peltetia.billing.model;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.RemoteFile;

import java.util.List;

/**
 * An owned app as the buy and status requests answer it: its download data and the analytics
 * events of the purchase.
 */
public class BillingApp implements InstallationInfo {
    @SerializedName("ap")
    private RemoteFile apk;
    @SerializedName("pa")
    private RemoteFile patch;
    @SerializedName("ad")
    private List<RemoteFile> additionalData;
    @SerializedName("cp")
    private Compatibility compatibility;
    @SerializedName("e")
    private List<Event> events;

    @Override
    public RemoteFile getApk() {
        return apk;
    }

    @Override
    public RemoteFile getPatch() {
        return patch;
    }

    @Override
    public List<RemoteFile> getAdditionalData() {
        return additionalData;
    }

    @Override
    public Compatibility getCompatibility() {
        return compatibility;
    }

    public List<Event> getEvents() {
        return events;
    }
}

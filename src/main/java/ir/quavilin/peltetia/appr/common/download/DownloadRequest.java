/*
 * Declares the download request value and its builder. builder() starts empty, so app and
 * silentDownload must both be set before build, while policy may be left null.
 */
package ir.quavilin.peltetia.appr.common.download;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.ford.policy.DownloadPolicy;

import ir.quavilin.peltetia.appr.App;

@AutoValue
public abstract class DownloadRequest {

    public static Builder builder() {
        return new AutoValueDownloadRequest.Builder();
    }

    public abstract App.Basic getApp();

    public abstract DownloadPolicy getPolicy();

    public abstract boolean isSilentDownload();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setApp(App.Basic app);

        public abstract Builder setPolicy(DownloadPolicy policy);

        public abstract Builder setSilentDownload(boolean silentDownload);

        public abstract DownloadRequest build();
    }
}

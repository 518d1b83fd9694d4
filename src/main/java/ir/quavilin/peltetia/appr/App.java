/*
 * Models a downloadable app as a value type that also carries download bookkeeping. App.Basic is
 * the concrete AutoValue type, and both its builder and createTypeAdapter seed an empty states set
 * and an empty additionalData list. Downloads go through the Ford library: getFordKey finds the
 * job keyed by package name and version code, toFordItem creates or rebuilds that job, and dequeue
 * removes it. dequeue also drops the app from the AppManager repository once it has no states. The
 * size methods add additional-file sizes to the patch or APK size, and AppBuilder offers copy
 * helpers shared by builders.
 */
package ir.quavilin.peltetia.appr;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.commonsj.repo.Identifiable;
import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.network.BackoffRetryPolicy;
import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.appr.common.download.AppDownloader;
import ir.quavilin.peltetia.appr.common.download.DownloadRequest;
import ir.quavilin.peltetia.billing.model.InstallationInfo;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.app.app.AppElement;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Identified by package name. Concrete values are App.Basic, and the Parcelable methods are
 * implemented in AutoValue_App_Basic.
 */
public abstract class App implements Parcelable, Identifiable {

    /**
     * Builds an App.Basic carrying only a package name. versionCode and rating are 0, states and
     * additionalData are the empty ones from builder(), and every other property stays null.
     */
    public static App forPackage(String pkg) {
        return Basic.builder()
                .setPackageName(pkg)
                .setVersionCode(0)
                .setRating(0)
                .build();
    }

    /**
     * toFordItem treats a null result as meaning no job exists yet for this package name and
     * version code.
     */
    public FordJob getFordKey() {
        return AppUtils.getJob(getPackageName(), getVersionCode());
    }

    /**
     * The returned job has already been stored in the Ford repository: added when new, or updated
     * over the existing job otherwise.
     */
    public FordJob toFordItem(DownloadPolicy policy, boolean silent) {
        FordJob job, existing = getFordKey();
        if (existing == null) {
            job = AppUtils.createJob(this, policy, silent);
            FordManager.getInstance().getRepository().add(job);
        } else {
            // Rebuilds from a fresh builder, carrying over creation time, id, title, a copy of the
            // progress and the flags. Items are not copied; they are added again below, and the
            // policy is replaced by the argument.
            FordJob.Builder builder = new FordJob.Builder();
            builder.setCreatedAt(existing.getCreatedAt());
            builder.setJobId(existing.getJobId());
            builder.setTitle(existing.getTitle());
            builder.setProgress(existing.getProgress().toBuilder().build());
            builder.setFlags(existing.getFlags());
            builder.setPolicy(policy);
            if (silent) {
                // flag added for silent jobs
                builder.addFlags(1);
            }
            // The APK item is always added first, and getApk() must be non-null on this path. A
            // size of 0 is passed on as -1.
            builder.addItem(
                    new FordItem.Builder()
                            .setUrl(Urls.getUrl(getApk().getUrl()))
                            .setSize(getApk().getSize() == 0 ? -1 : getApk().getSize())
                            .setFileName(getApk().getFileName())
                            .setRetryPolicy(new BackoffRetryPolicy(5))
                            .build());

            List<RemoteFile> additionalFiles = getAdditionalData();
            if (additionalFiles != null) {
                // Compares against the copy stored in AppManager's repository under the package
                // name, which must be present for the cast result to be used. Only additional
                // files that are new or changed get queued.
                List<RemoteFile> oldFiles = ((App) AppManager.get().getRepository().findById(getPackageName())).getAdditionalData();
                if (oldFiles == null) oldFiles = new ArrayList<RemoteFile>();

                // When the stored app has no file list, every additional file counts as new.
                for (RemoteFile file : additionalFiles) {
                    if (oldFiles != null) {
                        RemoteFile oldCounterpart = null;
                        for (RemoteFile oldFile : oldFiles) {
                            // Files are matched by exact file name, and the first match wins.
                            if (oldFile.getFileName().equals(file.getFileName())) {
                                oldCounterpart = oldFile;
                                break;
                            }
                        }

                        // A file is queued when it has no stored match, has no checksum, or its
                        // checksum differs. For example, main.obb with checksum a against a stored
                        // b is queued, while the same a is skipped.
                        if (oldCounterpart == null
                                || file.getChecksum() == null
                                || !file.getChecksum().equals(oldCounterpart.getChecksum())) {
                            // As with the APK, a size of 0 becomes -1.
                            long size = file.getSize() == 0 ? -1 : file.getSize();
                            File obbFolder = AppUtils.getObbFolder(getPackageName());

                            // Unlike the APK item, these items get the package's OBB folder as
                            // their directory and deleteOnRemove set to false.
                            builder.addItem(
                                    new FordItem.Builder()
                                            .setDeleteOnRemove(false)
                                            .setUrl(Urls.getUrl(file.getUrl()))
                                            .setDirectory(obbFolder)
                                            .setFileName(file.getFileName())
                                            .setSize(size)
                                            .setRetryPolicy(new BackoffRetryPolicy(5))
                                            .build());
                        }
                    }
                }
            }
            // Stored with update rather than add, since the job id copied above already belongs to
            // a stored job.
            job = builder.build();
            FordManager.getInstance().getRepository().update(job);
        }

        return job;
    }

    /**
     * Starts a non-silent download with a null policy. The cast means this object must be an
     * App.Basic.
     */
    public void download() {
        startDownload(DownloadRequest.builder()
                .setApp((Basic) this)
                .setPolicy((DownloadPolicy) null)
                .setSilentDownload(false)
                .build());
    }

    /**
     * Each call creates a new AppDownloader for the request.
     */
    public void startDownload(DownloadRequest request) {
        new AppDownloader(request).download();
    }

    /**
     * Prefers the patch, since a -1 from getPatchSize means there is no patch. Example: patch
     * 1,000 with additional files 200 and 300 gives 1,500; with no patch and an APK of 8,000 it
     * gives 8,500.
     */
    public long getDownloadSize() {
        long ds = getPatchSize();
        return ds == -1 ? getApkSize() : ds;
    }

    /**
     * Returns -1 when there is no APK; otherwise the APK size plus all additional file sizes.
     */
    public long getApkSize() {
        return getApk() == null ? -1 : getApk().getSize() + getAdditionalFilesSize();
    }

    /**
     * Same rule as getApkSize, applied to the patch. The -1 it returns for no patch is what makes
     * getDownloadSize fall back to the APK.
     */
    public long getPatchSize() {
        return getPatch() == null ? -1 : getPatch().getSize() + getAdditionalFilesSize();
    }

    /**
     * Returns 0 for a null or empty list; otherwise the plain sum of every file's size.
     */
    public long getAdditionalFilesSize() {
        List<RemoteFile> additionalFiles = getAdditionalData();
        if (additionalFiles == null || getAdditionalData().size() == 0) return 0;
        long out = 0;
        for (RemoteFile additionalFile : getAdditionalData()) {
            out += additionalFile.getSize();
        }

        return out;
    }

    /**
     * With a patch, only the patch URL counts, even if the APK has one. Without a patch, the APK
     * must exist and have a URL.
     */
    public boolean hasDownloadableFile() {
        return getPatch() == null
                ? getApk() != null && getApk().getUrl() != null
                : getPatch().getUrl() != null;
    }

    /**
     * The package name serves as the repository id, so two App objects for one package share an
     * id.
     */
    @Override
    public String getId() {
        return getPackageName();
    }

    /**
     * Mutates the set held by this value in place, so getStates must be non-null. That set may be
     * shared with other objects that hold the same instance.
     */
    public void addState(AppState state) {
        getStates().add(state);
    }

    public void removeState(AppState state) {
        getStates().remove(state);
    }

    /**
     * Asks about cancelling only when askNotification is set, then removes the Ford job. The app
     * stays in the AppManager repository while any state remains in its set.
     */
    public void dequeue(boolean askNotification, boolean silent) {
        if (askNotification) {
            AppUtils.shouldAskCancelDownload();
        }
        FordManager.getInstance().remove(getFordKey(), silent);
        if (getStates().size() == 0) {
            AppManager.get().getRepository().remove(this);
        }
    }

    public abstract Integer getIndex();

    public abstract String getPackageName();

    public abstract int getVersionCode();

    public abstract String getName();

    public abstract Image.Basic getIcon();

    public abstract Offer getOffer();

    public abstract NetworkElement.Basic getTarget();

    public abstract float getRating();

    public abstract HashSet<AppState> getStates();

    public abstract RemoteFile getApk();

    public abstract NetworkElement.Basic getCompatibilityCheck();

    public abstract RemoteFile getPatch();

    public abstract List<RemoteFile> getAdditionalData();

    public abstract Compatibility getCompatibility();

    public abstract DetailCover.Basic getCover();

    public abstract Developer.Basic getDeveloper();

    @Override
    public String toString() {
        return getPackageName();
    }

    /**
     * Setters shared by App builders. B is the concrete builder type returned for chaining, and E
     * is the type built.
     */
    public static abstract class AppBuilder<B extends AppBuilder, E extends App> {
        public abstract B setId(Integer index);

        public abstract B setPackageName(String packageName);

        public abstract B setVersionCode(int versionCode);

        public abstract B setName(String name);

        public abstract B setIcon(Image.Basic icon);

        public abstract B setOffer(Offer offer);

        public abstract B setTarget(NetworkElement.Basic target);

        public abstract B setRating(float rating);

        public abstract B setStates(HashSet<AppState> states);

        public abstract B setApk(RemoteFile remoteFile);

        public abstract B setAdditionalData(List<RemoteFile> additionalData);

        public abstract B setCompatibilityCheck(NetworkElement.Basic compatibilityCheck);

        public abstract B setPatch(RemoteFile patch);

        public abstract B setCompatibility(Compatibility compatibility);

        public abstract B setCover(DetailCover.Basic cover);

        public abstract B setDeveloper(Developer.Basic developer);

        public abstract E validateAndBuild();

        /**
         * Only forwards to validateAndBuild, which the concrete builder supplies.
         */
        public E build() {
            return validateAndBuild();
        }

        /**
         * Copies all sixteen properties. The states set and additionalData list are passed by
         * reference, and this method makes no copies of them.
         */
        public B copyFrom(App app) {
            this.setId(app.getIndex());
            this.setPackageName(app.getPackageName());
            this.setVersionCode(app.getVersionCode());
            this.setName(app.getName());
            this.setIcon(app.getIcon());
            this.setOffer(app.getOffer());
            this.setTarget(app.getTarget());
            this.setRating(app.getRating());
            this.setStates(app.getStates());
            this.setApk(app.getApk());
            this.setCompatibilityCheck(app.getCompatibilityCheck());
            this.setPatch(app.getPatch());
            this.setAdditionalData(app.getAdditionalData());
            this.setCompatibility(app.getCompatibility());
            this.setCover(app.getCover());
            this.setDeveloper(app.getDeveloper());
            return (B) this;
        }

        /**
         * Takes the APK, patch, additional data and compatibility from the billing installation
         * info and applies them through setFiles.
         */
        public B fromInstallationInfo(InstallationInfo installationInfo) {
            return setFiles(
                    installationInfo.getApk(),
                    installationInfo.getPatch(),
                    installationInfo.getAdditionalData(),
                    installationInfo.getCompatibility());
        }

        /**
         * Null arguments leave the builder's current value in place. For example, passing a new
         * apk with a null patch replaces the APK but keeps the old patch.
         */
        public B setFiles(RemoteFile apk, RemoteFile patch, List<RemoteFile> additional, Compatibility
                compatibility) {
            if (apk != null) {
                setApk(apk);
            }
            if (patch != null) {
                setPatch(patch);
            }
            if (additional != null) {
                setAdditionalData(additional);
            }
            if (compatibility != null) {
                setCompatibility(compatibility);
            }
            return (B) this;
        }
    }

    @AutoValue
    public static abstract class Basic extends App {

        /**
         * Gson factory method. JSON without a value for these keys yields an empty additionalData
         * list, an empty states set, rating 5 and versionCode 0. The list and set are created once
         * per adapter, not once per object read.
         */
        public static TypeAdapter<Basic> createTypeAdapter(Gson gson) {
            return new $AutoValue_App_Basic.GsonTypeAdapter(gson)
                    .setAdditionalData(new ArrayList<RemoteFile>())
                    .setStates(new HashSet<AppState>())
                    .setRating(5)
                    .setVersionCode(0);
        }

        /**
         * Each call seeds its own new empty list and set, so separately created builders never
         * share them.
         */
        public static BasicBuilder builder() {
            return new $$AutoValue_App_Basic.Builder()
                    .setAdditionalData(new ArrayList<RemoteFile>())
                    .setStates(new HashSet<AppState>());
        }

        public abstract BasicBuilder toBuilder();

        @AutoValue.Builder
        public static abstract class BasicBuilder extends AppBuilder<BasicBuilder, Basic> {
            /**
             * Maps an AppElement: its path becomes the package name, apkDiff the compatibility
             * check, and patchApk the patch. The target must be a NetworkElement.Basic or the cast
             * throws. Index and states keep the builder's values.
             */
            public BasicBuilder fromAppElement(AppElement appElement) {
                return setPackageName(appElement.getPath())
                        .setVersionCode(appElement.getVersionCode())
                        .setName(appElement.getName())
                        .setIcon(appElement.getImage())
                        .setOffer(appElement.getOffer())
                        .setTarget((NetworkElement.Basic) appElement.getTarget())
                        .setRating(appElement.getRating())
                        .setApk(appElement.getApk())
                        .setCompatibilityCheck(appElement.getApkDiff())
                        .setPatch(appElement.getPatchApk())
                        .setAdditionalData(appElement.getAdditionalFiles())
                        .setCompatibility(appElement.getCompatibility())
                        .setCover(appElement.getDetailCover())
                        .setDeveloper(appElement.getDeveloper());
            }
        }
    }
}

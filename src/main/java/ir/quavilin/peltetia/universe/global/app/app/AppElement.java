/*
 * Describes an app entry as an Element that can also appear in a list. Abstract getters carry the
 * JSON key for each field, and concrete helpers derive a fallback compatibility and byte totals
 * from the apk and its additional files. Basic is the plain variant, with its own builder and Gson
 * adapter. AppElementBuilder declares the setters that concrete builders supply and adds setters
 * under the getter names that delegate to them.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.appr.common.Compatibility;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.appr.common.RemoteFile;
import ir.quavilin.peltetia.universe.detail.Developer;
import ir.quavilin.peltetia.universe.global.common.cover.DetailCover;
import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.ListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AppElement extends Element implements ListItem {


    /**
     * These short keys match the ones written and read by the stateful element's type adapter,
     * e.g. "p" for path and "v" for versionCode.
     */
    @SerializedName("p")
    public abstract String getPath();

    @SerializedName("v")
    public abstract int getVersionCode();

    @SerializedName("n")
    public abstract String getName();

    @SerializedName("api")
    public abstract String getApi();

    @SerializedName("i")
    public abstract Image.Basic getImage();

    @SerializedName("o")
    public abstract Offer getOffer();

    @SerializedName("r")
    public abstract float getRating();

    @SerializedName("st")
    public abstract String getStatus();

    @SerializedName("c")
    public abstract DetailCover.Basic getDetailCover();

    @SerializedName("d")
    public abstract Developer.Basic getDeveloper();

    @SerializedName("ap")
    public abstract RemoteFile getApk();

    @SerializedName("apr")
    public abstract NetworkElement.Basic getApkRef();

    @SerializedName("apd")
    public abstract NetworkElement.Basic getApkDiff();

    @SerializedName("fapd")
    public abstract Boolean getFeatured();

    @SerializedName("pa")
    public abstract RemoteFile getPatchApk();

    @SerializedName("ad")
    public abstract List<RemoteFile> getAdditionalFiles();

    @SerializedName("cp")
    public abstract Compatibility getCompatibility();

    @SerializedName("MD5")
    public abstract String getMd5();

    /**
     * Never returns null: when getCompatibility is null, a new Compatibility is built from an
     * empty builder on each call, so two calls give separate instances.
     */
    public Compatibility getCompatibilityOrDefault(){
        if(getCompatibility()==null){
            return Compatibility.builder().build();
        }else
        return getCompatibility();
    }

    // apk size plus the additional files, or -1 without an apk
    public long getTotalSize(){
        // For example, an apk of 5,000,000 bytes with additional files of 300 and 200 bytes gives
        // 5,000,500, while a null apk gives -1 even when additional files exist.
        if(getApk()==null)return -1;
        return getApk().getSize()+getAdditionalFilesSize();
    }

    public long getAdditionalFilesSize(){
        // A null list and an empty list both count as 0; otherwise the file sizes are summed into
        // a long, e.g. sizes 300 and 200 give 500.
        if(getAdditionalFiles()==null||getAdditionalFiles().size()==0){
            return 0;
        }else{
            long size=0;
            for (RemoteFile file:getAdditionalFiles()){
                size+=file.getSize();
            }
            return size;
        }
    }



    @Override
    public int getSpanSize(int parentColumn) {
        // Returns 0 for every parentColumn value.
        return 0;
    }

    @Override
    public int getSpanSizeOffset(int position, int width) {
        // Returns the position unchanged, whatever the width.
        return position;
    }

    /**
     * Variant with no fields beyond AppElement's, whose builder also serves as its element
     * builder.
     */
    @AutoValue
    public abstract static class Basic extends AppElement {

        @Override
        public ElementBuilder toElementBuilder() {
            return toBuilder();
        }

        public abstract AppElementBasicBuilder toBuilder();

        @AutoValue.Builder
        public abstract static class AppElementBasicBuilder extends AppElementBuilder<AppElementBasicBuilder, Basic> {
        }

        public static TypeAdapter<Basic> typeAdapter(Gson gson) {
            // Wraps the Basic adapter in Element.applyDefaultFlags, as AppCover does for its own
            // adapter.
            return Element.applyDefaultFlags(new $AutoValue_AppElement_Basic.BasicTypeAdapter(gson));
        }
    }

    /**
     * B is the concrete builder type that every setter returns, so chained calls keep it; E is the
     * element type the builder produces.
     */
    public static abstract class AppElementBuilder<B extends AppElementBuilder, E extends AppElement>
            extends ElementBuilder<B, E> {

        /**
         * These abstract setters carry the names the concrete builders use, and several differ
         * from the getter names above, e.g. icon for image and cover for detailCover.
         */
        public abstract B setIcon(Image.Basic icon);

        public abstract B setOffer(Offer offer);

        public abstract B setRating(float rating);

        public abstract B setCover(DetailCover.Basic cover);

        public abstract B setDeveloper(Developer.Basic developer);

        public abstract B setApk(RemoteFile apk);

        public abstract B setCompatibilityCheck(NetworkElement.Basic compatibilityCheck);

        public abstract B setPatch(RemoteFile patch);

        public abstract B setAdditionalData(List<RemoteFile> additionalData);

        public abstract B setCompatibility(Compatibility compatibility);

        public abstract B setName(String name);

        public abstract B setVersionCode(int versionCode);

        public abstract B setPackageName(String packageName);

        /** Setters named after this class's getters; the generated builders keep these fields under the names above. */
        public B setImage(Image.Basic image) {
            return setIcon(image);
        }

        public B setDetailCover(DetailCover.Basic detailCover) {
            return setCover(detailCover);
        }

        /**
         * setAdditionalFiles and setAdditionalData set the same value, so the later of the two
         * calls is the one kept.
         */
        public B setAdditionalFiles(List<RemoteFile> additionalFiles) {
            return setAdditionalData(additionalFiles);
        }

        public B setPatchApk(RemoteFile patchApk) {
            return setPatch(patchApk);
        }

        /** The generated builders keep the path ("p") as packageName. */
        public B setPath(String path) {
            return setPackageName(path);
        }

        /** The generated builders keep the apk diff ("apd") as compatibilityCheck. */
        public B setApkDiff(NetworkElement.Basic apkDiff) {
            return setCompatibilityCheck(apkDiff);
        }
    }
}

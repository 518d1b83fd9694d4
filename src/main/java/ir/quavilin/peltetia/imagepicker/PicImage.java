/*
 * Declares the PicImage element: the Element properties plus upload URL and key, loading and
 * dialog settings, and width, height and max-size ints, each mapped to its JSON key. typeAdapter
 * gives Gson the JSON adapter, and toBuilder returns a builder for a modified copy.
 */
package ir.quavilin.peltetia.imagepicker;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.loading.Loading;

@AutoValue
public abstract class PicImage extends Element {

    @Override
    public Element.ElementBuilder toElementBuilder() {
        // Returns PicImage's own builder in place of the Element-level one, so code holding a
        // plain Element still rebuilds a PicImage with its extra properties.
        return toBuilder();
    }

    @SerializedName(value = "u", alternate = "upload_url")
    public abstract String getUploadUrl();

    @SerializedName(value = "uk", alternate = "upload_key")
    public abstract String getUploadKey();

    @SerializedName(value = "l", alternate = "loading")
    public abstract Loading getLoading();

    /**
     * "rw", "rh", "ms" and "mse" declare no alternate key, which matches the type adapter's read:
     * it accepts only these short names for these four properties.
     */
    @SerializedName(value = "rw")
    public abstract int getWidth();

    @SerializedName(value = "rh")
    public abstract int getHeight();

    @SerializedName(value = "ms")
    public abstract int getMaxSize();

    @SerializedName(value = "mse")
    public abstract BasicDialog getDialog();

    /**
     * Register this with Gson so PicImage JSON goes through the generated adapter, wrapped by
     * Element.applyDefaultFlags.
     */
    public static TypeAdapter<PicImage> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_PicImage.PicImageTypeAdapter(gson));
    }

    public abstract PicImage.Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder extends Element.ElementBuilder<PicImage.Builder, PicImage> {
    }

}

/*
 * An abstract element for a picture image that carries an upload URL and key, a loading dialog, a
 * width, a height, a max size and a message dialog, all read from JSON. Its view is its presenter,
 * and Gson builds it through a type adapter wrapped by Element.
 */
package com.lanravia.universe.picimage.PicImage;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.dialog.basicdialog.BasicDialog;
import com.lanravia.universe.dialog.loading.Loading;

public abstract class PicImage extends Element {

    /**
     * Gson writes the short key "u" and also accepts "upload_url" when reading; the other
     * annotated getters work the same way.
     */
    @SerializedName(value = "u", alternate = "upload_url")
    abstract public String getUploadUrl();

    @SerializedName(value = "uk", alternate = "upload_key")
    abstract public String getUploadKey();

    @SerializedName(value = "l", alternate = "loading")
    abstract public Loading getLoading();

    @SerializedName("rw")
    abstract public int getWidth();

    @SerializedName("rh")
    abstract public int getHeight();

    @SerializedName("ms")
    abstract public int getMaxSize();

    @SerializedName("mse")
    abstract public BasicDialog getMessageDialog();

    abstract public PicImagePresenter getPresenter();

    @Override
    public ElementView getElementView() {
        return getPresenter();
    }

    public static TypeAdapter<PicImage> typeAdapter(Gson gson) {
        // The generated adapter is passed through Element.wrapTypeAdapter instead of being
        // returned bare.
        return Element.wrapTypeAdapter(new PicImageTypeAdapter(gson));
    }

}

/*
 * A webservice element that uploads raw image bytes. create builds one with the "UploadImage"
 * atom, the URL, key and loading dialog, and the POST, SHOW_LOADING and NO_CACHE flags, then
 * attaches the bytes to the built element. The same uploader object serves as its network view,
 * its webservice view and its element view.
 */
package com.lanravia.universe.picimage.PicImage;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.conductor.operation.NetworkElementView;
import com.lanravia.universe.core.CreatorRegistry;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementFlags;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.dialog.loading.Loading;
import com.lanravia.universe.operation.WebserviceElement;
import com.lanravia.universe.operation.WebserviceElementView;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadElement extends WebserviceElement {

    /**
     * Transient, so the bytes stay out of serialized state; after deserialization they are null
     * until setImageBytes is called again.
     */
    private transient byte[] imageBytes;

    abstract public String getUrl();

    abstract public Uploader getUploader();

    @Override
    public NetworkElementView getNetworkElementView() {
        return getUploader();
    }

    @Override
    public WebserviceElementView getWebserviceElementView() {
        return getUploader();
    }

    @Override
    public ElementView getElementView() {
        return getUploader();
    }

    public static UploadElement create(String url, String key, Loading loading, byte[] imageBytes) {
        // A raw list of ElementFlags that Flags.of turns into the element's flag set.
        final List flags = new ArrayList<>();
        flags.add(ElementFlags.POST);
        flags.add(ElementFlags.SHOW_LOADING);
        flags.add(ElementFlags.NO_CACHE);
        final UploadElement element = (UploadElement) new UploadElementBuilder()
            .atom(CreatorRegistry.get("UploadImage"))
            .url(url)
            .key(key)
            .loading(loading)
            .flags(Flags.of(flags))
            .build();
        // The builder chain takes no image bytes, so they are set on the built element before it
        // is returned.
        element.setImageBytes(imageBytes);
        return element;
    }

    public static TypeAdapter<UploadElement> typeAdapter(Gson gson) {
        return Element.wrapTypeAdapter(new UploadElementTypeAdapter(gson));
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * Returns the held array itself, so changes made through it are seen by the element.
     */
    public byte[] getImageBytes() {
        return imageBytes;
    }
}

/*
 * Plugs the image module into the framework: registerAdapters adds Gson support for ImageFitter
 * and, through ImageTypeAdapterFactory, for Dimension, Image and Image2, while getAtoms returns
 * six atoms. Each atom pairs a string id with one layout resource. That layout is used both by a
 * LayoutIdBinding creator and by a ViewBinder that wraps the inflated view in a holder, and
 * ParsableAtom.create ties the atom to the model class parsed for it. Five atoms bind through
 * ImageViewBinder to Image; only Image2 uses ImageBinder and the Image2 model. The one module
 * object is reached through getInstance.
 */
package com.peltetia.lib.universe.image.adapters;

import android.view.View;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.binding.binder.ViewBinder;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.image.ImageFitter;
import com.peltetia.lib.universe.image.R;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;
import com.peltetia.lib.universe.image.image2.Image2;
import com.peltetia.lib.universe.image.image2.ImageBinder;

public class ImageAtomRegistrar extends Module {


    /**
     * Shared module object; stays null until the first getInstance call.
     */
    private static ImageAtomRegistrar instance;

    /**
     * Private, so getInstance is the only way to obtain the module.
     */
    private ImageAtomRegistrar() {

    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static ImageAtomRegistrar getInstance() {
        if (instance == null) {
            instance = new ImageAtomRegistrar();
        }
        return instance;
    }

    @Override
    public void registerAdapters(GsonBuilder gsonBuilder) {
        // The deserializer and the serializer are registered as two separate adapters for the same
        // ImageFitter type.
        gsonBuilder.registerTypeAdapter(ImageFitter.class, new ImageFitter.ImageFitterDeserializer());
        gsonBuilder.registerTypeAdapter(ImageFitter.class, new ImageFitter.ImageFitterSerializer());
        // Adds the factory that supplies the Dimension, Image and Image2 adapters; the Image
        // adapter looks up ImageFitter through Gson, so fitter values inside an Image go through
        // the adapters registered above.
        gsonBuilder.registerTypeAdapterFactory(ImageAdapters.newFactory());
    }

    @Override
    public Atom[] getAtoms() {

        // Six atoms; a new atom method must also be listed here, or getAtoms will not return it.
        return new Atom[]{
                imageAtom(),
                imageFitWidthAtom(),
                imageFitHeightAtom(),
                imageCenterAtom(),
                image2Atom(),
                iconAtom()
        };
    }

    /**
     * Atom "Image": layout uv_image, bound by ImageViewBinder, parsed as Image. LayoutIdBinding
     * and ViewBinder each receive the layout separately, so both must name the same resource.
     */
    private Atom imageAtom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("Image")
                        .addCreator(new LayoutIdBinding(R.layout.uv_image))
                        .addCreator(new ViewBinder(R.layout.uv_image) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageViewBinder.create(view);
                            }
                        })
                        .build()
                , Image.class);
    }

    /**
     * Same binder and Image model as imageAtom; only the id and the layout differ, so JSON for
     * "ImageFW" has the same shape as JSON for "Image".
     */
    private Atom imageFitWidthAtom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("ImageFW")
                        .addCreator(new LayoutIdBinding(R.layout.uv_image_fit_width))
                        .addCreator(new ViewBinder(R.layout.uv_image_fit_width) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageViewBinder.create(view);
                            }
                        })
                        .build()
                , Image.class);
    }

    private Atom imageFitHeightAtom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("ImageFH")
                        .addCreator(new LayoutIdBinding(R.layout.uv_image_fit_height))
                        .addCreator(new ViewBinder(R.layout.uv_image_fit_height) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageViewBinder.create(view);
                            }
                        })
                        .build()
                , Image.class);
    }

    private Atom imageCenterAtom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("ImageC")
                        .addCreator(new LayoutIdBinding(R.layout.uv_image_center))
                        .addCreator(new ViewBinder(R.layout.uv_image_center) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageViewBinder.create(view);
                            }
                        })
                        .build()
                , Image.class);
    }

    /**
     * The only atom that uses ImageBinder and the Image2 model, so its JSON is read by the Image2
     * adapter.
     */
    private Atom image2Atom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("Image2")
                        .addCreator(new LayoutIdBinding(R.layout.uv_image2))
                        .addCreator(new ViewBinder(R.layout.uv_image2) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageBinder.create(view);
                            }
                        })
                        .build()
                , Image2.class);
    }


    /**
     * Despite its own layout, "Icon" reuses ImageViewBinder and Image, like the other four Image
     * atoms.
     */
    private Atom iconAtom() {
        return ParsableAtom.create(CreatorAtom.builder()
                        .setId("Icon")
                        .addCreator(new LayoutIdBinding(R.layout.uv_icon))
                        .addCreator(new ViewBinder(R.layout.uv_icon) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return ImageViewBinder.create(view);
                            }
                        })
                        .build()
                , Image.class);
    }


}

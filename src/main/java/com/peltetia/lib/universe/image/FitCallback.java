/*
 * Callback interface that receives an ImageFitter together with a Dimension through onFit.
 */
package com.peltetia.lib.universe.image;

public interface FitCallback {
    void onFit(ImageFitter fitter, Dimension dimension);
}

package ir.quavilin.peltetia.app.util.picasso

/**
 * Options of [PicassoFactory.init]: the debug indicators on images and the headers of image requests.
 */
class PicassoConfig(val indicatorsEnabled: Boolean, val headers: HashMap<String, String>?)

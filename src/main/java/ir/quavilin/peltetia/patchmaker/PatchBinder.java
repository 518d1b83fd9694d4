package ir.quavilin.peltetia.patchmaker;

import android.os.Binder;

/**
 * The binder {@link PatchService} hands to its bound clients.
 */
public class PatchBinder extends Binder {
}

package ir.quavilin.peltetia.provider;

import android.support.v4.content.FileProvider;

/**
 * The app's file provider (authority: this class's name), which hands downloaded APKs to the installer.
 */
public class GenericFileProvider extends FileProvider {
}

/*
 * Reads a text asset whole, in 1 KB chunks, and returns it decoded as UTF-8 with surrounding
 * whitespace trimmed.
 */
package ir.quavilin.peltetia.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ir.quavilin.peltetia.app.AppContext;

public class IaUtils {

    /**
     * The text of a file bundled in the app's assets (e.g. the install's referral code "ref"); empty
     * when the build has no such file.
     */
    public static String readFromAssets(String name) {
        try (InputStream in = AppContext.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }
}

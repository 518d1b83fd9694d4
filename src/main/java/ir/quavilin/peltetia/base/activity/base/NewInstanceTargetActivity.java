/*
 * Behaves as TargetActivity and adds only a debug log line, tagged with TAG, after the parent's
 * onCreate has run.
 */
package ir.quavilin.peltetia.base.activity.base;

import android.os.Bundle;
import android.util.Log;

public class NewInstanceTargetActivity extends TargetActivity {
    public static String TAG = "NewInstanceTargetActivity ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
    }
}

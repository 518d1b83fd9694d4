package ir.quavilin.peltetia.base.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.peltetia.lib.universe.core.element.Element;

public class NewInstanceTargetActivity extends TargetActivity {
    /**
     * The trailing space is part of the tag as it stands.
     */
    public static String TAG = "NewInstanceTargetActivity ";

    /**
     * Opens the element in a new activity of this class instead of the running TargetActivity.
     */
    public static Intent newIntent(Context context, Element meta) {
        return TargetActivity.Companion.newIntent(context, NewInstanceTargetActivity.class, meta);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All behaviour comes from TargetActivity; this subclass only adds a debug log.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
    }
}

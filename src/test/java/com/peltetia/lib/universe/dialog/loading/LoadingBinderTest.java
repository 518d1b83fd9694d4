/*
 * Inflates the loading dialog layout, binds a Loading model to it, and checks how the
 * hasTransparentBack value decides whether the view keeps its background.
 */
package com.peltetia.lib.universe.dialog.loading;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingBinderTest {

    private static View bind(Boolean hasTransparentBack) {
        View view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.uv_loading, null);
        // Builds the Loading model through its generated constructor with an atom, empty flags and
        // the tested value in the last position. The other arguments are null or false.
        LoadingBinder.bind(view).bind(new AutoValue_Loading(CreatorAtom.builder().setId("Loading").build(),
                null, null, null, Flags.builder().build(), null, null, false, hasTransparentBack));
        return view;
    }

    @Test
    public void onlyATransparentBackDropsTheDimmedBackground() {
        // Both true and null clear the background, and only false keeps one.
        assertNull(bind(true).getBackground());
        assertNull(bind(null).getBackground());
        assertNotNull(bind(false).getBackground());
    }
}

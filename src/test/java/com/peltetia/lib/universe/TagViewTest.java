/*
 * Renders a TagsView element holding two TextTitle tags inside a real Robolectric activity. It
 * checks that the TagView keeps its laid-out children through drawing and repeated binds.
 * showTagsView parses the element, inflates its binder into a container, and stores the element,
 * holder and container in fields. layOut then runs pending main-looper work and forces a measure
 * and layout at 480 by 800 pixels. Each test must call showTagsView before bind or layOut, since
 * both use those fields.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.AtomBinders;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.R;
import com.peltetia.lib.universe.text.tagview.TagView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagViewTest {

    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    private Element tags;
    private ViewHolder holder;
    private FrameLayout container;

    private TagView showTagsView() {
        // In the JSON, "e_a" names the atom resolved through getAtom, and "t" holds the two
        // TextTitle tags whose "tx" texts are "one" and "two".
        tags = UniverseTestSupport.startAndCreateGson().fromJson("{\"e_a\":\"TagsView\",\"t\":["
                + "{\"e_a\":\"TextTitle\",\"tx\":\"one\"},{\"e_a\":\"TextTitle\",\"tx\":\"two\"}]}", Element.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The binder for the element's atom builds the holder. Its view is added to the container
        // so that later measure and layout passes reach it.
        holder = AtomBinders.getBinder(tags.getAtom(),
                InflationParam.create(LayoutInflater.from(activity), container));
        container.addView(holder.getView());
        return (TagView) holder.getView().findViewById(R.id.uv_tags);
    }

    private void layOut() {
        // Runs queued main-thread work first, so each pass measures whatever state that work left
        // behind.
        ShadowLooper.idleMainLooper();
        container.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 480, 800);
    }

    @Test
    public void drawingKeepsTheLaidOutTags() {
        TagView tagView = showTagsView();
        holder.bind(tags);
        // Several passes let layout changes caused by earlier passes settle before the child count
        // is checked.
        for (int i = 0; i < 5; i++) {
            layOut();
        }
        assertEquals(2, tagView.getChildCount());

        View first = tagView.getChildAt(0);
        // Drawing onto a 480 by 800 bitmap must leave the same first child in place and no pending
        // layout request.
        tagView.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertSame(first, tagView.getChildAt(0));
        assertFalse(tagView.isLayoutRequested());
    }

    @Test
    public void rebindingKeepsTagsThatFitInOneRow() {
        TagView tagView = showTagsView();
        for (int i = 0; i < 6; i++) {
            // Binds twice in a row at the first pass and again at the fourth, with layouts in
            // between, to check that repeated binds keep the tags.
            if (i == 0 || i == 3) {
                holder.bind(tags);
                holder.bind(tags);
            }
            layOut();
        }
        // At the full 480-pixel width both tags share a top edge, so they stay in one row.
        assertEquals(480, tagView.getWidth());
        assertEquals(tagView.getChildAt(0).getTop(), tagView.getChildAt(1).getTop());
    }
}

/*
 * Opens the drawer on the first page and waits until its list has more than one child. It then
 * repeatedly records the title of each shown item by adapter position and scrolls 100 px. This
 * goes on until "Education" has been seen and the list can scroll no further down. At the end, no
 * two positions may hold the same title.
 */
package ir.quavilin.peltetia.base.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.universe.PageSteps;
import stub.store.StoreRule;

/** Scrolled down, the drawer lists each of the store's items once, down to its end (the categories, on the store's second page). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void theDrawerReachesItsLastItemsWithoutRepeats() throws Exception {
        Activity top = PageSteps.start();
        ((TargetActivity) top).toggleDrawer();
        PageSteps.slide(top.getWindow().getDecorView());
        AppRunner.follow(top, a -> PageSteps.find(a.findViewById(R.id.nav_view), RecyclerView.class).getChildCount() > 1, 30_000);
        RecyclerView drawer = PageSteps.find(top.findViewById(R.id.nav_view), RecyclerView.class);

        // Keyed by adapter position, so a row seen on several passes only overwrites its own
        // entry; only a title at two positions, such as {3=Games, 9=Games}, makes the set smaller
        // than the map.
        TreeMap<Integer, String> titles = new TreeMap<>();  // each item's title at its place in the list
        AppRunner.await(() -> {  // the user scrolls down to the end, while the next page comes in
            for (int c = 0; c < drawer.getChildCount(); c++) {
                View item = drawer.getChildAt(c);
                TextView title = item.findViewById(R.id.tv_sideNav_icon_title);
                if (title != null && item.isShown()) titles.put(drawer.getChildAdapterPosition(item), title.getText().toString());
            }
            drawer.scrollBy(0, 100);
            // Each pass records the rows first and scrolls after, so the rows shown after the last
            // scroll are recorded on the pass that sees the list at its end.
            return titles.containsValue("Education") && !drawer.canScrollVertically(1);
        });
        assertEquals(titles.toString(), titles.size(), new HashSet<>(titles.values()).size());
    }
}

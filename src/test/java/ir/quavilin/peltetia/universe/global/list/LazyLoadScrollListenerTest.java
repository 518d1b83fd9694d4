/*
 * Drives LazyLoadScrollListener by hand against a real RecyclerView with a vertical
 * LinearLayoutManager and an adapter of 40 px rows, whose size the test sets through count. Scroll
 * events go straight to onScrolled, and the anonymous onLoadMore only counts its calls in loads.
 * The asserts therefore read how many page requests the listener made.
 */
package ir.quavilin.peltetia.universe.global.list;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A list asks for its next page once near the end, and again only after that page has arrived. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LazyLoadScrollListenerTest {

    /**
     * Read by getItemCount; raised to 20 later so the list seems to have received its next page.
     */
    private int count = 10;
    private int loads;

    /**
     * Measures and lays out the list at 480 by 4000 px. Ten rows of 40 px fill only 400 px, so
     * every row, the last included, is on screen.
     */
    private void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void loadsNextPageOncePerArrivedPage() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(480, 40));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
        list.setAdapter(adapter);
        LazyLoadScrollListener listener = new LazyLoadScrollListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        };
        layout(list);

        // Two scrolls with no new items: only the first may ask for a page, so loads stays at 1.
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        assertEquals(1, loads);

        // The page arrives as 20 rows, which take 800 px and are still all visible. The new layout
        // lets the listener see the larger count before the next scroll asks again.
        count = 20;
        adapter.notifyDataSetChanged();
        layout(list);
        listener.onScrolled(list, 0, 10);
        assertEquals(2, loads);
    }
}

package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.list.BasicListElement;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.lazyload.EndlessScrollListener;
import com.peltetia.lib.universe.list.registry.ListTypeAdapterProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyListTest {

    private static String page(String self, String next, int from) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + 20; i++) {
            items.append(i == from ? "" : ",").append("{\"e_a\":\"TextTitle\",\"tx\":\"item ").append(i).append("\"}");
        }
        return "{\"e_a\":\"List\",\"e\":[" + items + "],\"p\":{\"s\":\"" + self + "\",\"n\":\"" + next + "\"}}";
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        UniverseTestSupport.startAndCreateGson();
        // The list atom as the list module registers it.
        Universe.addAtom(ParsableAtom.create(CreatorAtom.builder().setId("List").build(), BasicListElement.class));
        GsonBuilder builder = Universe.registerGson(new GsonBuilder());
        builder.registerTypeAdapterFactory(ListTypeAdapterProvider.create());
        final Gson gson = builder.create();

        final ListElement first = (ListElement) gson.fromJson(page("/list", "/list?page=2", 0), Element.class);
        assertEquals("/list?page=2", first.getPagination().getNext());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final ListAdapter adapter = new ListAdapter();
        adapter.addAll(first.getElements());
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        final List<String> requested = new ArrayList<>();
        recyclerView.addOnScrollListener(new EndlessScrollListener(new EndlessScrollListener.OnLoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                String next = first.getPagination().getNext();
                requested.add(next);
                ListElement second = (ListElement) gson.fromJson(page(next, "/list?page=3", 20), Element.class);
                adapter.addAll(second.getElements());
                return true;
            }
        }));

        layout(recyclerView);
        recyclerView.scrollToPosition(19);
        layout(recyclerView);
        recyclerView.scrollBy(0, 1);
        layout(recyclerView);
        recyclerView.scrollBy(0, 1);

        assertEquals(1, requested.size());
        assertEquals("/list?page=2", requested.get(0));
        assertEquals(40, adapter.getItemCount());
    }

    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}

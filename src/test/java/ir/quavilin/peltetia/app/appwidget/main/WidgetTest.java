/*
 * Puts the main widget on a shadowed home screen and checks its app list. setUp registers a config
 * whose widget address and search page point at StoreRule's server. The test waits for
 * WidgetProvider to hold categories, then builds the list service's factory as the host would and
 * reads its first row.
 */
package ir.quavilin.peltetia.app.appwidget.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import ir.quavilin.peltetia.app.StoreTestApp;
import com.peltetia.lib.smartutils.data.StaticData;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.AppRunner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.store.StoreRule;

/** A widget put on the home screen fetches the store's categories and its app grid lists the first category's apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class WidgetTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Before
    public void setUp() throws Exception {
        // the widget's address and the search page, as the check reply hands them out
        StaticData.register(RuntimeEnvironment.getApplication(), AppContext.gson()
                .fromJson("{\"v\":1,\"toc\":{\"widgetUrl\":\"" + store.server().baseUrl() + "widget\"},\"search\":{\"e_a\":\"83\",\"e_i\":\"search\",\"u\":\""
                        + store.server().baseUrl() + "search\"}}", AppConfig.class));
    }

    @Test
    public void theWidgetListsTheAppsOfTheStoresFirstCategory() throws Exception {
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(WidgetProvider.class, R.layout.widget_main);
        // Waits up to 15 s for the widget's fetch to leave categories on the provider before the
        // list service is set up.
        AppRunner.runUntil(() -> WidgetProvider.Companion.getCategories() != null, 15_000);

        RemoteViewsService.RemoteViewsFactory apps = Robolectric.setupService(WidgetAppListService.class).onGetViewFactory(new Intent());
        // Called before getCount and getViewAt, as the factory contract has the host do on a new
        // factory.
        apps.onCreate();
        assertTrue(apps.getCount() > 0);
        // The row's RemoteViews is inflated with no parent so its title view can be read; Notes is
        // the first app served for the first category.
        TextView title = apps.getViewAt(0).apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.app_title);
        assertEquals("Notes", title.getText().toString());
    }
}

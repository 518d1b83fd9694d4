/*
 * Bottom-sheet chooser listing the apps that can handle a given Intent. bind queries the
 * PackageManager for matching activities, drops this app's own package, wraps each result in a
 * ChooserItem sharing the one Intent, and fills a grid whose column count comes from screen width.
 * It then slides the container up once it has been laid out. Tapping the overlay or binding null
 * calls hide, which reverses the animation and makes the view invisible after 200 ms.
 */
package ir.quavilin.peltetia.universe.misc.intent.chooser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.adapter.ListAdapter;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.UiConstants;

import java.util.ArrayList;
import java.util.List;

public class IntentChooserView extends FrameLayout implements ViewHolder<IntentChooserView.ChooserRequest> {
    private RecyclerView recyclerView;
    private View overlay;
    private RtlLinearLayout container;

    public IntentChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) findViewById(R.id.rv_items);
        container = (RtlLinearLayout) findViewById(R.id.ll_intent_container);
        overlay = findViewById(R.id.view);

        // Stays invisible until the first bind shows it.
        setVisibility(INVISIBLE);

        overlay.setOnClickListener(this::onOverlayClick);
    }

    private void onOverlayClick(View view) {
        hide();
    }

    @Override
    public void bind(ChooserRequest element) {
        if (element == null) {
            hide();
            return;
        }

        ListAdapter adapter = new ListAdapter();
        // Columns equal the screen width in pixels divided by dpToPx(80), truncated; if dpToPx(80)
        // returns 240, a 1080-pixel screen gives 4 columns.
        int size = getResources().getDisplayMetrics().widthPixels / UiConstants.dpToPx(80);

        IntentChooserGridManager layoutManager = new IntentChooserGridManager(getContext(), size);
        recyclerView.setLayoutManager(layoutManager);

        List items = new ArrayList<>();
        Intent intent = element.getIntent();
        List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 0);
        if (!list.isEmpty()) {
            for (ResolveInfo info : list) {
                // Excludes this app's own activities, so the chooser never offers the app itself.
                if (!TextUtils.equals(info.activityInfo.packageName, getContext().getPackageName()))
                    items.add(IntentChooserItemView.ChooserItem.builder().setResolveInfo(info).build().setIntent(intent));
            }
        }

        adapter.addAll(items);
        recyclerView.setAdapter(adapter);
        // Posting waits for layout so container.getHeight() is measured before the slide-in
        // starts.
        container.post(this::showAnimated);
    }

    private void showAnimated() {
        setVisibility(VISIBLE);
        ViewCompat.setAlpha(overlay, 0f);
        // Starting one container height down puts it just below the bottom edge before it slides
        // to 0.
        ViewCompat.setTranslationY(container, container.getHeight());
        ViewCompat.animate(overlay)
                .alpha(1f)
                .setDuration(200L)
                .start();
        ViewCompat.animate(container)
                .translationY(0f)
                .alpha(1f)
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(0L)
                .start();
    }

    public void hide() {
        ViewCompat.animate(overlay)
                .alpha(0f)
                .setDuration(200L)
                .start();
        ViewCompat.animate(container)
                .translationY(container.getHeight())
                .alpha(0f)
                .setDuration(200L)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(0L)
                .start();
        // The delay matches the 200 ms animation, so the view turns invisible as the slide-out
        // ends.
        postDelayed(this::setHidden, 200);
    }

    private void setHidden() {
        setVisibility(INVISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Wraps the Intent to offer; bind hands this same Intent object to every item.
     */
    public static class ChooserRequest {
        private Intent intent;

        public ChooserRequest(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}

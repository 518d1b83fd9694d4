/*
 * Shows one app target in the chooser grid: bind loads the app's icon and label from the item's
 * ResolveInfo and installs a click listener holding that item. ChooserItem is an Element carrying
 * the ResolveInfo plus a transient Intent attached after building. A click restricts that Intent
 * to the chosen app's package, starts it, finishes the hosting activity, and on any failure logs
 * the exception with the item's description to Crashlytics.
 */
package ir.quavilin.peltetia.universe.misc.intent.chooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public class IntentChooserItemView extends LinearLayout
        implements View.OnClickListener, ViewHolder<IntentChooserItemView.ChooserItem> {

    public static String TAG = "IntentChooserItemView";

    private ImageView iconView;
    private TextView labelView;

    public IntentChooserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views are looked up once after inflation; bind depends on them being set.
        iconView = (ImageView) findViewById(R.id.iv_image);
        labelView = (TextView) findViewById(R.id.tv_label);
    }

    @Override
    public void bind(ChooserItem element) {
        // A null item leaves the previous icon, label and listener in place.
        if (element == null) return;

        PackageManager manager = getContext().getPackageManager();
        iconView.setImageDrawable(element.getResolveInfo().loadIcon(manager));
        labelView.setText(element.getResolveInfo().loadLabel(manager));

        // A new listener per bind, so a recycled view always launches the item it currently shows.
        setOnClickListener(new ItemClickListener(element));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @AutoValue
    public static abstract class ChooserItem extends Element {
        /**
         * Not a value field: left out of equals, hashCode and the Parcel, and transient keeps Gson
         * from writing it.
         */
        public transient Intent intent;

        /**
         * Returns this so it can be chained directly after build().
         */
        public ChooserItem setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * Presets the atom, so callers need only set the ResolveInfo before build.
         */
        public static ChooserItemBuilder builder() {
            return new $AutoValue_IntentChooserItemView_ChooserItem.Builder()
                    .atom(UniverseAtoms.intentChooserItem);
        }

        public abstract ResolveInfo getResolveInfo();

        @AutoValue.Builder
        public static abstract class ChooserItemBuilder extends ElementBuilder<ChooserItemBuilder, ChooserItem> {
            public abstract ChooserItemBuilder setResolveInfo(ResolveInfo info);
        }


        @Override
        public String toString() {
            try {
                // If Gson throws while serializing the ResolveInfo, the Element's own toString is
                // returned instead.
                return "info=" + new Gson().toJson(getResolveInfo()) + "\n" +
                        "intent=" + intent;
            } catch (Exception e) {
                e.printStackTrace();
                return super.toString();
            }
        }
    }

    private class ItemClickListener implements OnClickListener {

        private ChooserItem item;

        public ItemClickListener(ChooserItem element) {
            item = element;
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = item.intent;
                // setPackage mutates the Intent that IntentChooserView shares among all items;
                // each click sets its own package again right before starting.
                intent.setPackage(item.getResolveInfo().activityInfo.packageName);
                getContext().startActivity(intent);
                ((Activity) getContext()).finish();
            } catch (Exception e) {
                e.printStackTrace();
                // Records the exception and the item's description instead of rethrowing.
                Crashlytics.log(1000, TAG, e.toString() + "\n" + "item=" + item.toString());
            }
        }
    }


}

/*
 * Base settings row. After inflation it finds the title view and an optional description view.
 * bind fills them from a Preference and makes the row its own click listener, so subclasses handle
 * taps by overriding onClick. Preference is the shared Element value with a title, description and
 * key plus a transient context, and PreferenceBuilder supplies the matching setters to subclass
 * builders.
 */
package ir.quavilin.peltetia.universe.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.rtlizer.RtlFrameLayout;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;

public abstract class PreferenceView<E extends PreferenceView.Preference> extends RtlFrameLayout implements View.OnClickListener, ViewHolder<E> {
    public static String TAG = "PreferenceView";
    private TextView titleView;
    private TextView descriptionView;

    public PreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up here, once the children exist, so bind must not run before inflation
        // finishes.
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.tv_description);

    }


    @Override
    public void bind(E preference) {
        // A null preference leaves the row untouched and without a click listener.
        if (preference == null)
            return;

        // Every layout must contain tv_title, while tv_description is optional and skipped when
        // absent.
        titleView.setText(preference.title());

        if (descriptionView != null)
            descriptionView.setText(preference.description());

        this.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The default tap handling only logs, and subclasses replace it.
        Log.d(TAG, "onClick: ");
    }


    @Override
    public View getView() {
        return this;
    }


    public static abstract class Preference<E extends Preference> extends Element {
        /**
         * Transient, so it is not serialized. It must be set through setContext before any code
         * reads it.
         */
        public transient Context context;

        public E setContext(Context context) {
            this.context = context;
            // Returns the preference cast to E so chained calls keep the subclass type, for
            // example ListPreference.setContext yields a ListPreference.
            return (E) this;
        }

        public abstract String title();

        public abstract String description();

        public abstract String key();

        @AutoValue
        public static abstract class Basic extends Preference {
            public static TypeAdapter<Basic> typeAdapter(Gson gson) {
                return Element.applyDefaultFlags(new $AutoValue_PreferenceView_Preference_Basic.PreferenceBasicTypeAdapter(gson));
            }
        }

        public static abstract class PreferenceBuilder<B extends PreferenceBuilder, A extends Preference> extends ElementBuilder<B, A> {
            public abstract B setKey(String key);

            public abstract B setDescription(String description);

            public abstract B setTitle(String title);
        }
    }
}

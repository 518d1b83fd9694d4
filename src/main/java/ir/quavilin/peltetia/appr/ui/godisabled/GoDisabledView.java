/*
 * Shows a count of disabled apps and a button for them. Model is the Element carrying that count.
 * bind formats the count into a text label. It also attaches a NetworkElementClickListener for a
 * NetworkElement with atom Atoms.DISABLED_APPS. The child views are found in onFinishInflate, so
 * bind needs the view to have been inflated from a layout that contains both ids.
 */
package ir.quavilin.peltetia.appr.ui.godisabled;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.conductor.operation.NetworkElement;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.view.ViewBuilder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.ui.NetworkElementClickListener;
import ir.quavilin.peltetia.universe.Atoms;

import java.util.Locale;

public class GoDisabledView extends FrameLayout implements ViewBuilder<GoDisabledView.Model> {

    private TextView textView;
    private View goDisabledButton;


    public GoDisabledView(Context context) {
        super(context);
    }

    public GoDisabledView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoDisabledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoDisabledView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Until this runs, textView and goDisabledButton are null, and bind would fail on them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.tv_text);
        goDisabledButton = findViewById(R.id.tv_btnGoDisabled);

    }

    @Override
    public void bind(Model model) {
        // A null model is ignored, which leaves the earlier text and click listener in place.
        if (model == null)
            return;
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale is. For
        // example, a count of 3 fills the placeholder in you_have_disabled_apps as "3".
        textView.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.you_have_disabled_apps), model.getDisabledCount()));
        NetworkElement networkElement = NetworkElement.Basic.builder()
                .atom(Atoms.DISABLED_APPS)
                .url("")
                .title(getResources().getString(R.string.am_disabled))
                .build();
        // Each bind builds a fresh listener that replaces the previous one on the button.
        goDisabledButton.setOnClickListener(new NetworkElementClickListener(networkElement));
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Model extends Element {

        /**
         * Builders start with atom Atoms.GO_DISABLED, so callers only need to add the other
         * fields.
         */
        public static ModelBuilder builder() {
            return new ModelBuilderImpl()
                    .atom(Atoms.GO_DISABLED);
        }

        /**
         * The adapter is given Atoms.GO_DISABLED as its default atom, which matches what builder()
         * presets.
         */
        public static TypeAdapter<Model> typeAdapter(Gson gson) {
            return Element.withDefaultFlags(new ModelTypeAdapter(gson))
                    .setDefaultAtom(Atoms.GO_DISABLED);
        }

        public abstract int getDisabledCount();

    }

}

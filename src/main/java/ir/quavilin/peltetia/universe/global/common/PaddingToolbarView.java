/*
 * LinearLayout row that binds a Model and, once bound, replaces its measured height with a value
 * computed from the model's toolbar. Model is an Element whose Gson adapter is the nested
 * ModelTypeAdapter wrapped by Element.applyDefaultFlags. Its toolbar field is transient, so Gson
 * never sets it, and the caller must assign it before this view is measured.
 */
package ir.quavilin.peltetia.universe.global.common;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.toolbar.layout.ToolbarContainer;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

public class PaddingToolbarView extends LinearLayout
		implements ViewHolder<PaddingToolbarView.Model> {
    private Model model;

	public PaddingToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {

	}

	@Override
	public void bind(Model model) {
		// A null model is ignored, so the model bound before stays in effect.
		if (model == null) return;
        this.model = model;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring the normal way first keeps the width from that pass; only the height is
		// replaced.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Model model = this.model;
        if (model == null) return;
        int contentHeight = (int) ViewCompat.getTranslationY(model.toolbar.getContainer());
        // Subtracting the negated offset adds it: mode 56 with a translation of -20 gives a height
        // of 36.
        int height = this.model.toolbar.getMode() - -contentHeight;
        setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	public View getView() {
		return this;
	}

	@AutoValue
	public static abstract class Model extends Element {
        /**
         * Transient, so neither Gson nor the parcel code stores it.
         */
        public transient ToolbarContainer toolbar;

		public static TypeAdapter<Model> typeAdapter(Gson gson) {
			return Element.applyDefaultFlags(
					new $AutoValue_PaddingToolbarView_Model
							.ModelTypeAdapter(gson)
			);

		}
	}
}

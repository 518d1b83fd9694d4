/*
 * Vertical LinearLayout that shows a jackpot button's title and subtitle and tracks its selected
 * state. The constructor inflates the child layout, onFinishInflate looks up the two text views,
 * and bind stores the model. bind must run before getLocks or updateTextColors, because both read
 * the bound model.
 */
package ir.quavilin.peltetia.universe.jackpot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;

import java.util.List;

public class JackpotButtonView extends LinearLayout
		implements ViewHolder<JackpotButtonValue> {
	RtlTextView titleView; 
	RtlTextView subtitleView;

	private JackpotButtonValue model;

	public JackpotButtonView(Context context, AttributeSet attrs) {
		super(context, attrs); 
		inflateLayout(attrs);
	}

	private void inflateLayout(AttributeSet attrs) {
		inflate(getContext(), R.layout.jackpot_button, this);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (RtlTextView) findViewById(R.id.tv_title);
		subtitleView = (RtlTextView) findViewById(R.id.tv_subtitle);
	}

	@Override
	public void bind(JackpotButtonValue modelView) {
		this.model = modelView;
		CommonUtils.setBasicText(titleView, modelView.getTitle());
		CommonUtils.setBasicText(subtitleView, modelView.getSubtitle());
		// On every bind, the view's selected state is set to match the model.
		if (modelView.isSelected())
			setSelected(true);
		else setSelected(false);
	}

	public String getModelId() {
		// Returns null before the first bind.
		return model != null ? model.getId() : null;
	}

	public List<Boolean> getLocks() {
		return model.getLock();
	}

	public void updateTextColors(boolean isSelected) {
		if (isSelected) {
			// The selected state uses each text's secondary color; this needs a bound model with a
			// non-null title and subtitle.
			titleView.setTextColor(model.getTitle().getSecondaryColor().toColorInt());
			subtitleView.setTextColor(model.getSubtitle().getSecondaryColor().toColorInt());
		} else {
			titleView.setTextColor(model.getTitle().getColor().toColorInt());
			subtitleView.setTextColor(model.getSubtitle().getColor().toColorInt());
		}
	}

	@Override
	public View getView() {
		return this;
	}

}

/*
 * Shows a share button, bound from a ShareButton element: a coloured circle with a fixed share
 * icon and a label. A tap passes the element's share text to CommonUtils.shareText with this
 * view's context, and the element's target is not used here.
 */
package ir.quavilin.peltetia.universe.detail.actionbuttons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;

public class ShareButtonView extends FrameLayout implements ViewHolder<ShareButtonView.ShareButton> {
    ImageView icon;
    TextView text;
    CircleView rootCircle;

    public ShareButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        if (this.isInEditMode()) {
            return;
        }
        icon = findViewById(R.id.iv_image);
        // The icon is set once here, and bind never changes it.
        icon.setImageResource(R.drawable.ic_share_white_32dp);
        text = findViewById(R.id.tv_text);
        rootCircle = findViewById(R.id.v_rootCircle);
    }

    @Override
    public void bind(ShareButton data) {
        if (data == null) {
            return;
        }
        text.setText(data.getText());
        int fillColor = ViewUtils.parseColor(data.getColor());
        int color = Color.WHITE;
        rootCircle.setColors(fillColor, color);
        // Replaced on each bind, so the listener always shares the text of the element bound last.
        setOnClickListener(v -> handleClick(data, v));


    }

    private void handleClick(ShareButton data, View v) {
        // There is no repeat-tap guard, so each tap calls shareText.
        CommonUtils.shareText(getContext(), data.getShareText());

    }


    @Override
    public View getView() {
        return this;
    }

    @AutoValue

    public abstract static class ShareButton extends ActionButtonsView.Button {

        public static TypeAdapter<ShareButton> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ShareButtonView_ShareButton.ShareButtonGsonAdapter(gson));
        }

        /**
         * Key "st" here is the share text, while in ButtonInstalls the same key holds the second
         * text.
         */
        @SerializedName(value = "st")
        public abstract String getShareText();


        /**
         * Builder prefilled with this instance's values.
         */
        public abstract ShareButtonBuilder toBuilder();

        @AutoValue.Builder
        public abstract static class ShareButtonBuilder extends ActionButtonsView.Button.ButtonBuilder<ShareButtonBuilder, ShareButton> {
        }
    }
}

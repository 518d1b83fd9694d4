/*
 * Shows an app's motto line and, when that app is installed, its changes text; it also declares
 * the Motto element model. onFinishInflate finds the child views and must run before bind. bind
 * installs a presenter factory from the Motto's detail presenter. It then sets the visibility of
 * the changes area from whether the app is installed. detail and sourceId are transient fields
 * that callers set on each Motto before binding.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.smartutils.ui.DebouncedClickListener;
import com.peltetia.lib.smartutils.ui.ViewUtils;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.detail.DetailPresenter;
import ir.quavilin.peltetia.universe.presenter.PresenterFrameLayout;

public class MottoView extends PresenterFrameLayout<MottoPresenter>
        implements ViewHolder<MottoView.Motto> {

    private TextView mottoText;
    private View changesContainer;
    private TextView changesText;
    public MottoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In edit mode the method returns before any view lookup or click listener is set up.
        if(isInEditMode()) {
            return;
        }
        mottoText = (TextView) findViewById(R.id.tv_motto);
        changesContainer = findViewById(R.id.v_changes);
        changesText = (TextView) findViewById(R.id.tv_changes);

        // A mask of 0 turns off automatic link detection, and the changes text is capped at four
        // lines.
        changesText.setAutoLinkMask(0);
        changesText.setMaxLines(4);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getPresenter().bindView(MottoView.this);
            }
        });
    }

    @Override
    public void bind(Motto motto) {
        if(motto == null) {
            return;
        }
        // detail and sourceId are not read from JSON, so they must be set on the Motto before this
        // call.
        setPresenterFactory(MottoPresenter.factory(motto.detail));
        // Changes are shown only for an installed app; otherwise the whole container is hidden.
        if(AppUtils.isInstalled(motto.sourceId)) {
            changesContainer.setVisibility(View.VISIBLE);
            ViewUtils.setTextWithVisibility(changesContainer, changesText, motto.getChangesText(), View.GONE);
        } else {
            changesContainer.setVisibility(View.GONE);
        }
        mottoText.setText(motto.getMotto());
    }

    @Override
    public View getView() {
        return this;
    }

    @AutoValue
    public static abstract class Motto extends Element {

        @SerializedName("m")
        public abstract String getMotto();

        @SerializedName("c")
        public abstract String getChanges();

        @SerializedName("cs")
        public abstract String getChangesSecondary();

        @SerializedName("s")
        public abstract boolean isShowInDescription();

        public static TypeAdapter<Motto> typeAdapter(Gson gson) {
            // JSON without an atom key reads as the motto atom, and default flags are applied
            // through Element.
            return Element.applyDefaultFlags(new $AutoValue_MottoView_Motto.MottoTypeAdapter(gson))
                    .setAtom(UniverseAtoms.motto);
        }

        @Override
        public Element.ElementBuilder toElementBuilder() {
            return toBuilder2();
        }

        public abstract MottoBuilder toBuilder2();

        public CharSequence getChangesText() {
            // Null or empty changes give null; otherwise the HTML is parsed and trailing
            // whitespace is trimmed.
            if (TextUtils.isEmpty(getChanges())) {
                return null;
            }
            return CommonUtils.trimTrailingWhitespace(com.peltetia.lib.rtlizer.util.HtmlUtils.fromHtml(getChanges())) ;
        }

        public CharSequence getChangesSecondaryText() {
            if (TextUtils.isEmpty(getChangesSecondary())) {
                return null;
            }
            return CommonUtils.trimTrailingWhitespace(com.peltetia.lib.rtlizer.util.HtmlUtils.fromHtml(getChangesSecondary())) ;
        }


        /**
         * Transient, so Gson skips it by default and equals and hashCode ignore it.
         */
        private transient DetailPresenter detail;
        private transient String sourceId;

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setDetail(DetailPresenter detail) {
            this.detail = detail;
        }

        @AutoValue.Builder
        public abstract static class MottoBuilder extends ElementBuilder<MottoBuilder, Motto> {

        }
    }

}

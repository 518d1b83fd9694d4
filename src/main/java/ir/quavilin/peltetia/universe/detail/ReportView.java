/*
 * Row view in the detail list that offers to report the app. onFinishInflate finds the v_report
 * container and fills in its icon and text. bind attaches a click listener that captures the bound
 * Report, and a click opens ReportAppDialogFragment with the report's app report element, comment
 * and count. Report is the list item model, an Element whose builder presets the REPORT_INFO atom
 * and can copy its fields from a Detail.
 */
package ir.quavilin.peltetia.universe.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.appreport.ReportAppDialogFragment;
import ir.quavilin.peltetia.universe.global.list.ListItem;

public class ReportView extends RtlLinearLayout
        implements ViewHolder<ReportView.Report> {

    /**
     * Set only in onFinishInflate, and only outside edit mode. bind dereferences it, so bind must
     * run after inflation.
     */
    private View reportContainer;

    public ReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the child lookups and resource setup are skipped.
        if (isInEditMode()) {
            return;
        }
        reportContainer = findViewById(R.id.v_report);
        ImageView ivImage = (ImageView) reportContainer.findViewById(R.id.iv_image);
        ivImage.setImageResource(R.drawable.ic_developer_report);

        TextView tvText = (TextView) reportContainer.findViewById(R.id.tv_text);
        tvText.setText(R.string.report_app);

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(final Report report) {
        // A null report returns early and leaves any listener from an earlier bind in place.
        if (report == null) {
            return;
        }

        // Each bind replaces the previous listener, so a click always uses the last non-null
        // Report bound.
        reportContainer.setOnClickListener(v -> onReportClicked(report, v));
    }

    @AutoValue
    public static abstract class Report extends Element
            implements ListItem {

        public static ReportBuilder builder() {
            // The atom is preset here, and a later setAtom call on the returned builder replaces
            // it.
            return new $$AutoValue_ReportView_Report.ReportBuilder()
                    .setAtom(UniverseAtoms.REPORT_INFO);
        }

        public static TypeAdapter<Report> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_ReportView_Report.ReportTypeAdapter(gson));
        }

        @SerializedName("apr")
        public abstract NetworkElement.Basic getAppReport();

        public abstract int getCount();

        public abstract String getComment();

        public abstract ReportBuilder toBuilder();

        @Override
        public int getSpanSize(int adapterPosition) {
            // The one-argument form returns 0; only the two-argument form returns the adapter
            // power.
            return 0;
        }

        @Override
        public int getSpanSize(int adapterPosition, int adapterPower) {
            // The report spans the full width given by the adapter power.
            return adapterPower;
        }

        @Override
        public Element.ElementBuilder toElementBuilder() {
            // Returning toBuilder keeps element-level copies typed as Report builders, with
            // appReport, count and comment carried over.
            return this.toBuilder();
        }

        @AutoValue.Builder
        public abstract static class ReportBuilder
                extends Element.ElementBuilder<ReportBuilder, Report> {
            public abstract ReportBuilder setAppReport(NetworkElement.Basic report);

            public abstract ReportBuilder setCount(int count);

            public abstract ReportBuilder setComment(String comment);

            /**
             * Copies the version code (count), app id (comment) and report element from the detail; the atom and
             * other element fields are left as they are.
             */
            public ReportBuilder fromDetail(Detail target) {
                setCount(target.getVersionCode());
                setComment(target.getAppId());
                setAppReport(target.getAppReport());
                return this;
            }
        }
    }

    private static void onReportClicked(Report appReport, View v) {
        // The comment and count set by fromDetail arrive here and are passed to the dialog as the
        // app id and version code.
        ReportAppDialogFragment
                .Companion
                .open(appReport.getAppReport(), appReport.getComment(), appReport.getCount());
    }
}

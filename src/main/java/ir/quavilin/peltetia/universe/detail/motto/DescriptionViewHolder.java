/*
 * Fills the description screen's views from a DescriptionModel: the motto, the description and
 * change text in original or translated form, and a table of info cells two per row. The
 * constructor inflates one row per pair of info items and one holder per item, choosing a
 * size-specific holder for the size entry. bind rebuilds the same item list and gives each item to
 * the holder at the same index, so it relies on both builds producing the same number of items.
 * DescriptionFragment calls showText again later to switch languages without rebinding the table.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartutils.CommonUtils;
import com.peltetia.lib.smartutils.ui.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.AppManager;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.debug.db.Logs;

import java.util.ArrayList;
import java.util.List;

public class DescriptionViewHolder {

    public static String tag = "DescriptionViewHolder";
    /**
     * Number of cells per table row, used both to count rows and to compute cell indexes; the
     * constructor's local rowCount, which counts rows, shadows it.
     */
    private final int rowCount = 2;
    /**
     * Read once per holder; it decides whether cellIndex mirrors columns.
     */
    private final boolean rtl = RtlUtils.isRtl();
    private Context context;
    private DescriptionModel model;
    private TextView mottoView;
    private TextView descriptionView;
    private View changesDivider;
    private TextView changesView;
    /**
     * Indexed in the order of buildInfoItems, not by on-screen position, so bind can pair holders
     * with items by index.
     */
    private InfoCellHolder[] infoCells;

    public DescriptionViewHolder(Context context, DescriptionModel model, View rootView) {
        this.context = context;
        this.model = model;
        mottoView = (TextView) rootView.findViewById(R.id.tv_motto);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_description);
        changesDivider = rootView.findViewById(R.id.v_changes);
        changesView = (TextView) rootView.findViewById(R.id.tv_changes);

        LinearLayout infoTable = (LinearLayout) rootView.findViewById(R.id.ll_infoRows);
        InfoItem[] infoItems = buildInfoItems(model);
        // Rounds up so an odd item count gets a last row with one cell; seven or eight items both
        // give four rows.
        int rowCount = (int) Math.ceil(infoItems.length / (double) this.rowCount);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        infoCells = new InfoCellHolder[infoItems.length];

        for (int i = 0; i < rowCount; i++) {
            LinearLayout infoRow = (LinearLayout) layoutInflater.inflate(R.layout.app_detail_description_info_row, infoTable, false);
            for (int j = 0; j < this.rowCount; j++) {
                // With seven items in right-to-left mode, the last row places index 6 in column 1
                // and skips column 0, whose index 7 is past the end.
                int cellIndex = cellIndex(i, j);
                if (cellIndex < infoCells.length) {
                    View infoCell = layoutInflater.inflate(R.layout.app_detail_description_info_cell, infoRow, false);
                    // The holder type follows the item type, so the size cell reads the size from
                    // the model instead of the item's null value.
                    if (infoItems[cellIndex] instanceof SizeInfoItem)
                        infoCells[cellIndex] = new SizeInfoHolder(infoCell);
                    else
                        infoCells[cellIndex] = new InfoCellHolder(infoCell);
                    infoRow.addView(infoCell);
                }
            }
            infoTable.addView(infoRow);
        }

        ViewGroup descContainer = (ViewGroup) rootView.findViewById(R.id.ll_description);
        // For an app the repository reports as not blocked, the description view is moved to
        // position 2 in its container.
        if (AppUtils.isNotBlocked((App) AppManager.get().getRepository().findById(model.getPackageName()))) {
            descContainer.removeView(descriptionView);
            descContainer.addView(descriptionView, 2);
        }
    }

    public void bind() {

        // Visibility is settled first because showText only sets the motto text when the view is
        // visible.
        if (model.getApp().hasMotto()) {
            mottoView.setVisibility(View.VISIBLE);
        } else {
            mottoView.setVisibility(View.GONE);
        }
        showText(false);

        // The items are rebuilt because the constructor does not keep them; null entries leave
        // their cell unbound.
        InfoItem[] infoItems = buildInfoItems(model);
        if (infoItems == null) return;
        for (int i = 0; i < infoCells.length; i++) {
            if (infoItems[i] != null)
                infoCells[i].bind(infoItems[i]);
        }
    }

    public void showText(boolean expanded) {
        if (mottoView.getVisibility() == View.VISIBLE)
            mottoView.setText(model.getApp().getMotto());
        descriptionView.setText(expanded ? model.getTranslatedDescription() : model.getDescription());
        ViewUtils.setTextWithVisibility(changesDivider, changesView, expanded ? model.getApp().getTranslatedChanges() : model.getApp().getChanges(), View.GONE);
    }

    // columns are mirrored in right-to-left layouts
    private int cellIndex(int row, int column) {
        // Example with two cells per row: row 1, column 0 gives 1 * 2 + 1 = 3 in right-to-left
        // mode and 2 in left-to-right mode.
        return row * rowCount + (rtl ? 1 - column : column);
    }

    /**
     * The order fixes table positions: version, update time, install count, size, developer name
     * and email when present, minimum SDK, then price, giving six to eight items. Only the email
     * cell is linkified.
     */
    private InfoItem[] buildInfoItems(DescriptionModel model) {
        List<InfoItem> items = new ArrayList<>();
        Resources r = context.getResources();

        items.add(buildVersionItem(model));
        items.add(new InfoItem(
                r.getString(R.string.updateTime),
                model.getUpdateTime()
        ));
        items.add(new InfoItem(
                r.getString(R.string.installCount),
                model.getInstallCount()
        ));
        items.add(new SizeInfoItem(
                r.getString(R.string.size)
        ));

        if (model.getDeveloper() != null) {
            if (model.getDeveloper().getName() != null) {
                items.add(new InfoItem(
                        r.getString(R.string.developer),
                        model.getDeveloper().getName()
                ));
            }
            if (model.getDeveloper().getEmail() != null) {
                items.add(new InfoItem(
                        r.getString(R.string.developerEmail),
                        model.getDeveloper().getEmail(),
                        true
                ));
            }
        }
        items.add(new InfoItem(
                r.getString(R.string.minSdk),
                AppUtils.getSdkVersion(model.getMinSdk())
        ));
        items.add(new InfoItem(
                r.getString(R.string.price),
                "" + model.getPrice().getPriceText()
        ));
        return items.toArray(new InfoItem[0]);
    }

    /**
     * Compares the model's version with the installed package, if there is one. Installed code 10
     * named 1.2 and model code 12 named 1.3 give "1.2 to 1.3", using the localized "to" string. If
     * both are named 1.2, the codes are added: "1.2(10) to 1.2(12)". With no installed package, or
     * a model code of 10 or less, the text is just the model's version name.
     */
    private InfoItem buildVersionItem(DescriptionModel model) {
        PackageInfo packageInfo;
        try {
            packageInfo = AppUtils.getPackageInfo2(model.getPackageName());
        } catch (Exception ex) {
            if (model != null)
                Logs.rlog(tag, 105, new Gson().toJson(model));
            else Logs.rlog(tag, 105, "appDetail=null ");
            throw ex;
        }
        String versionText;

        if (packageInfo == null || model.getVersionCode() <= packageInfo.versionCode)
            versionText = model.getVersionName();
        else if (model.getVersionName().equals(packageInfo.versionName))
            versionText = packageInfo.versionName + "(" + packageInfo.versionCode + ")" +
                    " " + context.getString(R.string.to) + " " +
                    model.getVersionName() + "(" + model.getVersionCode() + ")";
        else
            versionText = packageInfo.versionName + " " + context.getString(R.string.to) + " " + model.getVersionName();
        return new InfoItem(context.getString(R.string.version), versionText);
    }


    private class InfoCellHolder {
        TextView titleView, valueView;

        public InfoCellHolder(View infoCell) {
            titleView = (TextView) infoCell.findViewById(R.id.tv_title);
            valueView = (TextView) infoCell.findViewById(R.id.tv_description);
        }

        public void bind(InfoItem infoItem) {
            titleView.setText(infoItem.title);
            // The mask is reset on every bind, so a cell auto-links web, email and phone text only
            // when its item asks for it.
            if (infoItem.linkify)
                valueView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            else
                valueView.setAutoLinkMask(0);
            valueView.setText(infoItem.value);
        }
    }

    private class SizeInfoHolder extends InfoCellHolder {

        public SizeInfoHolder(View infoCell) {
            super(infoCell);
        }

        /**
         * Ignores the item's value; the size comes from the enclosing holder's model, formatted by
         * CommonUtils.
         */
        @Override
        public void bind(InfoItem infoItem) {
            titleView.setText(infoItem.title);
            String size = CommonUtils.formatFileSize(model.getSize());
            valueView.setText(size);
        }
    }

    private class InfoItem {

        String title;
        CharSequence value;
        boolean linkify;

        public InfoItem(String title, CharSequence value) {
            this(title, value, false);
        }

        public InfoItem(String title, CharSequence value, boolean linkify) {
            this.title = title;
            this.value = value;
            this.linkify = linkify;
        }

    }

    private class SizeInfoItem extends InfoItem {

        /**
         * Carries a null value because SizeInfoHolder supplies the size itself.
         */
        public SizeInfoItem(String title) {
            super(title, null);
        }

    }

}

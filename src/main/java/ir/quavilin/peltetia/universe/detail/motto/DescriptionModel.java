/*
 * Wraps a Detail and exposes the parts of it that the description screen needs, reading each value
 * from the Detail on every call rather than copying it. The nested App wraps the detail's motto
 * and returns null when there is none. As a Parcelable it writes only the Detail, and reading
 * rebuilds the wrapper around it, so App objects are always derived again from the restored
 * detail.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.os.Parcel;
import android.os.Parcelable;

import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.universe.detail.Detail;
import ir.quavilin.peltetia.universe.detail.Developer;

/**
 * What the description screen shows of an app's detail: its texts (the secondary texts are the
 * translations), the info cells and the motto with its change log.
 */
public class DescriptionModel implements Parcelable {

    /**
     * Every getter reads through this one object, so it must not be null when the getters are
     * called.
     */
    private final Detail detail;

    private DescriptionModel(Detail detail) {
        this.detail = detail;
    }

    public static DescriptionModel from(Detail detail) {
        return new DescriptionModel(detail);
    }

    public String getDescription() {
        return detail.getDescription();
    }

    public String getTranslatedDescription() {
        return detail.getDescriptionSecondary();
    }

    /**
     * Returns the same value as getTranslatedDescription, the detail's secondary description.
     */
    public String getTranslation() {
        return getTranslatedDescription();
    }

    public App getApp() {
        // A new App is made on each call; the motto may be null, and App's getters then return
        // null.
        return new App(detail.getMotto());
    }

    public String getPackageName() {
        return detail.getPackageName();
    }

    public int getVersionCode() {
        return detail.getVersionCode();
    }

    public String getVersionName() {
        return detail.getVersionName();
    }

    public String getUpdateTime() {
        return detail.getUpdateTime();
    }

    public String getInstallCount() {
        return detail.getInstallCount();
    }

    public Developer getDeveloper() {
        return detail.getDeveloper();
    }

    public int getMinSdk() {
        return detail.getMinSdkVersion();
    }

    public Offer getPrice() {
        return detail.getOffer();
    }

    public long getSize() {
        return detail.getTotalSize();
    }

    /**
     * The motto of the app and its change log, with the log's translation.
     */
    public static class App {
        private final MottoView.Motto motto;

        App(MottoView.Motto motto) {
            this.motto = motto;
        }

        public boolean hasMotto() {
            // True only when the motto object exists and its motto text is not null.
            return motto != null && motto.getMotto() != null;
        }

        public String getMotto() {
            return motto == null ? null : motto.getMotto();
        }

        public CharSequence getChanges() {
            return motto == null ? null : motto.getChangesText();
        }

        public CharSequence getTranslatedChanges() {
            return motto == null ? null : motto.getChangesSecondaryText();
        }

        public String getTranslation() {
            // Unlike getTranslatedChanges, this returns the raw secondary changes string, not its
            // text form.
            return motto == null ? null : motto.getChangesSecondary();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(detail, flags);
    }

    public static final Creator<DescriptionModel> CREATOR = new Creator<DescriptionModel>() {
        @Override
        public DescriptionModel createFromParcel(Parcel in) {
            // The Detail is read with its own class's loader, mirroring writeParcelable in
            // writeToParcel.
            return new DescriptionModel(in.readParcelable(Detail.class.getClassLoader()));
        }

        @Override
        public DescriptionModel[] newArray(int size) {
            return new DescriptionModel[size];
        }
    };
}

/*
 * Describes a downloadable file by url, size, file name and checksum. Gson reads it using short
 * keys. The protected Parcel constructor reads the fields in the same order writeToParcel writes
 * them. url is the only field that can change after construction. equals compares every field with
 * null handling, while hashCode mixes only url and size.
 */
package ir.quavilin.peltetia.appr.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file of an app on the server (apk, patch or additional data file).
 */
public class RemoteFile implements Parcelable, Serializable {

    @SerializedName(value = "u") private String url;
    @SerializedName(value = "s") private long size;
    @SerializedName(value = "n") private String fileName;
    @SerializedName(value = "h") private String checksum;

    public RemoteFile(String url, long size, String fileName, String checksum) {
        this.url = url;
        this.size = size;
        this.fileName = fileName;
        this.checksum = checksum;
    }

    protected RemoteFile(Parcel in) {
        // The reads have to stay in writeToParcel's order: url, size, fileName, checksum.
        this(in.readString(), in.readLong(), in.readString(), in.readString());
    }

    public String getUrl() {
        return url;
    }

    /**
     * Changing url changes hashCode, so a file already used as a key in a hash set or map would no
     * longer be found after this call.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public String getFileName() {
        return fileName;
    }

    public String getChecksum() {
        return checksum;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RemoteFile)) return false;
        RemoteFile that = (RemoteFile) o;
        return size == that.size && eq(url, that.url) && eq(fileName, that.fileName)
                && eq(checksum, that.checksum);
    }

    private static boolean eq(Object a, Object b) {
        // Two nulls count as equal, and a null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // A null url contributes 0; for example, null url with size 10 hashes to 10.
        return (url == null ? 0 : url.hashCode()) * 31 + (int) size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(fileName);
        dest.writeString(checksum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteFile> CREATOR = new Creator<RemoteFile>() {
        @Override
        public RemoteFile createFromParcel(Parcel in) {
            return new RemoteFile(in);
        }

        @Override
        public RemoteFile[] newArray(int size) {
            return new RemoteFile[size];
        }
    };
}

/*
 * Carries a pair of paging cursors that Gson reads from the JSON keys "s" and "n". The pair can
 * also be passed between Android components as a Parcel. Only the next cursor has a getter.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Pagination implements Parcelable {

    @SerializedName("s")
    private String start;
    @SerializedName("n")
    private String next;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps start and next.
     */
    protected Pagination(Parcel in) {
        start = in.readString();
        next = in.readString();
    }

    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel in) {
            return new Pagination(in);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };

    public String getNext() {
        return next;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start);
        dest.writeString(next);
    }
}

/*
 * Parcelable holder for a loading state and its title, message and hint texts, used to carry them
 * through a saved-instance Bundle.
 */
package ir.peltetia.smartloading.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import ir.peltetia.smartloading.LoadingState;

class DialogState implements Parcelable {
    LoadingState state;
    String title;
    String message;
    String hint;

    protected DialogState(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. The state is stored as its
        // enum ordinal, so ordinal 2 comes back as LoadingState.values()[2], and reordering the
        // enum's constants changes what stored values mean.
        state = LoadingState.values()[in.readInt()];
        title = in.readString();
        message = in.readString();
        hint = in.readString();
    }

    public DialogState() {
    }

    public DialogState(LoadingState state, String title, String msg, String hint) {
        this.state = state;
        this.title = title;
        this.message = msg;
        this.hint = hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // state must be non-null here, because its ordinal is taken.
        dest.writeInt(state.ordinal());
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(hint);
    }

    public static final Creator<DialogState> CREATOR = new Creator<DialogState>() {
        @Override
        public DialogState createFromParcel(Parcel source) {
            return new DialogState(source);
        }

        @Override
        public DialogState[] newArray(int size) {
            return new DialogState[size];
        }
    };
}

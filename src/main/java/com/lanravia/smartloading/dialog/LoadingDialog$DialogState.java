/*
 * Parcelable snapshot of a loading dialog's state, title, message and button text, which
 * LoadingDialog saves under "stateDialog" and reads back when it rebuilds the dialog.
 */
package com.lanravia.smartloading.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.smartloading.ILoading$LoadingState;

class LoadingDialog$DialogState implements Parcelable {


        public static final Creator<LoadingDialog$DialogState> CREATOR = new Creator<LoadingDialog$DialogState>() {
            @Override
            public LoadingDialog$DialogState createFromParcel(Parcel in) {
                return new LoadingDialog$DialogState(in);
            }

            @Override
            public LoadingDialog$DialogState[] newArray(int size) {
                return new LoadingDialog$DialogState[size];
            }
        };
        ILoading$LoadingState state;
        String title;
        String message;
        String buttonText;

        public LoadingDialog$DialogState() {
        }

        public LoadingDialog$DialogState(ILoading$LoadingState state, String title, String message, String buttonText) {
            this.state = state;
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }

        protected LoadingDialog$DialogState(Parcel in) {
            // The read order must match writeToParcel(): state ordinal, then title, message and
            // button text. Because the state is kept as an ordinal, reordering the
            // ILoading$LoadingState constants changes what saved parcels decode to.
            state = ILoading$LoadingState.values()[in.readInt()];
            title = in.readString();
            message = in.readString();
            buttonText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // state must be non-null here, or ordinal() throws NullPointerException; the
            // no-argument constructor leaves it null.
            dest.writeInt(state.ordinal());
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(buttonText);
        }

    }

/*
 * Parcelable wrapper that exposes a held Android view through a getter.
 */
package com.lanravia.universe.commons.animation;

import android.os.Parcelable;
import android.view.View;

public abstract class StartView implements Parcelable {
    private View view;

    public View getView() {
        return view;
    }
}

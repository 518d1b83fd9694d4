/*
 * Concrete Parcelable form of BasicDialog. It carries the common element fields plus content,
 * positive and negative texts, background image and color, cover image and a close-positive
 * switch. writeToParcel writes them in constructor order and the CREATOR's reader must match field
 * for field, so any added or reordered property has to change both sides.
 */
package com.lanravia.universe.dialog.basicdialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_BasicDialog extends $AutoValue_BasicDialog {
    public static final Parcelable.Creator<AutoValue_BasicDialog> CREATOR
            = new BasicDialogCreator();

    AutoValue_BasicDialog(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Element content,
            Text positiveText,
            Text negativeText,
            Image background,
            Color backColor,
            Image cover,
            Boolean closePositive) {
        super(atom, id, events, target, flags, options, content, positiveText, negativeText, background, backColor, cover, closePositive);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(getAtom(), flags);
        // The id uses an int marker: 1 for null, or 0 followed by the string.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
 dest.writeParcelable(getTarget(), flags);
                dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
 // Dialog-specific objects go through writeParcelable, which records each class so the reader can
 // rebuild it, including null.
 dest.writeParcelable(getContent(), flags);
 dest.writeParcelable(getPositiveText(), flags);
 dest.writeParcelable(getNegativeText(), flags);
 dest.writeParcelable(getBackground(), flags);
 dest.writeParcelable(getBackColor(), flags);
 dest.writeParcelable(getCover(), flags);
        // The nullable Boolean takes two ints when present: marker 0, then 1 for true or 0 for
        // false. Null is the single marker 1, so true becomes 0,1 and false becomes 0,0.
        if (getClosePositive() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getClosePositive() ? 1 : 0);
        }
            }

    @Override
    public int describeContents() {
        return 0;
    }

      }

/*
 * Holds a notification's id, title and optional description as immutable values. It rejects a
 * missing id or title at construction and gives value equality, hashing and a readable string over
 * all three fields. The getters carry Gson names, so JSON uses the short keys "i", "tt" and "d"
 * and also accepts the long names.
 */
package com.peltetia.lib.smartnotification.smart;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_SmartNotification
extends SmartNotification {
    private final String id;
    private final String title;
    private final String description;

    /**
     * id and title must be non-null, or a NullPointerException names the field; description may be
     * null.
     */
    $$AutoValue_SmartNotification(String id, String title, String description) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.description = description;
    }

    @SerializedName(value="i", alternate="id")
    @Override
    public String getId() {
        return this.id;
    }

    @SerializedName(value="tt", alternate="title")
    @Override
    public String getTitle() {
        return this.title;
    }

    @SerializedName(value="d", alternate="description")
    @Override
    public String getDescription() {
        return this.description;
    }

    public String toString() {
        return "SmartNotification{id=" + this.id + ", title=" + this.title + ", description=" + this.description + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean bl;
        if (o == this) {
            return true;
        }
        if (o instanceof SmartNotification) {
            SmartNotification that = (SmartNotification)o;
            // Compares through the other object's getters, so any SmartNotification with equal
            // fields matches; a null description equals only another null description.
            bl = this.id.equals(that.getId()) && this.title.equals(that.getTitle()) && (this.description == null ? that.getDescription() == null : this.description.equals(that.getDescription()));
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing the
        // field's hash, with 0 standing for a null description, so equal objects hash alike.
        int h = 1;
        h = h * 1000003 ^ this.id.hashCode();
        h = h * 1000003 ^ this.title.hashCode();
        h = h * 1000003 ^ (this.description == null ? 0 : this.description.hashCode());
        return h;
    }
}

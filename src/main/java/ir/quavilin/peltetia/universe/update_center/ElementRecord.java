/*
 * Room entity for one row of ObservableElements: an elementId key and the element's JSON text,
 * kept exactly as given. Both fields are final, so a changed element is stored as a new record,
 * and getData and json return the same string.
 */
package ir.quavilin.peltetia.universe.update_center;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One stored element: its id and its JSON.
 */
@Entity(tableName = "ObservableElements")
public class ElementRecord {

    /**
     * Being the primary key, this makes ElementDao.insert overwrite the earlier row with the same
     * id.
     */
    @PrimaryKey
    @NonNull
    private final String elementId;

    @NonNull
    private final String data;

    public ElementRecord(@NonNull String elementId, @NonNull String data) {
        this.elementId = elementId;
        this.data = data;
    }

    public String getElementId() {
        return elementId;
    }

    public String getData() {
        return data;
    }

    public String json() {
        return data;
    }
}

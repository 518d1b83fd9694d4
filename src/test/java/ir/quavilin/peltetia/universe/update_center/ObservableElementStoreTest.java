package ir.quavilin.peltetia.universe.update_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.arch.persistence.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableElementStoreTest {

    @Test
    public void aStoredElementIsReadBackAndANewerCopyReplacesIt() {
        ObservableElementDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                ObservableElementDataBase.class).allowMainThreadQueries().build();
        ElementDao dao = db.getElementDao();

        assertNull(dao.getElement("badge"));
        dao.insert(new ElementRecord("badge", "{\"tx\":\"3\"}"));
        dao.insert(new ElementRecord("badge", "{\"tx\":\"4\"}"));

        assertEquals("{\"tx\":\"4\"}", dao.getElement("badge").json());
        dao.deleteAll();
        assertNull(dao.getElement("badge"));
        db.close();
    }
}

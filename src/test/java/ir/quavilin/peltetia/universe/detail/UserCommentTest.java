/*
 * Round-trips a UserComment through a Gson built with the universe library's registrations plus
 * the project's type adapter factory, then checks that the version code and rate come back
 * unchanged.
 */
package ir.quavilin.peltetia.universe.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.Universe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.peltetia.common.TypeAdapterFactoryProvider;
import ir.quavilin.peltetia.universe.detail.comment.UserComment;

/** The user's own comment on the detail page keeps its rate and version code when stored and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCommentTest {

    @Test
    public void userCommentKeepsItsVersionCodeUnderV() {
        // One Gson instance does both the writing and the reading, so the round trip uses a single
        // set of adapters.
        Gson gson = Universe.registerGson(new GsonBuilder())
                .registerTypeAdapterFactory(TypeAdapterFactoryProvider.createFactory()).create();
        // Version code 107 and rate 4 are distinct values, so a swap between the two fields would
        // fail.
        UserComment comment = UserComment.builder().setRate(4).setVersionCode(107).setBody("fine").setAwaitingAudit(false).build();

        String json = gson.toJson(comment, UserComment.class);
        UserComment back = gson.fromJson(json, UserComment.class);

        // The written JSON is the failure message, showing the field names actually written.
        assertEquals(json, 107, back.getVersionCode());
        assertEquals(json, 4, back.getRate());
    }
}

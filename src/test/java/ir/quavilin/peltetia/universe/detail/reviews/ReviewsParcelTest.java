/*
 * Passes a ReviewsView.Reviews holding one review item through a Parcel and checks that its id and
 * items come back unchanged.
 */
package ir.quavilin.peltetia.universe.detail.reviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The detail page's reviews row goes into saved state as a parcel, and comes back with its review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewsParcelTest {

    @Test
    public void reviewsWithAReviewComeBackFromAParcel() {
        Gson gson = new Gson();
        List<ReviewView.ReviewItem> items = new ArrayList<>();
        // Gson fills the item from the short JSON keys "t", "i" and "u", so the test needs no
        // ReviewItem constructor.
        items.add(gson.fromJson("{\"t\":\"Chess rated 4.5\",\"i\":\"icons/chess.png\",\"u\":\"market://comments\"}", ReviewView.ReviewItem.class));
        ReviewsView.Reviews reviews = ReviewsView.Reviews.create(items).build();

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(reviews, 0);
        // Rewinds before reading. Otherwise the read would start after the written data.
        parcel.setDataPosition(0);
        ReviewsView.Reviews read = parcel.readParcelable(ReviewsView.Reviews.class.getClassLoader());
        parcel.recycle();

        assertEquals(reviews.getId(), read.getId());
        // Items are compared as Gson JSON, which needs no equals on ReviewItem: both lists must
        // serialize to the same text.
        assertEquals(gson.toJson(items), gson.toJson(read.getReviews()));
    }
}

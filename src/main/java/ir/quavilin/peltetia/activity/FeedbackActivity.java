/*
 * Reuses the contact form screen for feedback. It retitles the toolbar after the parent's setup
 * and sends the submitted subject and body with the FEEDBACK source instead of CONTACT.
 */
package ir.quavilin.peltetia.activity;

import android.os.Bundle;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.dialog.ScreenTracker;
import ir.quavilin.peltetia.tracking.EventSource;
import ir.quavilin.peltetia.tracking.EventTracker;

public class FeedbackActivity
        extends ContactUsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle(R.string.feedback);

    }

    @Override
    public void onSubmit() {
        ScreenTracker.track(getSupportFragmentManager());
        EventTracker.getInstance().send(this.presenter.getSubject(), this.presenter.getBody(),
                EventSource.FEEDBACK);
    }

}

/*
 * Hosts a contact form. onCreate builds a ContactForm on the contact_us root view, with this
 * activity as its callback. When the form reports a submit, onSubmit tracks the screen and sends
 * the form's subject and body as a CONTACT event. A positive click on the dialog matched as
 * "ContactUsDialog" closes the activity.
 */
package ir.quavilin.peltetia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import ir.peltetia.common.AppFragment;
import ir.peltetia.smartloading.dialog.DialogButton;
import ir.peltetia.smartloading.dialog.DialogEvent;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.contact.ContactCallback;
import ir.quavilin.peltetia.contact.ContactForm;
import ir.quavilin.peltetia.core.activity.BaseActivity;
import ir.quavilin.peltetia.dialog.ScreenTracker;
import ir.quavilin.peltetia.tracking.EventSource;
import ir.quavilin.peltetia.tracking.EventTracker;

public class ContactUsActivity
        extends BaseActivity
        implements ContactCallback {

    /**
     * Left package-private so FeedbackActivity can read the subject and body. It is only set in
     * onCreate, so onSubmit depends on onCreate having run first.
     */
    ContactForm presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setBackButtonEnabled(true);
        getToolbar().setTitle(R.string.contactUs);

        // The form is bound to the root view found in the inflated contact_us layout, so the
        // content view must exist before this line.
        this.presenter = new ContactForm(findViewById(R.id.v_rootContactUs), this);
        this.presenter.init(null);
    }

    @Override
    public AppFragment getContentFragment() {
        return null;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.contact_us, null);
    }

    @Override
    public void onSubmit() {
        ScreenTracker.track(getSupportFragmentManager());
        EventTracker.getInstance().send(presenter.getSubject(), presenter.getBody(),
                EventSource.CONTACT);
    }

    @Override
    public void onEvent(DialogEvent event) {
        // The base class sees every dialog event first. Only the matching dialog is handled here.
        super.onEvent(event);
        if(event.matches("ContactUsDialog", false)){
            // Only the positive button closes the screen; any other button leaves the form open.
            if(event.button == DialogButton.ON_CLICK_POS) {
                finish();
            }
        }
    }
}

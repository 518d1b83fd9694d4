/*
 * Sends analytics through the Answers SDK. logContentView and logSubContentView report a Target
 * straight away. createEvent only builds a CustomEvent from an Event name and attribute pairs,
 * leaving the caller to log it. All logging goes through one Answers instance that is fetched
 * lazily.
 */
package ir.quavilin.peltetia.core.util;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

import ir.quavilin.peltetia.core.model.Target;

public class Analytics {
    private static Answers answers;

    public enum Event {
        NOTIFICATION_DIALOG,
        SMS_NOTIFICATION_CONFIRM_CLICK,
        SMS_DESCRIPTION_DIALOG,
        SMS_DESCRIPTION_DIALOG_CANCELED,
        SMS_CONFIRM_DIALOG,
        SMS_SENT,
        SMS_CONFIRM_DENIED
    }

    public static void logContentView(Target target, String extra) {
        ContentViewEvent event = new ContentViewEvent();
        event.b(extra);
        event.c(target.type.name());
        event.a(target.toString());
        getAnswers().logContentView(event);
    }

    public static void logSubContentView(Target target, String extra) {
        // Reports the same three values as logContentView, but as attributes of a custom event.
        CustomEvent event = new CustomEvent("Sub Content View");
        event.putCustomAttribute("Content Name", extra);
        event.putCustomAttribute("Content Type", target.type.toString());
        event.putCustomAttribute("Content Id", target.toString());
        getAnswers().logCustom(event);
    }

    public static CustomEvent createEvent(Event event, String... options) {
        CustomEvent customEvent = new CustomEvent(event.name());

        // options are consecutive key/value pairs
        if (options != null) {
            // For example, ("screen", "home", "step", "2") adds screen=home and step=2. An odd
            // count makes the last key read past the end of the array and throw, while a null
            // array adds nothing.
            for (int i = 0; i < options.length; i += 2) {
                customEvent.putCustomAttribute(options[i], options[i + 1]);
            }
        }
        return customEvent;
    }

    private static Answers getAnswers() {
        // Fetched on first use rather than when the class loads.
        if (answers == null) {
            answers = Answers.getInstance();
        }
        return answers;
    }
}

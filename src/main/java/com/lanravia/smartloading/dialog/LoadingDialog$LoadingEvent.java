/*
 * Tagged event whose type is a LoadingDialog$LoadingEvent$Event stored as its ordinal. Static
 * helpers post one event of each kind for a given dialog tag, and getEventType() maps the stored
 * number back to the constant.
 */
package com.lanravia.smartloading.dialog;

public class LoadingDialog$LoadingEvent extends com.lanravia.nargeel.smartutils.TaggedEvent {

        public LoadingDialog$LoadingEvent(LoadingDialog$LoadingEvent$Event event, String tag, Object important) {
            super(event.ordinal(), tag, important);
        }

        public static void post(LoadingDialog$LoadingEvent$Event event, String tag, Object params) {
            post(new LoadingDialog$LoadingEvent(event, tag, params));
        }

        public static void startLoading(String tag) {
            post(LoadingDialog$LoadingEvent$Event.START_LOADING, tag, null);
        }

        public static void stopLoading(String tag) {
            post(LoadingDialog$LoadingEvent$Event.STOP_LOADING, tag, null);
        }

        /**
         * The message object becomes the event data, which LoadingDialog casts to LoadingMessage
         * when it handles MESSAGE.
         */
        public static void postMessage(String tag, LoadingMessage messageObject) {
            post(LoadingDialog$LoadingEvent$Event.MESSAGE, tag, messageObject);
        }

        public static void dismiss(String tag) {
            post(LoadingDialog$LoadingEvent$Event.DISMISS, tag, null);
        }

        public LoadingDialog$LoadingEvent$Event getEventType() {
            return LoadingDialog$LoadingEvent$Event.values()[getType()];
        }
    }

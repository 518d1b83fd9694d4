/*
 * Carries an int code, a string tag and optional data objects through EventBus.
 */
package com.peltetia.lib.smartutils;

import org.greenrobot.eventbus.EventBus;

public class EventMessage {
    private int code;
    private String tag;
    private Object[] data;

    public EventMessage(int code, String tag, Object... data) {
        this.code = code;
        this.tag = tag;
        this.data = data;
    }


    /**
     * The static post and postTo send plainly, while the instance post and postOn send sticky, so
     * the bus keeps the last such message for later subscribers.
     */
    public static void post(EventMessage message) {
        postTo(EventBus.getDefault(), message);
    }

    public static void postTo(EventBus bus, EventMessage message) {
        // postTo posts plainly; postOn posts sticky
        bus.post(message);
    }


    public boolean isTag(String tag) {
        return matchesTag(tag, false);
    }


    public boolean matchesTag(String tag, boolean autoPost) {
        // This message's tag must be non-null; a match with autoPost true reposts this message as
        // sticky on the default bus.
        final boolean isTag = this.tag.equals(tag);
        if (isTag && autoPost) post();
        return isTag;
    }


    public void post() {
        postOn(EventBus.getDefault());
    }

    public void postOn(EventBus bus) {
        bus.postSticky(this);
    }


    public int getCode() {
        return code;
    }

    public Object getFirstData() {
        // Returns null when no data was given.
        return data.length == 0 ? null : data[0];
    }
}

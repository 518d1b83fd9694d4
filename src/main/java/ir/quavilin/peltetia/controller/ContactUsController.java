/*
 * Holds a singleton that wraps a title, content and type into a message for a contact service, and
 * forwards flush calls to that service.
 */
package ir.quavilin.peltetia.controller;

public class ContactUsController {
    private static ContactUsController instance = null;

    /**
     * Returns null until create() has run, and each later create() call replaces the instance.
     */
    public static ContactUsController getInstance() {
        return instance;
    }

    private ContactUsService api = new ContactUsService();

    private ContactUsController() {
        // empty constructor
    }

    public static ContactUsController create() {
        instance = new ContactUsController();
        return instance;
    }

    public void send(String title, String content, Type type) {
        api.send(new ContactUsMessage(title, content, type));
    }

    public void flush() {
        api.flush();
    }


    public enum Type {
        CONTACT,
        FEEDBACK
    }
}

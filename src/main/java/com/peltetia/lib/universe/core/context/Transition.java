/*
 * Base for actions that need a host; register and unregister pass this object to
 * ContextDispatcher, which calls onAttach and onDetach.
 */
package com.peltetia.lib.universe.core.context;

public abstract class Transition {
    public abstract void onAttach(TransitionTarget host);
    public abstract void onDetach(TransitionTarget host);

    public void register() {
        ContextDispatcher.register(this);
    }

    public void unregister() {
        ContextDispatcher.unregister(this);
    }
}

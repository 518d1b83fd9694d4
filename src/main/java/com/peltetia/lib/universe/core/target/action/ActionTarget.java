/*
 * Runs the action for an element when a view is clicked. perform() first dispatches the element's
 * click events. It then offers the element to each registered listener, then to the action
 * registered under the id of the element's atom, and finally to this target's own handle; the
 * first handler that returns true ends the chain. The action table and the listener list are
 * static, so all ActionTargets share them. Four built-in actions are installed when the class
 * loads.
 */
package com.peltetia.lib.universe.core.target.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.peltetia.lib.analytics.core.EventDispatcher;
import com.peltetia.lib.analytics.core.Trigger;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.context.IntentLauncher;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.TitleElement;
import com.peltetia.lib.universe.core.element.common.UrlElement;
import com.peltetia.lib.universe.core.misc.SelfUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract  class ActionTarget implements View.OnClickListener {

    /**
     * Maps an atom id to the provider that builds its target; keys compare exactly, including
     * case.
     */
    private static Map<String, Universe.NavigatorProvider> actions = new HashMap<>();

    /**
     * Consulted in insertion order before any registered action; the class offers no way to remove
     * one.
     */
    private static List<ActionTarget> listeners = new ArrayList<>();

    /**
     * May be null. perform then skips the click events and the action lookup but still asks the
     * listeners and handle.
     */
    private Element element;

    static {
        actions.put("Http", new HttpFactory());
        actions.put("Share", new ShareFactory());
        actions.put("Toast", new ToastFactory());
        actions.put("SelfUpdate", new SelfUpdateFactory());

    }

    public ActionTarget(Element target) {
        this.element = target;
    }

    public static void register(String id, Universe.NavigatorProvider actionCreator) {
        // Registering an id that already exists, such as Http, replaces the built-in provider.
        actions.put(id, actionCreator);
    }

    public static void addListener(ActionTarget navigator) {
        listeners.add(navigator);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the boolean result of perform is dropped.
        perform();
    }

    public final boolean perform() {


        if (element != null) {
            //dispatch click event
            EventDispatcher.dispatch(element.getEvents(), Trigger.CLICK);
        }

        //first give listeners a chance to handle
        for (ActionTarget listener : listeners) {
            if (listener.handle(element)) {
                return true;
            }
        }

        //find proper action
        if (element != null) {
            Atom atom = element.getAtom();
            Set<String> strings = actions.keySet();
            // Scanning the keys with equals finds at most one entry, the same one a direct get by
            // the atom id would return.
            for (String string : strings) {
                if (string.equals(atom.getId())) {
                    // The resolved target is asked about the same element; if it declines, perform
                    // goes on to its own handle.
                    if (actions.get(string).resolve(element).handle(element)) {
                        return true;
                    }
                }
            }
        }
        // Fallback when no listener or registered action took the element; its result becomes
        // perform's result.
        return handle(getElement());
    }

    /**
     * Returns true when the element was consumed. When this target acts as a listener, false lets
     * the chain move on.
     */
    protected abstract boolean handle(Element element);

    public Element getElement() {
        return element;
    }


    private static class SelfUpdateFactory extends Universe.NavigatorProvider {
        @Override
        protected ActionTarget createTarget(Element element) {
            ActionTarget Target = SelfUpdate.toTarget(element);
            // Without a self-update target, a target that declines every element is returned in
            // place of null.
            if (Target == null)
                return new ActionTarget(element) {
                    @Override
                    protected boolean handle(Element element) {
                        return false;
                    }
                };
            else
                return Target;
        }
    }

    private static class ToastFactory extends Universe.NavigatorProvider {
        @Override
        public ActionTarget createTarget(Element element) {
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {
                    if (element == null) {
                        return false;
                    } else {
                        // Only a TitleElement has a title to show; any other element is declined.
                        if (element instanceof TitleElement) {
                            TitleElement titleElement = (TitleElement) element;
                            Toast.makeText(Universe.get().getContext(), titleElement.getTitle(), Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            return false;
                        }
                    }

                }
            };
        }
    }

    private static class ShareFactory extends Universe.NavigatorProvider {
        @Override
        public ActionTarget createTarget(Element element) {
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {
                    if (!(element instanceof UrlElement)) {
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // Only URL elements can be shared. Any other element is declined above.
                        intent.putExtra(Intent.EXTRA_TEXT, ((UrlElement) element).getUrl());
                        intent.setType("text/plain");
                        // The intent is handed to IntentLauncher rather than started here, and the
                        // action counts as handled once it is registered.
                        new IntentLauncher(intent).register();
                        return true;
                    }
                }
            };
        }
    }

    private static class HttpFactory extends Universe.NavigatorProvider {
        @Override
        public ActionTarget createTarget(Element element) {
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {
                    if (!(element instanceof UrlElement)) {
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Only URL elements are opened, as in the share action.
                        intent.setData(Uri.parse(((UrlElement) element).getUrl()));
                        new IntentLauncher(intent).register();
                        return true;
                    }
                }
            };
        }
    }






}

/*
 * Singleton module that hands six parsable atoms and a Gson adapter factory to the core framework.
 * Each atom is built with the CreatorAtom builder from an id plus optional creators, then paired
 * with an element class through ParsableAtom. Only the NetworkElement and Option atoms carry
 * creators; the other four have just an id and use BasicElement. The static block runs once, when
 * the class loads. It registers action-target factories under the ids "CloseApp", "Close" and
 * "NoOperation", which match three of the atom ids, and adds one listener.
 */
package com.peltetia.lib.universe.conductor.atom;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.conductor.action.ActivityCloser;
import com.peltetia.lib.universe.conductor.action.ControllerTransition;
import com.peltetia.lib.universe.conductor.fetch.ElementController;
import com.peltetia.lib.universe.conductor.fetch.ErrorMapper;
import com.peltetia.lib.universe.conductor.option.OptionBinder;
import com.peltetia.lib.universe.conductor.option.Option;
import com.peltetia.lib.universe.conductor.inflation.factory.ControllerFactory;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.binder.ViewBinder;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.ElementKeys;
import com.peltetia.lib.universe.core.element.common.BasicElement;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.target.action.ActionTarget;
import com.peltetia.lib.universe.core.view.ViewHolder;

public class AtomRegistry extends Module {

    /**
     * Static initializers run in textual order, so this instance exists before the registrations
     * in the static block below run.
     */
    private static AtomRegistry instance = new AtomRegistry();

    static {

        // These keys equal the ids set in createCloseAppAtom, createCloseAtom and createNoOpAtom;
        // keep both sides in step if either is renamed.
        ActionTarget.register("CloseApp", new CloseAppTargetFactory());
        ActionTarget.register("Close", new CloseTargetFactory());
        ActionTarget.register("NoOperation", new NoOpTargetFactory());

        // The listener is built with no element; its handle method acts only on the element it is
        // passed.
        ActionTarget.addListener(new ElementTargetHandler(null));

    }

    public static AtomRegistry getInstance() {
        return instance;
    }

    private static ErrorMapper menuConfig;

    public static ErrorMapper getMenuConfig() {
        return menuConfig;
    }

    private AtomRegistry() {
    }

    @Override
    public void registerAdapters(GsonBuilder gson) {
        // TypeAdapterFactories.create returns a GsonAdapterFactory, which supplies adapters for
        // MenuItem and Option types and declines every other type.
        gson.registerTypeAdapterFactory(TypeAdapterFactories.create());
    }

    @Override
    public Atom[] getAtoms() {
        // Six atoms. NoOperation, Close, CloseApp and MenuItem have no creators and are paired
        // with BasicElement.
        return new Atom[] {
                createNetworkAtom(),
                createNoOpAtom(),
                createCloseAtom(),
                createCloseAppAtom(),
                createOptionAtom(),
                createMenuItemAtom(),
        };
    }

    private Atom createNetworkAtom() {

        // The single creator turns a parsed NetworkElement into an ElementController that wraps
        // it.
        CreatorAtom atom = CreatorAtom.builder()

                .setId("NetworkElement")

                .addCreator(new ControllerFactory<NetworkElement>() {

                    @Override
                    public Controller createController(NetworkElement element) {
                        return new ElementController<>(element);
                    }
                })
                .buildWithCreators();

        // The atom is paired with NetworkElement.Basic, not with the NetworkElement type that the
        // creator's generic parameter names.
        return ParsableAtom.create(atom, NetworkElement.Basic.class);
    }

    private Atom createOptionAtom() {

        // Both creators refer to the same nr_menu_item_icon layout: LayoutIdBinding carries the
        // layout id, and the ViewBinder turns a view into a ViewHolder through
        // OptionBinder.create.
        CreatorAtom atom = CreatorAtom.builder()

                .setId("Option")

                .addCreator(new LayoutIdBinding(R.layout.nr_menu_item_icon))

                .addCreator(new ViewBinder(R.layout.nr_menu_item_icon) {
                    @Override
                    public ViewHolder bindFromView(View view) {
                        return OptionBinder.create(view);
                    }
                })

                .buildWithCreators();

        return ParsableAtom.create(atom, Option.class);
    }

    /**
     * Starts a ControllerTransition when the handled element has the CLOSE_APP flag, and reports
     * false in every case.
     */
    private static class ElementTargetHandler extends ActionTarget {

        public ElementTargetHandler(Element element) {
            super(element);
        }

        @Override
        protected boolean handle(Element element) {

            // A null element is skipped before its flags are read.
            if (element != null && element.getFlags().contains2(ElementKeys.CLOSE_APP)) {
                ControllerTransition.start();
            }

            return false;
        }
    }

    private Atom createNoOpAtom() {

        CreatorAtom atom = CreatorAtom.builder()

                .setId("NoOperation")

                .buildWithCreators();

        return ParsableAtom.create(atom, BasicElement.class);
    }

    private Atom createCloseAtom() {

        CreatorAtom atom = CreatorAtom.builder()

                .setId("Close")

                .buildWithCreators();

        return ParsableAtom.create(atom, BasicElement.class);
    }

    private static class CloseTargetFactory extends Universe.NavigatorProvider {

        @Override
        protected ActionTarget createTarget(Element element) {
            // Starts a transition and then looks up the target named by element.getTarget(). When
            // that target exists, its perform() result is returned; a null element or a missing
            // target returns true.
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {

                    ControllerTransition.start();

                    if (element != null) {
                        ActionTarget parent = Universe.getTarget(element.getTarget());
                        if (parent != null) {
                            return parent.perform();
                        }
                    }
                    return true;
                }
            };
        }
    }

    private static class NoOpTargetFactory extends Universe.NavigatorProvider {

        @Override
        protected ActionTarget createTarget(Element element) {
            // Does nothing and reports true.
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {
                    return true;
                }
            };
        }
    }

    private static class CloseAppTargetFactory extends Universe.NavigatorProvider {

        @Override
        protected ActionTarget createTarget(Element element) {
            // Registers a new ActivityCloser and reports true.
            return new ActionTarget(element) {
                @Override
                protected boolean handle(Element element) {
                    new ActivityCloser().register();
                    return true;
                }
            };
        }
    }

    private Atom createCloseAppAtom() {

        CreatorAtom atom = CreatorAtom.builder()

                .setId("CloseApp")

                .buildWithCreators();

        return ParsableAtom.create(atom, BasicElement.class);
    }

    private Atom createMenuItemAtom() {

        // Like the other id-only atoms, MenuItem is parsed as BasicElement.
        CreatorAtom atom = CreatorAtom.builder()

                .setId("MenuItem")

                .buildWithCreators();

        return ParsableAtom.create(atom, BasicElement.class);
    }
}

/*
 * Registers the list element types with the framework. It contributes a Gson type adapter factory
 * for their JSON form, names the atom registry as a dependency and supplies six atoms. Each atom
 * pairs a string id with a layout-id binding and a creator that turns an inflated view into a
 * holder, or an element into a controller. ParsableAtom wraps each one together with the element
 * class its JSON parses into.
 */
package com.peltetia.lib.universe.list.registry;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.binder.ViewBinder;
import com.peltetia.lib.universe.core.binding.binder.LayoutBinder;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.conductor.inflation.factory.ControllerFactory;
import com.peltetia.lib.universe.conductor.atom.AtomRegistry;
import com.peltetia.lib.universe.list.BasicListElement;
import com.peltetia.lib.universe.list.ListBinder;
import com.peltetia.lib.universe.list.ListIds;
import com.peltetia.lib.universe.list.floatinglist.FloatingList;
import com.peltetia.lib.universe.list.floatinglist.FloatingListBinder;
import com.peltetia.lib.universe.list.lazyload.LoadingFooter;
import com.peltetia.lib.universe.list.lazyload.LoadingFooterBinder;
import com.peltetia.lib.universe.list.listbackground.ListBackground;
import com.peltetia.lib.universe.list.listbackground.ListBackgroundBinder;
import com.peltetia.lib.universe.list.network.NetworkListController;
import com.peltetia.lib.universe.list.weightlist.WeightList;
import com.peltetia.lib.universe.list.weightlist.WeightListBinder;

public class ListModule extends Module {

    /**
     * Created on the first getInstance call and reused after that; the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    private static ListModule instance;

    public static ListModule getInstance() {
        if (instance == null) instance = new ListModule();

        return instance;
    }

    private ListModule() {
    }

    @Override
    public void registerAdapters(GsonBuilder builder) {
        // Adds one factory covering BasicListElement, FloatingList, ListBackground, Pagination and
        // WeightList. Types it does not know are left to Gson's other factories.
        builder.registerTypeAdapterFactory(ListTypeAdapterProvider.create());
    }

    @Override
    public Module[] getDependencies() {
        // Returns the AtomRegistry singleton as the one module this module depends on.
        return new Module[]{AtomRegistry.getInstance()};
    }

    @Override
    public Atom[] getAtoms() {
        // Each call builds new atom objects and a new array rather than reusing earlier ones.
        return new Atom[]{
                createLoadingFooterAtom(),
                createListAtom(),
                createNetworkListAtom(),
                createFloatingListAtom(),
                createListBackgroundAtom(),
                createWeightListAtom()
        };
    }

    /**
     * Uses one layout resource for both the LayoutIdBinding and the ViewBinder. bindFromView hands
     * the inflated view to ListBinder, and JSON for this atom parses into BasicListElement.
     */
    private Atom createListAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("List"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.uv_list))
                .addCreator(new ViewBinder(ListIds.Layout.uv_list) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return ListBinder.create(view);
                    }
                })
                .build(), BasicListElement.class);
    }

    /**
     * Same shape as the plain list atom, but with the floating-list layout,
     * FloatingListBinder.bind as the view step and FloatingList as the parsed type.
     */
    private Atom createFloatingListAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("FloatingList"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.uv_floating_list))
                .addCreator(new ViewBinder(ListIds.Layout.uv_floating_list) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return FloatingListBinder.bind(view);
                    }
                })
                .build(), FloatingList.class);
    }

    /**
     * Uses a ControllerFactory instead of a view binder. toKey and create both call
     * createController, so each call builds a new NetworkListController for the element with the
     * network-list layout. JSON for this atom parses into NetworkElement.Basic.
     */
    private Atom createNetworkListAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("ListNetwork"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.uv_network_list))
                .addCreator(new ControllerFactory<NetworkElement>() {
                    public Object toKey(NetworkElement element) {
                        return createController(element);
                    }

                    public Controller create(NetworkElement element) {
                        return createController(element);
                    }

                    public Controller createController(NetworkElement element) {
                        return new NetworkListController(ListIds.Layout.uv_network_list, element);
                    }
                })
                .build(), NetworkElement.Basic.class);
    }

    /**
     * Instead of an anonymous ViewBinder, passes LoadingFooterBinder's class to
     * LayoutBinder.create together with the footer layout.
     */
    private Atom createLoadingFooterAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("LoadingFooter"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.footer_loading))
                .addCreator(LayoutBinder.create(ListIds.Layout.footer_loading, LoadingFooterBinder.class))
                .build(), LoadingFooter.class);
    }

    private Atom createListBackgroundAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("ListBackground"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.uv_list_background))
                .addCreator(new ViewBinder(ListIds.Layout.uv_list_background) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return ListBackgroundBinder.create(view);
                    }
                })
                .build(), ListBackground.class);
    }

    /**
     * Same pattern as the list background atom, with the weight-list layout,
     * WeightListBinder.create as the view step and WeightList as the parsed type.
     */
    private Atom createWeightListAtom() {
        return ParsableAtom.create(((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("WeightList"))
                .addCreator(new LayoutIdBinding(ListIds.Layout.uv_weight_list))
                .addCreator(new ViewBinder(ListIds.Layout.uv_weight_list) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return WeightListBinder.create(view);
                    }
                })
                .build(), WeightList.class);
    }
}

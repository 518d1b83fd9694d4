/*
 * Provides the dialog module as one shared instance. It registers a Gson type adapter factory for
 * BasicDialog, DialogLogo and Loading, and it lists three atoms. Each atom pairs an id with a
 * layout resource and a binder that turns a view of that layout into a view holder, and ties them
 * to the class its data parses into.
 */
package com.peltetia.lib.universe.dialog.gson;

import android.view.View;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.binding.binder.ViewBinder;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.dialog.R;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialogBinder;
import com.peltetia.lib.universe.dialog.dialoglogo.DialogLogo;
import com.peltetia.lib.universe.dialog.dialoglogo.DialogLogoBinder;
import com.peltetia.lib.universe.dialog.loading.Loading;
import com.peltetia.lib.universe.dialog.loading.LoadingBinder;

/**
 * This is the module which register and provides all dialog atoms.
 */
public class DialogAtomRegistry extends Module {

    /**
     * The lazily created single instance.
     */
    private static DialogAtomRegistry instance;

    /**
     * Instantiates a new Dialog module, only used internally.
     */
    private DialogAtomRegistry() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DialogAtomRegistry getInstance() {
        // The instance is created on the first call and the same object is returned on every later
        // call.
        if (instance == null) {
            instance = new DialogAtomRegistry();
        }
        return instance;
    }

    @Override
    public void registerAdapters(GsonBuilder gsonBuilder) {
        // The factory from createFactory maps BasicDialog, DialogLogo, Loading and their subtypes
        // to each class's own typeAdapter(gson). It returns null for any other type, so Gson moves
        // on to its other factories.
        gsonBuilder.registerTypeAdapterFactory(DialogFactoryBase.createFactory());
    }

    @Override
    public Module[] getDependencies() {
        // Adds no dependencies of its own beyond what Module returns.
        return super.getDependencies();
    }

    @Override
    public Atom[] getAtoms() {
        // Each call builds new atoms in a new array, in the order Loading, Dialog, DialogLogo.
        return new Atom[]{
                createLoadingAtom(),
                createDialogAtom(),
                createDialogLogoAtom()
        };
    }

    /**
     * Create loading atom.
     *
     * @return the atom
     */
    private Atom createLoadingAtom() {
        // Both creators take the same layout, R.layout.uv_loading; changing one without the other
        // would pair the binder with a different layout.
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("Loading")
                        .addCreator(new LayoutIdBinding(R.layout.uv_loading))
                        .addCreator(new ViewBinder(R.layout.uv_loading) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return LoadingBinder.bind(view);
                            }
                        }).build(),
                Loading.class);

    }

    /**
     * Create dialog atom.
     *
     * @return the atom
     */
    private Atom createDialogAtom() {
        // The atom id "Dialog" differs from the parsed class name BasicDialog; the two are set
        // independently.
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("Dialog")
                        .addCreator(new LayoutIdBinding(R.layout.uv_dialog))
                        .addCreator(new ViewBinder(R.layout.uv_dialog) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return BasicDialogBinder.bind(view);
                            }
                        }).build(),
                BasicDialog.class);
    }

    /**
     * Follows the same pattern as the other two atoms, using the uv_dialog_logo layout for both
     * creators and DialogLogoBinder for binding.
     */
    private Atom createDialogLogoAtom() {
        return ParsableAtom.create(
                CreatorAtom.builder()
                        .setId("DialogLogo")
                        .addCreator(new LayoutIdBinding(R.layout.uv_dialog_logo))
                        .addCreator(new ViewBinder(R.layout.uv_dialog_logo) {
                            @Override
                            public ViewHolder bindFromView(View view) {
                                return DialogLogoBinder.bind(view);
                            }
                        }).build(),
                DialogLogo.class);
    }
}

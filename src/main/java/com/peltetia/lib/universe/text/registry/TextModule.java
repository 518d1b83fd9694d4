/*
 * Registers the text widgets with the framework through a shared module object. It adds a Gson
 * factory for the text models and names the modules it depends on. It also returns the atom list,
 * where each atom is a string id with a CreatorAtom holding two creators: a LayoutIdBinding for a
 * layout and a ViewBinder that wraps the inflated view in a ViewHolder. ParsableAtom.create links
 * that creator to the model class the atom's data is parsed into. Some ids share a layout and
 * differ only in the holder that binds it.
 */
package com.peltetia.lib.universe.text.registry;

import android.view.View;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.commons.registry.CommonsAtomRegistry;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.creator.CreatorAtom;
import com.peltetia.lib.universe.core.atom.parse.ParsableAtom;
import com.peltetia.lib.universe.core.binding.binder.ViewBinder;
import com.peltetia.lib.universe.core.binding.view.LayoutIdBinding;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.image.adapters.ImageAtomRegistrar;
import com.peltetia.lib.universe.text.TextBinder;
import com.peltetia.lib.universe.text.TextIds;
import com.peltetia.lib.universe.text.JustifiedText.JustifiedTextBinder;
import com.peltetia.lib.universe.text.center.Text2CenterBinder;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;
import com.peltetia.lib.universe.text.drawabletext.DrawableTextBinder;
import com.peltetia.lib.universe.text.remainder.RemainderTimeTextBinder;
import com.peltetia.lib.universe.text.tagview.Tags;
import com.peltetia.lib.universe.text.tagview.TagsBinder;
import com.peltetia.lib.universe.text.text2.Text2;
import com.peltetia.lib.universe.text.text2.Text2Binder;
import com.peltetia.lib.universe.text.text2.Text2FollowBinder;
import com.peltetia.lib.universe.text.text2drawable.Text2Drawable;
import com.peltetia.lib.universe.text.text2drawable.Text2DrawableBinder;
import com.peltetia.lib.universe.text.text2logo.Text2Logo;
import com.peltetia.lib.universe.text.text2logo.Text2LogoBinding;
import com.peltetia.lib.universe.text.text2percent.Text2Percent;
import com.peltetia.lib.universe.text.text2percent.Text2PercentBinder;

public class TextModule extends Module {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static TextModule instance;

    /**
     * Private, so getInstance is the only way to obtain the module.
     */
    private TextModule() {

    }

    public static TextModule getInstance() {
        if (instance == null) {
            instance = new TextModule();
        }
        return instance;
    }

    @Override
    public void registerAdapters(GsonBuilder builder) {
        // Gson asks this factory about each type it handles and gets adapters only for the text
        // model classes listed in TextTypeAdapterFactory.
        builder.registerTypeAdapterFactory(BaseTypeAdapterFactory.newFactory());
    }

    @Override
    public Module[] getDependencies() {
        // A new array is built on each call. It names the commons and image modules.
        return new Module[]{CommonsAtomRegistry.getInstance(), ImageAtomRegistrar.getInstance()};
    }

    @Override
    public Atom[] getAtoms() {
        // Builds new atoms on every call, sixteen in all. JustifiedText and JustifiedText_1 differ
        // only in their layout id.
        return new Atom[]{
                this.textTitleAtom(),
                this.textContentAtom(),
                this.text2FollowAtom(),
                this.text2ApartAtom(),
                this.justifiedTextAtom(),
                this.textDrawableAtom(),
                this.text2DrawableAtom(),
                this.remainderTitleAtom(),
                this.remainderContentAtom(),
                this.text2CenterAtom(),
                this.text2LogoAtom(),
                this.text2PercentAtom(),
                this.text2RemainderAtom(),
                this.text2PercentRemainderAtom(),
                this.tagsAtom(),
                this.justifiedText1Atom()
        };
    }

    private Atom textTitleAtom() {
        // setId's result is cast back to CreatorAtom.Builder so that addCreator and
        // buildWithCreators can be called in the same chain. The creators go in layout first, then
        // binder, and both use the same layout id.
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("TextTitle"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text_title))
                .addCreator(new TextViewBinder(TextIds.Views.uv_text_title))
                .buildWithCreators();

        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * Same binder as TextTitle, on the content layout.
     */
    private Atom textContentAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("TextContent"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text_content))
                .addCreator(new TextViewBinder(TextIds.Views.uv_text_content))
                .buildWithCreators();

        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * An anonymous ViewBinder wraps the follow layout with Text2FollowBinder, and the data is
     * parsed as Text2.
     */
    private Atom text2FollowAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Follow"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_follow))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_follow) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2FollowBinder.create(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2.class);
    }

    /**
     * Binds the apart layout with the Text2Binder from the text2 package.
     */
    private Atom text2ApartAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Apart"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_apart))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_apart) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2Binder.create(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2.class);
    }

    /**
     * Uses the inner JustifiedTextViewBinder, so the view must contain a JustifiedTextView under
     * TextIds.Id.jtv_text.
     */
    private Atom justifiedTextAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("JustifiedText"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_justified_text))
                .addCreator(new JustifiedTextViewBinder(TextIds.Views.uv_justified_text))
                .buildWithCreators();
        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * Same as JustifiedText, but on the second justified layout.
     */
    private Atom justifiedText1Atom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("JustifiedText_1"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_justified_text_1))
                .addCreator(new JustifiedTextViewBinder(TextIds.Views.uv_justified_text_1))
                .buildWithCreators();
        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * Parsed as DrawableText and bound through DrawableTextBinder.bind.
     */
    private Atom textDrawableAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("TextDrawable"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_drawable_text))
                .addCreator(new ViewBinder(TextIds.Views.uv_drawable_text) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return DrawableTextBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, DrawableText.class);
    }

    /**
     * Parsed as Text2Drawable and bound through Text2DrawableBinder.bind.
     */
    private Atom text2DrawableAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Drawable"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_drawable))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_drawable) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2DrawableBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2Drawable.class);
    }

    /**
     * Reuses the TextTitle layout, but the holder is RemainderTimeTextBinder instead of
     * TextBinder, so the atom id alone decides which behaviour that layout gets.
     */
    private Atom remainderTitleAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("RemainderTextTitle"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text_title))
                .addCreator(new ViewBinder(TextIds.Views.uv_text_title) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return RemainderTimeTextBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * The content-layout counterpart of RemainderTextTitle.
     */
    private Atom remainderContentAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("RemainderTextContent"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text_content))
                .addCreator(new ViewBinder(TextIds.Views.uv_text_content) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return RemainderTimeTextBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, com.peltetia.lib.universe.text.Text.class);
    }

    /**
     * The center layout is bound by Text2CenterBinder and parsed as Text2.
     */
    private Atom text2CenterAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Center"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_center))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_center) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2CenterBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2.class);
    }

    /**
     * Text2LogoBinding's entry point is bindView, not bind or create.
     */
    private Atom text2LogoAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Logo"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_logo))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_logo) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2LogoBinding.bindView(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2Logo.class);
    }

    /**
     * Binds the percent layout with the Text2PercentBinder from the text2percent package.
     */
    private Atom text2PercentAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Percent"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_percent))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_percent) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return Text2PercentBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2Percent.class);
    }

    /**
     * Reuses the Text2Center layout with the Text2Binder from the text.binder package. The fully
     * qualified name keeps it apart from the text2 Text2Binder used by Text2Apart.
     */
    private Atom text2RemainderAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2Remainder"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_center))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_center) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return com.peltetia.lib.universe.text.binder.Text2Binder.create(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2.class);
    }

    /**
     * Reuses the Text2Percent layout with the Text2PercentBinder from the text.percent package,
     * named in full to tell it apart from the imported one.
     */
    private Atom text2PercentRemainderAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("Text2PercentRemainder"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_text2_percent))
                .addCreator(new ViewBinder(TextIds.Views.uv_text2_percent) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return com.peltetia.lib.universe.text.percent.Text2PercentBinder.bind(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Text2Percent.class);
    }

    /**
     * The tags layout is wrapped by TagsBinder.fromView and parsed as Tags.
     */
    private Atom tagsAtom() {
        CreatorAtom creator = ((CreatorAtom.Builder) CreatorAtom.builder()
                .setId("TagsView"))
                .addCreator(new LayoutIdBinding(TextIds.Views.uv_tags))
                .addCreator(new ViewBinder(TextIds.Views.uv_tags) {
                    @Override
                    protected ViewHolder bindFromView(View view) {
                        return TagsBinder.fromView(view);
                    }
                })
                .buildWithCreators();

        return ParsableAtom.create(creator, Tags.class);
    }

    /**
     * A named ViewBinder for justified text, shared by the two justified atoms. Its bindFromView
     * is public, while the anonymous binders above keep it protected.
     */
    private class JustifiedTextViewBinder extends ViewBinder {

        protected JustifiedTextViewBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public ViewHolder bindFromView(View view) {
            return JustifiedTextBinder.bind(view);
        }

    }

    /**
     * The named ViewBinder shared by TextTitle and TextContent, delegating to TextBinder.bind.
     */
    private class TextViewBinder extends ViewBinder {

        protected TextViewBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public ViewHolder bindFromView(View view) {
            return TextBinder.bind(view);
        }
    }

}

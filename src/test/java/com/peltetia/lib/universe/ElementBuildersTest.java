/*
 * Checks the Universe element models in two ways. A Universe started with a URL provider must
 * translate links through that provider. Builders created fresh by reflection must build Text,
 * DrawableText, Image, list, dialog and comment elements that carry exactly the properties set on
 * them. Each test starts Universe, and the @After hook stops it so no test sees another's
 * instance. The fresh helpers find the AutoValue-generated $$AutoValue_ class of a model and call
 * its nested builder's no-argument constructor.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.bootstrap.Module;
import com.peltetia.lib.universe.core.bootstrap.UniverseApplication;
import com.peltetia.lib.universe.dialog.basicdialog.BasicDialog;
import com.peltetia.lib.universe.image.ImageFitter;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.list.ListElement;
import com.peltetia.lib.universe.list.floatinglist.FloatingList;
import com.peltetia.lib.universe.list.listbackground.ListBackground;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;

import ir.quavilin.peltetia.universe.comment.SendComment;
import ir.quavilin.peltetia.universe.comment.list.CommentList;
import ir.quavilin.peltetia.universe.global.list.GlobalList;
import ir.quavilin.peltetia.universe.global.list.Pagination;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElementBuildersTest {

    /**
     * Stops the Universe that each test starts, so the next test can start its own.
     */
    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    @Test
    public void universeTranslatesUrlsThroughTheProviderItWasBuiltWith() {
        // Starts Universe with an application that declares no modules, so only the URL provider
        // given to the builder affects translateUrl.
        Universe.start(Universe.builder()
                .setApplication(new UniverseApplication() {
                    @Override
                    public Module[] getModules() {
                        return new Module[0];
                    }
                })
                .setUrlProvider(url -> "https://127.0.0.1/direct/" + url)
                .build());

        // The provider prefixes its input, so "a.png" must come back as the fixed address followed
        // by "a.png", which shows translateUrl goes through it.
        assertEquals("https://127.0.0.1/direct/a.png", Universe.translateUrl("a.png"));
    }

    @Test
    public void freshBuildersBuildElementsWithTheirOwnProperties() throws Exception {
        // Starts Universe through the test support so that findAtom can resolve the "TextTitle"
        // atom that every element below uses.
        UniverseTestSupport.startAndCreateGson();
        Atom atom = Universe.findAtom("TextTitle");

        Text text = ((Text.Builder) fresh(Text.class)).setAtom(atom).setText("Hello").setMaxLine(2).build();
        assertEquals("Hello", text.getText());
        assertEquals(Integer.valueOf(2), text.getMaxLine());

        DrawableText drawable = ((DrawableText.DrawableTextBuilder) fresh(DrawableText.class))
                .setAtom(atom).setText("Tag").setStrokeWidth(3).build();
        assertEquals("Tag", drawable.getText());
        assertEquals(Integer.valueOf(3), drawable.getStrokeWidth());

        Image image = ((Image.ImageBuilder) fresh(Image.class)).setAtom(atom)
                .setFitType(ImageFitter.UNDEFINED).setUrl("http://127.0.0.1/i.png").setTransform(1).build();
        assertEquals("http://127.0.0.1/i.png", image.getUrl());
        assertEquals(Integer.valueOf(1), image.getTransform());

        // A pagination with both values null is enough to build the list. The image built above is
        // reused as the background, so the getter must return that same image.
        ListBackground list = ((ListBackground.ListBackgroundBuilder) fresh(ListBackground.class)).setAtom(atom)
                .setElements(Collections.emptyList()).setPagination(ListElement.Pagination.of(null, null))
                .setBackground(image).build();
        assertEquals(image, list.getBackground());

        // The dialog takes the text built above for both its content and its positive text, and
        // both getters must return that text.
        BasicDialog dialog = ((BasicDialog.BasicDialogBuilder) fresh(BasicDialog.class)).setAtom(atom)
                .setContent(text).setPositiveText(text).setClosePositive(true).build();
        assertEquals(text, dialog.getContent());
        assertEquals(text, dialog.getPositiveText());
        assertEquals(Boolean.TRUE, dialog.getClosePositive());

        FloatingList floating = ((FloatingList.FloatingListBuilder) fresh(FloatingList.class)).setAtom(atom)
                .setElements(Collections.emptyList()).setPagination(ListElement.Pagination.of(null, null))
                .setIcon(image).build();
        assertEquals(image, floating.getIcon());
    }

    @Test
    public void freshBuildersBuildListsAndCommentsWithTheirOwnProperties() throws Exception {
        UniverseTestSupport.startAndCreateGson();
        Atom atom = Universe.findAtom("TextTitle");
        // Gson reads the key "n" into the pagination's next value, which the GlobalList check then
        // expects to be "2".
        Pagination pagination = new Gson().fromJson("{\"n\":\"2\"}", Pagination.class);

        // GlobalList.Basic offers its own newBuilder, so this builder needs no reflection.
        GlobalList list = GlobalList.Basic.newBuilder().setPagination(pagination).build();
        assertEquals("2", list.getPagination().getNext());

        CommentList comments = ((CommentList.CommentListBuilder) fresh(CommentList.class)).setAtom(atom)
                .setPagination(pagination).setPageName("Chess").setVersion(3).build();
        assertEquals(pagination, comments.getPagination());
        assertEquals("Chess", comments.getPageName());
        assertEquals(3, comments.getVersion());

        // SendComment's generated builder is nested as SendCommentBuilder rather than Builder, so
        // the two-argument helper is given that name.
        SendComment send = ((SendComment.SendCommentBuilder) fresh(SendComment.class, "SendCommentBuilder"))
                .setAtom(atom).setUrl("comment").setParentId("7").setRefreshInterval(5).build();
        assertEquals("7", send.getParentId());
        assertEquals(Integer.valueOf(5), send.getRefreshInterval());
    }

    /** A new builder, as its own package makes one: new $$AutoValue_X.Builder(). */
    private static Object fresh(Class<?> model) throws ReflectiveOperationException {
        // Uses the nested name Builder, which the generated builders of most models here have.
        return fresh(model, "Builder");
    }

    private static Object fresh(Class<?> model, String builder) throws ReflectiveOperationException {
        // Builds the binary class name. For example, Text in com.peltetia.lib.universe.text gives
        // com.peltetia.lib.universe.text.$$AutoValue_Text$Builder, where "$" marks the nested
        // class as Class.forName requires.
        Constructor<?> constructor = Class.forName(model.getPackage().getName() + ".$$AutoValue_"
                + model.getSimpleName() + "$" + builder).getDeclaredConstructor();
        // setAccessible lets newInstance call a constructor that is not public. Without it, a
        // package-private constructor would throw IllegalAccessException.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}

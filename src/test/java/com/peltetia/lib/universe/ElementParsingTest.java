/*
 * Parses element JSON through the Gson from UniverseTestSupport and checks that each object
 * becomes the model class of its atom. The atom id picks the class, and the remaining keys fill
 * that class's fields. A nested target is parsed as an element of its own, and an atom id with no
 * registered model makes parsing throw.
 */
package com.peltetia.lib.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.UrlElement;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElementParsingTest {

    @After
    public void stopUniverse() {
        UniverseTestSupport.stop();
    }

    @Test
    public void elementListParsesIntoTheModelsOfTheirAtoms() {
        Gson gson = UniverseTestSupport.startAndCreateGson();
        // The keys map as follows: e_a is the atom id, e_i the element id, u the url, tx the text,
        // e_f the flags joined by |, and e_t a nested target element. The second object names its
        // atom under "atom" instead of e_a.
        String json = "[{\"e_a\":\"Http\",\"e_i\":\"7\",\"u\":\"http://127.0.0.1/x\"},"
                + "{\"atom\":\"TextTitle\",\"tx\":\"Hello\",\"e_f\":\"Root|NoToolbar\"},"
                + "{\"e_a\":\"Image\",\"u\":\"http://127.0.0.1/i.png\",\"e_t\":{\"e_a\":\"Http\",\"u\":\"http://127.0.0.1/t\"}}]";

        List<Element> elements = gson.fromJson(json, new TypeToken<List<Element>>() {}.getType());

        assertEquals(3, elements.size());
        UrlElement link = (UrlElement) elements.get(0);
        assertEquals("Http", link.getAtom().getId());
        assertEquals("7", link.getId());
        assertEquals("http://127.0.0.1/x", link.getUrl());

        Text title = (Text) elements.get(1);
        assertEquals("TextTitle", title.getAtom().getId());
        assertEquals("Hello", title.getText());
        // "Root" in e_f becomes ElementFlags.root, and "NoToolbar" is parsed alongside it.
        assertTrue(title.getFlags().contains2(com.peltetia.lib.universe.core.element.ElementFlags.root));

        Image image = (Image) elements.get(2);
        assertEquals("Image", image.getAtom().getId());
        // The nested e_t object is itself parsed into a UrlElement.
        assertEquals("http://127.0.0.1/t", ((UrlElement) image.getTarget()).getUrl());
    }

    @Test(expected = RuntimeException.class)
    public void unknownAtomIsRejected() {
        Gson gson = UniverseTestSupport.startAndCreateGson();
        gson.fromJson("{\"e_a\":\"NoSuchAtom\"}", Element.class);
    }
}

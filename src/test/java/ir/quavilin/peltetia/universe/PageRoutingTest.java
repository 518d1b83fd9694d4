/*
 * Checks the wiring between page atoms and the Universe registry in two ways. After initialize(),
 * looking up fixed ids must return the very same atom objects that UniverseAtoms holds.
 * Separately, each page atom's "fragment" creator must build the matching fragment class. The
 * second test never calls initialize() itself; it goes through the atoms' creators via the helper
 * at the bottom.
 */
package ir.quavilin.peltetia.universe;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.fragment.FragmentBinding;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.universe.inbox.InboxFragment;
import ir.quavilin.peltetia.universe.jackpot.JackpotFragment;
import ir.quavilin.peltetia.universe.pointing.FillProgressFragment;
import ir.quavilin.peltetia.universe.redeem.RedeemFragment;
import ir.quavilin.peltetia.universe.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page element's atom (its e_a id) is the named atom of that page, and its fragment creator opens that page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PageRoutingTest.App.class)
public class PageRoutingTest {

    public static class App extends AppContext {
        @Override
        public String getFileProviderAuthority() {
            return "test";
        }
    }

    @Test
    public void namedPageAtomsAreTheRegisteredIds() {
        UniverseAtoms.initialize();
        // assertSame checks identity, not equality. A different atom object registered under the
        // same id would therefore fail even if it looked identical.
        assertSame(UniverseAtoms.homeAtom, Universe.findAtom("28"));
        assertSame(UniverseAtoms.detailAtom, Universe.findAtom("1"));
        assertSame(UniverseAtoms.loginAtom, Universe.findAtom("60"));
        assertSame(UniverseAtoms.inboxAtom, Universe.findAtom("123"));
        assertSame(UniverseAtoms.jackpotAtom, Universe.findAtom("129"));
    }

    @Test
    public void pageElementOpensItsFragment() {
        // Only the class is checked. The fragments are never attached, so none of their views are
        // created.
        assertTrue(open(UniverseAtoms.inboxAtom) instanceof InboxFragment);
        assertTrue(open(UniverseAtoms.jackpotAtom) instanceof JackpotFragment);
        assertTrue(open(UniverseAtoms.settingsAtom) instanceof SettingsFragment);
        assertTrue(open(UniverseAtoms.redeemAtom) instanceof RedeemFragment);
        assertTrue(open(UniverseAtoms.fillProgressAtom) instanceof FillProgressFragment);
    }

    /**
     * Builds a minimal element from just the atom and a loopback URL, then asks the atom for the
     * creator registered under "fragment". The generic call lets the result be typed as
     * FragmentBinding<Fragment> without a cast. An atom with no such creator would make the create
     * call fail.
     */
    private static Fragment open(Atom atom) {
        NetworkElement element = NetworkElement.Basic.builder()
                .setAtom(atom).setUrl("http://127.0.0.1/market/page").build();
        FragmentBinding<Fragment> creator = element.getAtom().getCreator("fragment");
        return creator.create(element);
    }
}

/*
 * Turns an IntentBinding.IntentParam into the Android Intent that opens its element. resolve is
 * the generic entry point; it casts the resource and hands it to createIntent. createIntent picks
 * the element that travels inside the intent, rewrapping a plain network element as an
 * ActivityMeta.Basic. resolveActivityIntent then uses the original element's atom to choose
 * between a URL view intent, a NewInstanceTargetActivity intent and the default TargetActivity
 * intent. The app's main element also gets clear-top and single-top flags.
 */
package ir.quavilin.peltetia.universe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.binding.intent.IntentBinding;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.base.NewInstanceTargetActivity;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.base.contract.ActivityMeta;

public class ElementIntentResolver extends IntentResolver {

    /**
     * Created eagerly; with the private constructor, getInstance is the only way to reach a
     * resolver.
     */
    private static ElementIntentResolver instance = new ElementIntentResolver();

    private ElementIntentResolver() {
    }

    public static ElementIntentResolver getInstance() {
        return instance;
    }

    @Override
    public Object resolve(Object resource) {
        // The resource must be an IntentBinding.IntentParam, otherwise the cast throws
        // ClassCastException.
        return createIntent((IntentBinding.IntentParam) resource);
    }

    public Intent createIntent(IntentBinding.IntentParam param) {
        // processingElement is always the element as given and drives the atom checks and the
        // main-element test. actualElement is what gets packed into the activity intent; the two
        // differ only for a NetworkElement that is not already an ActivityMeta.
        Element processingElement;
        Element actualElement;
        // A network element that is not already an ActivityMeta is rewrapped as a basic activity
        // meta with a drawer, keeping its id, url, title and atom.
        if (param.getElement() instanceof NetworkElement) {
            processingElement = param.getElement();
            if (param.getElement() instanceof ActivityMeta) {
                actualElement = param.getElement();
            } else {
                NetworkElement old = (NetworkElement) processingElement;
                ActivityMeta.Basic.BasicBuilder builder = ActivityMeta.Basic.builder()
                        .setWithDrawer(true)
                        .setId(processingElement.getId())
                        .setUrl(old.getUrl())
                        .setTitle(old.getTitle())
                        .setAtom(processingElement.getAtom());
                actualElement = builder.build();
            }
        } else {
            processingElement = param.getElement();
            actualElement = processingElement;
        }
        Intent intent = resolveActivityIntent(param.getContext(), actualElement, processingElement);
        // The test uses the original element rather than the rewrapped one, so a main network
        // element still matches. The flags bring an existing main activity to the top instead of
        // stacking another copy.
        if (processingElement.equals(AppConfig.getMainElement())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    private Intent resolveActivityIntent(Context context, Element actualElement, Element processingElement) {
        Atom atom = processingElement.getAtom();
        // An element with this atom must be a NetworkElement, because its URL is read through a
        // cast. The result is a plain ACTION_VIEW intent for that URL, not an app activity.
        if (UniverseAtoms.basicElement52.equals(atom)) {//Network intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(((NetworkElement) processingElement).getUrl()));
            return intent;
        } else if (UniverseAtoms.basicElement59.equals(atom) || UniverseAtoms.basicElement60.equals(atom) ||
                UniverseAtoms.basicElement68.equals(atom)) {
            // These three atoms open NewInstanceTargetActivity; every other atom falls through to
            // the default TargetActivity intent.
            return TargetActivity.Companion.newIntent(context, NewInstanceTargetActivity.class, actualElement);
        } else {
            return TargetActivity.newIntent(context, actualElement);
        }
    }
}

/*
 * Hosts an ElementController for an Element passed in the launching Intent. start2 stores the
 * element under the "meta" extra and starts the activity for a result. getRootTransaction reads
 * the element back and builds the root controller from it.
 */
package ir.quavilin.peltetia.conductor;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bluelinelabs.conductor.RouterTransaction;
import com.lanravia.universe.conductor.base.BaseConductorActivity;
import com.lanravia.universe.core.element.Element;

public class IaConductorActivity extends BaseConductorActivity {


    public static String TAG = "IaConductorActivity";


    private Element element;


    @Override
    public RouterTransaction getRootTransaction() {
        // readMeta must run first because element stays null until it does. The intent must carry
        // extras with a "meta" entry, as start2 supplies.
        readMeta();

        return RouterTransaction.with(new ElementController(element));
    }

    private void readMeta() {
        element = getIntent().getExtras().getParcelable("meta");
    }





    public static void start2(Activity context, Element meta) {
        Intent intent = new Intent(context, IaConductorActivity.class);
        intent.putExtra("meta", meta);
        Log.d(TAG, "start() called with: context = [" + context + "], meta = [" + meta + "]");
        // Request code 12 is returned to the calling activity's onActivityResult when this
        // activity finishes.
        context.startActivityForResult(intent, 12);
    }

}

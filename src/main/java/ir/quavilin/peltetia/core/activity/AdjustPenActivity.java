/*
 * Builds an intent for this TargetActivity subclass that opens the given target, passes the label
 * twice to SearchRequest and shows the up button.
 */
package ir.quavilin.peltetia.core.activity;

import android.content.Context;
import android.content.Intent;

import ir.quavilin.peltetia.core.model.ActionTarget;
import ir.quavilin.peltetia.core.model.SearchRequest;

public class AdjustPenActivity extends TargetActivity {

    public static Intent createIntent2(Context context, ActionTarget actionTarget,
            String label) {
        Intent intent = new Intent(context, AdjustPenActivity.class);
        intent.putExtra("tab", new SearchRequest(label, label, actionTarget));
        intent.putExtra("show_up", true);
        return intent;
    }

}

package ir.quavilin.peltetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;

import ir.quavilin.peltetia.core.activity.TargetActivity;
import ir.quavilin.peltetia.core.data.ActionTarget;
import ir.quavilin.peltetia.deeplink.IntentParser;

/**
 * Opens an incoming intent by forwarding it to the search screen or to a
 * {@link TargetActivity}, then finishes itself without animation.
 */
public class IntentActivity
        extends FragmentActivity {

    public static void launch(Context context, ActionTarget target) {
        // space is coded by '+', so it is replaced before parsing with Html.fromHtml
        target.title = target.title.replace('+', ' ');
        target.title = Html.fromHtml(target.title).toString();
        // Both "websearch" and "search" open the search screen with the title as the query; a null
        // type throws here.
        if (target.type.equals("websearch") ||
                target.type.equals("search")) {
            context.startActivity(
                    SearchActivity.createIntent(context, target.title)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        } else
            context.startActivity(
                    TargetActivity.createIntent(context, target, target.title)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionTarget target = IntentParser.parse(getIntent());

        // Finishing before launching, with no transition, keeps this forwarding screen from ever
        // showing.
        finish();
        overridePendingTransition(0, 0);
        // An intent the parser cannot read closes the activity with nothing opened.
        if (target != null)
            launch(this, target);
    }
}

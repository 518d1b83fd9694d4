/*
 * Serves only as a hop: since finish() follows startActivity() in onCreate, back from the started
 * screen skips this one, and the flag suppresses the transition between them.
 */
package ir.quavilin.peltetia.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.quavilin.peltetia.core.TranslucentActivity;

/**
 * Forwards to {@link TranslucentActivity} without a transition animation and finishes itself.
 */
public class HomeIntentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, TranslucentActivity.class);
        i.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
}

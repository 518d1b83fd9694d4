/*
 * Shows an about screen: onCreate enables the toolbar back button, sets the title, fills a version
 * label from BuildInfo plus a build number read from a raw resource, and loads a remote logo into
 * the image view. The lookups in onCreate rely on the about_us layout providing tv_version and
 * iv_tgbsLogo.
 */
package ir.quavilin.peltetia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ir.peltetia.common.AppFragment;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.BuildInfo;
import ir.quavilin.peltetia.core.activity.BaseActivity;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.core.view.IAImageView;
import ir.quavilin.peltetia.core.view.ImageLoadOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AboutUsActivity extends BaseActivity {

    @Override
    public AppFragment getContentFragment() {
        return createFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setBackButtonEnabled(true);
        getToolbar().setTitle(getString(R.string.aboutUs));

        TextView tvVersion = ((TextView) findViewById(R.id.tv_version));
        BuildInfo info = BuildInfo.getInstance();
        // The label joins version name, version code in parentheses and build number; for example,
        // name 2.1, code 45 and build number 312 give "2.1 (45) 312".
        tvVersion.setText(info.versionName + " (" + info.versionCode + ") " + readBuildNumber());

        IAImageView ivLogo = (IAImageView) findViewById(R.id.iv_tgbsLogo);
        ivLogo.loadImage("http://developer.store.example/app/logo.png", ImageLoadOptions.FRONT);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.about_us, null);
    }

    /**
     * Only the first line of the raw build_number resource is used. If reading throws IOException,
     * "-1" is returned instead, so the version label still gets text.
     */
    private String readBuildNumber() {
        String buildNumber;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.build_number)));
            buildNumber = reader.readLine();
            reader.close();
        } catch (IOException e) {
            buildNumber = "-1";
        }
        return buildNumber;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        setContentView(R.layout.about_us);
    }

    /**
     * Returns null, so getContentFragment gives the base activity no fragment, and the screen's
     * content comes from the inflated layout.
     */
    public BaseFragment createFragment() {
        return null;
    }
}

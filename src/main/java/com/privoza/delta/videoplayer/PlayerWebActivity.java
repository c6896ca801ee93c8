/*
 * Shows a web page inside the player. onCreate picks portrait or landscape from the screen size
 * and hides the action bar. It then reads a URL and a voting flag from the launching intent and
 * puts a GenericWebFragment built from them into the web view container.
 */
package com.privoza.delta.videoplayer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;

import timber.log.Timber;

public class PlayerWebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IS_VOTING = "EXTRA_IS_VOTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Small screens are locked to sensor portrait and all others to sensor landscape. In
        // either mode the sensor can still flip between the two matching orientations, such as
        // portrait and upside-down portrait.
        if (CommonUtils.isSmallScreen(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.generic_webview);
        // Both values come from getExtras(), so the activity expects to be started with an extras
        // bundle. A missing URL yields null, and a missing voting flag yields false.
        String url = getIntent().getExtras().getString(EXTRA_URL);
        boolean isVoting = getIntent().getExtras().getBoolean(EXTRA_IS_VOTING);
        Timber.tag("WebViewActivity").d("in onCreate");
        Timber.tag("WebViewActivity").d("url: %s", url);
        Timber.tag("WebViewActivity").d("isVoting: %s", isVoting);

        // The fragment is added only on first creation. After a configuration change or a restore,
        // the fragment manager re-creates the existing fragment, and adding again would stack a
        // second copy under the same tag.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            GenericWebFragment fragment = GenericWebFragment.Companion.newInstance(url, isVoting);
            ft.add(R.id.webview_container, fragment, "FRAGMENT_WEB_VIEW");
            ft.commit();
        }
    }

}

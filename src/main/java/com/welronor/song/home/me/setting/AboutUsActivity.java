/*
 * Shows a static about screen. onCreate inflates the layout, makes the back button close the
 * activity, and fills the version and channel labels by passing values from GlobalConfig into
 * format string resources. initImmersionBar sets the status bar colour and dark icons, and
 * getPageName returns this screen's fixed key.
 */
package com.welronor.song.home.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appbox.baseutils.GlobalConfig;
import com.liquid.box.base.AppBoxBaseActivity;
import com.telsara.song.R;

import ddcg.ExposureTracker;
import ddcg.StatusBarHelper;

public class AboutUsActivity extends AppBoxBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        StatusBarHelper.init();

        findViewById(R.id.btn_personal_settings_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        try {
            TextView versionTextView = (TextView) findViewById(R.id.tv_app_version);
            // The version name is the single argument to the setting_versionname format string.
            versionTextView.setText(String.format(getString(R.string.setting_versionname), GlobalConfig.getInstance().getVersionName()));
        } catch (Exception e) {
            // leave the version text unchanged if it cannot be filled in
        }

        TextView channel = (TextView) findViewById(R.id.setting_channel);
        // This runs outside the try block, so if it throws, the exception leaves onCreate.
        channel.setText(String.format(getString(R.string.setting_channel),GlobalConfig.getInstance().getChannel()));
        ((TextView) findViewById(R.id.abount_app_2)).setText(this.getResources().getString(R.string.abount_app_2));
    }

    @Override
    public String getPageName() {
        // Fixed key for this screen.
        return "p_about_us";
    }

    @Override
    public void initImmersionBar() {
        ExposureTracker.with(this)
                .statusBarColor(R.color.setting_title_bg)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }
}

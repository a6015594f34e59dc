/*
 * Lets the user switch recommendations on or off. The state lives in the shared field
 * AppConfig.recoSwitchState, where 1 means on and any other value means off. onResume reads that
 * field into the icon. A tap flips the field and the icon at once, then posts the new status. If
 * the post fails, the value from before the tap and its icon are restored.
 */
package com.welronor.song.home.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.liquid.box.base.AppBoxBaseActivity;
import com.telsara.song.R;

import ddcg.AppConfig;
import ddcg.ExposureTracker;

public class PersonalizedActivity extends AppBoxBaseActivity {
    /**
     * Refreshed from AppConfig.recoSwitchState on every resume. It holds 1 only until the first
     * resume.
     */
    private int recommendSwitch = 1;
    /**
     * Shows the state through its background: open_persion for 1, close_persion for anything else.
     */
    private ImageView checkboxIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personalized);
        checkboxIcon = (ImageView) findViewById(R.id.checkbox_icon);
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the shared state on every resume picks up changes made while this screen was in
        // the background.
        recommendSwitch = AppConfig.recoSwitchState;
        if (AppConfig.recoSwitchState == 1) {
            checkboxIcon.setBackgroundResource(R.drawable.open_persion);
        } else {
            checkboxIcon.setBackgroundResource(R.drawable.close_persion);
        }
    }

    private void setupClickListeners() {
        findViewById(R.id.btn_personal_settings_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        findViewById(R.id.checkbox_icon).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared state is flipped before it is reported. Any value other than
                        // 1 counts as off and becomes 1 on the next tap. A failed report puts it back.
                        final int previous = AppConfig.recoSwitchState;
                        if (AppConfig.recoSwitchState == 1) {
                            checkboxIcon.setBackgroundResource(R.drawable.close_persion);
                            AppConfig.recoSwitchState = 0;
                        } else {
                            checkboxIcon.setBackgroundResource(R.drawable.open_persion);
                            AppConfig.recoSwitchState = 1;
                        }
                        // The status goes as a string built by concatenation, so state 0 is sent
                        // as "0".
                        PostRequest postRequest = RetrofitHttpManager.post("http://reco.example/behaviors/modify_reco_switch")
                                .params("status", ""+AppConfig.recoSwitchState);
                        postRequest.execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                handleResponse((String) o);
                            }

                            public void handleResponse(String response) {
                            }

                            @Override
                            public void onError(ApiException e) {
                                // previous was captured before this tap's flip, so an error
                                // restores exactly the value this tap replaced.
                                AppConfig.recoSwitchState = previous;
                                checkboxIcon.setBackgroundResource(previous == 1 ? R.drawable.open_persion : R.drawable.close_persion);
                            }
                        } );

                    }
                });
    }

    @Override
    public String getPageName() {
        // Shares its page key with both settings screens.
        return "p_personal_settings";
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

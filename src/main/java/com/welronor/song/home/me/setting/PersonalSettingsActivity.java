/*
 * Account settings screen with the same rows as the review variant, plus a row that opens
 * PersonalizedActivity. bindUserInfo fills the avatar, nickname and plain user ID from
 * AccountManager and decides whether the personalized row is visible. setupClickListeners then
 * wires the rows: web rows launch X5WebViewActivity with source, title and title colour extras,
 * and the other rows start activities or finish. Every handler except logout first asks
 * FastClickGuard whether the tap came too soon and drops it if so.
 */
package com.welronor.song.home.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liquid.box.base.AppBoxBaseActivity;
import com.liquid.box.x5Webview.X5WebViewActivity;
import com.telsara.song.R;

import ddcg.AccountManager;
import ddcg.AppConfig;
import ddcg.DialogHelper;
import ddcg.ExposureTracker;
import ddcg.FastClickGuard;
import ddcg.ImageLoader;
import ddcg.WebUrls;

public class PersonalSettingsActivity extends AppBoxBaseActivity {

    ImageView avatarView;

    TextView nickNameView;

    TextView userIdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_settings);

        // Order matters only in that both need the layout set above.
        bindUserInfo();
        setupClickListeners();
    }

    private void setupClickListeners() {

        findViewById(R.id.item_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when FastClickGuard reports a tap too soon after an earlier one,
                // so a double tap opens one page, not two.
                if (FastClickGuard.isFastClick()) return;
                // Extras on the launch intent: source page key p_user, the FAQ title, and a flag
                // asking for a black title.
                X5WebViewActivity.startWebViewActivity(PersonalSettingsActivity.this, AppConfig.kefuUrl, new X5WebViewActivity.IntentExtrasSetter() {
                    @Override
                    public void setExtras(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "常见问题");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        });
        findViewById(R.id.btn_personal_settings_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickGuard.isFastClick()) return;
                        finish();
                    }
                });

        findViewById(R.id.item_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickGuard.isFastClick()) return;
                // Same guard and extras, with the user agreement URL from WebUrls and its title.
                X5WebViewActivity.startWebViewActivity(PersonalSettingsActivity.this, WebUrls.userAgreementUrl(), new X5WebViewActivity.IntentExtrasSetter() {
                    @Override
                    public void setExtras(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        });

        findViewById(R.id.item_customer_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickGuard.isFastClick()) return;
                // Same guard and extras, with the privacy policy URL and title.
                X5WebViewActivity.startWebViewActivity(PersonalSettingsActivity.this, WebUrls.privacyPolicyUrl(), new X5WebViewActivity.IntentExtrasSetter() {
                    @Override
                    public void setExtras(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "隐私政策");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        });

        findViewById(R.id.item_unregister_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickGuard.isFastClick()) return;
                // Same guard and extras, with the account cancellation URL and title.
                X5WebViewActivity.startWebViewActivity(PersonalSettingsActivity.this, WebUrls.unregisterUrl(), new X5WebViewActivity.IntentExtrasSetter() {
                    @Override
                    public void setExtras(Intent intent) {
                        intent.putExtra("from", "p_user");
                        intent.putExtra("title", "账号注销");
                        intent.putExtra("key_title_color_black", true);
                    }
                });
            }
        });

        findViewById(R.id.item_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickGuard.isFastClick()) return;
                startActivity(new Intent(PersonalSettingsActivity.this, AboutUsActivity.class));
            }
        });
        findViewById(R.id.personalized).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickGuard.isFastClick()) return;
                // Opens the recommendation switch screen. Whether this row is shown is set in
                // bindUserInfo.
                startActivity(new Intent(PersonalSettingsActivity.this, PersonalizedActivity.class));
            }
        });

        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No fast-click check here. With pending data, the logout dialog handles the rest
                // and the screen stays open. Otherwise logout(true) runs and the screen closes.
                if (AccountManager.getInstance().hasPendingData()) {
                    DialogHelper.showLogoutDialog(PersonalSettingsActivity.this);
                } else {
                    AccountManager.getInstance().logout(true);
                    finish();
                }
            }
        });
    }

    private void bindUserInfo() {
        avatarView = findViewById(R.id.img_user_avatar);
        nickNameView = findViewById(R.id.txt_user_nick_name);
        userIdView = findViewById(R.id.txt_user_id);

        ImageLoader.display(avatarView, AccountManager.getInstance().getAvatarUrl(), R.drawable.avatar_default);
        nickNameView.setText(AccountManager.getInstance().getNickName());
        // Unlike the review screen, the ID is set without a prefix.
        userIdView.setText(AccountManager.getInstance().getUserId());

        // equals is called on AppConfig.personalizedMode, so the field must be non-null when this
        // runs. The value "s" makes the row visible.
        if (AppConfig.personalizedMode.equals("s")){
            findViewById(R.id.personalized).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.personalized).setVisibility(View.GONE);
        }
        // A non-null AppConfig.personalizedConfig makes the row visible, and null hides it.
        if (AppConfig.personalizedConfig!=null){
            findViewById(R.id.personalized).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.personalized).setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        // Same key as the other settings screens.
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

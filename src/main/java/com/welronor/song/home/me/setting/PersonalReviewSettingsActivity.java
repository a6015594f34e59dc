/*
 * Account settings screen. bindUserInfo fills the avatar, nickname and ID from AccountManager,
 * then setupClickListeners wires each row. Four rows open X5WebViewActivity with a URL and a small
 * set of intent extras, the about row starts AboutUsActivity, and the back button finishes. Logout
 * first asks AccountManager whether data is pending, and only logs out straight away when none is.
 * No row here checks for fast repeated taps, and the user ID is shown with an "ID:" prefix.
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
import ddcg.ImageLoader;
import ddcg.WebUrls;

public class PersonalReviewSettingsActivity extends AppBoxBaseActivity {

    /**
     * The three views are found in bindUserInfo and stay null until onCreate has called it.
     */
    ImageView avatarView;

    TextView nickNameView;

    TextView userIdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_personal_settings);

        // Must come after setContentView, because bindUserInfo looks its views up in the inflated
        // layout.
        bindUserInfo();
        setupClickListeners();
    }

    private void setupClickListeners() {

        findViewById(R.id.item_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The setter adds three extras to the launch intent: source page key p_user, the
                // page title (here the FAQ title) and a flag asking for a black title.
                X5WebViewActivity.startWebViewActivity(PersonalReviewSettingsActivity.this, AppConfig.kefuUrl, new X5WebViewActivity.IntentExtrasSetter() {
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
                        finish();
                    }
                });

        findViewById(R.id.item_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same extras as the item_kefu row, but the URL comes from
                // WebUrls.userAgreementUrl() and the title is the user agreement.
                X5WebViewActivity.startWebViewActivity(PersonalReviewSettingsActivity.this, WebUrls.userAgreementUrl(), new X5WebViewActivity.IntentExtrasSetter() {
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
                // Same pattern, with the privacy policy URL and title.
                X5WebViewActivity.startWebViewActivity(PersonalReviewSettingsActivity.this, WebUrls.privacyPolicyUrl(), new X5WebViewActivity.IntentExtrasSetter() {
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
                // Same pattern, with the account cancellation URL and title.
                X5WebViewActivity.startWebViewActivity(PersonalReviewSettingsActivity.this, WebUrls.unregisterUrl(), new X5WebViewActivity.IntentExtrasSetter() {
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
                startActivity(new Intent(PersonalReviewSettingsActivity.this, AboutUsActivity.class));
            }
        });

        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With pending data, the dialog takes over and this screen stays open. Otherwise
                // logout(true) runs at once and the screen closes.
                if (AccountManager.getInstance().hasPendingData()) {
                    DialogHelper.showLogoutDialog(PersonalReviewSettingsActivity.this);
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

        // avatar_default is passed to ImageLoader as the fallback drawable for the avatar.
        ImageLoader.display(avatarView, AccountManager.getInstance().getAvatarUrl(), R.drawable.avatar_default);
        nickNameView.setText(AccountManager.getInstance().getNickName());
        String userId = AccountManager.getInstance().getUserId();
        // String concatenation gives "ID:12345" for ID 12345, and "ID:null" if getUserId returns
        // null.
        userIdView.setText("ID:" + userId);
    }

    @Override
    public String getPageName() {
        // Same key as PersonalSettingsActivity and PersonalizedActivity use.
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

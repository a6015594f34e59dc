/*
 * Builds the header shown above each question. It inflates answer_header into itself and shows the
 * game counters, the level-reward progress, the user's level and avatar, the win streak drawn as
 * digit images, and a BarrageView. Callers pass per-question data to bindData, which in layoutMode
 * 0 also hands scroll messages to handleScrollMessages and the streak to showContinuousWin, and
 * that method calls setNumberImages. The barrage on/off choice is kept as key_barrage_status in
 * the file_user_data preferences, defaulting to true, and every method that touches the barrage
 * reads it fresh, so all of them follow the user's last tap.
 */
package com.welronor.song.customview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.liquid.box.customview.CircleImageView;
import com.liquid.box.message.BarrageMessageEvent;
import com.telsara.song.R;
import com.welronor.song.home.song.entity.LevelEnvelopesEntry;
import com.welronor.song.home.song.entity.QuestionEntity;

import ddcg.AccountManager;
import ddcg.ApiCallback;
import ddcg.Analytics;
import ddcg.AppConfig;
import ddcg.DialogHelper;
import ddcg.ClickFilter;
import ddcg.ImageLoader;
import ddcg.Logger;
import ddcg.SpUtils;

import java.util.List;

public class MusicHeaderView extends LinearLayout {

    /**
     * Set by the two-argument constructor, which the one-argument one also reaches, so it is
     * assigned before init runs; it hosts the login, envelope and URL dialogs.
     */
    private Context context;

    public MusicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MusicHeaderView(Context context) {
        this(context, null);
    }

    public TextView musicLevelText;
    public TextView totalMusicText;
    public TextView guessTipsText;
    private TextView progressText;
    private ProgressBar progressBar;
    public LottieAnimationView lottieRunView;
    private CircleImageView headImage;
    private ImageView headBgImage;
    private TextView levelLabel;
    public LinearLayout pairedNumContainer;
    private RelativeLayout pairedView;
    private RelativeLayout rewardDescLayout;
    private TextView rewardDescText;
    private RelativeLayout headLayout;
    private BarrageView barrageView;
    private ImageView checkboxIcon;
    /**
     * Time in milliseconds of the last accepted tap on the streak view; a tap less than 1000 ms
     * after it is ignored.
     */
    private long lastClickTime = 0;
    /**
     * Total game count seen by the last showContinuousWin call; the streak digits are rebuilt only
     * when the incoming count differs from this value.
     */
    private int lastGameCount = 0;

    /**
     * 0-9 对应的数字图片
     */
    private int[] digitDrawables = { R.drawable.szero, R.drawable.sone, R.drawable.stwo, R.drawable.sthree, R.drawable.sfour, R.drawable.sfive, R.drawable.ssix, R.drawable.sseven, R.drawable.seight, R.drawable.snine };

    /**
     * Inflates answer_header with this view as its root, so lookups through view and through this
     * view find the same children. The barrage toggle icon is drawn from the stored setting before
     * initBarrageVisibility applies that same setting to the barrage itself.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.answer_header, this);
        musicLevelText = view.findViewById(R.id.tv_music_level);
        totalMusicText = view.findViewById(R.id.tv_total_music);
        guessTipsText = view.findViewById(R.id.tv_guess_tips);
        progressBar = view.findViewById(R.id.progress_bar_cg);
        lottieRunView = view.findViewById(R.id.lottie_run);
        headImage = findViewById(R.id.img_head);
        headBgImage = findViewById(R.id.img_head_bg);
        levelLabel = findViewById(R.id.tv_level);
        pairedView = view.findViewById(R.id.paird_view);
        pairedNumContainer = view.findViewById(R.id.paird_num);
        headLayout = view.findViewById(R.id.lay_head);
        // Tapping the avatar area requests the level envelopes, but only for a logged-in user;
        // anyone else gets the login dialog and no request is sent.
        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) return;
                if (!AccountManager.getInstance().isLoggedIn()) {
                    DialogHelper.showLoginDialog(context);
                    return;
                }
                getLevelData();
            }
        });
        barrageView = findViewById(R.id.barrage_view);
        checkboxIcon = findViewById(R.id.checkbox_icon);
        rewardDescLayout = findViewById(R.id.lay_reward_desc);
        // The default of true means a user who has never used the toggle sees the open icon.
        boolean isopen = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);

        if (isopen) {
            checkboxIcon.setBackgroundResource(R.drawable.open_persion_barrage);
        } else {
            checkboxIcon.setBackgroundResource(R.drawable.close_persion_barrage);
        }

        // The toggle reads the stored setting again instead of a field and flips it. It logs an
        // analytics event for the new state, then updates barrage visibility, the icon and the
        // stored value together so they stay in step. Closing calls c() on the barrage and opening
        // calls b().
        checkboxIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) return;
                boolean isopen = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
                if (isopen) {
                    Analytics.trackEvent("b_click_barrage_close", null);
                    barrageView.setVisibility(GONE);
                    barrageView.c();
                    checkboxIcon.setBackgroundResource(R.drawable.close_persion_barrage);
                    SpUtils.putBoolean("file_user_data", "key_barrage_status", false);
                } else {
                    Analytics.trackEvent("b_click_barrage_open", null);
                    barrageView.setVisibility(VISIBLE);
                    barrageView.b();
                    checkboxIcon.setBackgroundResource(R.drawable.open_persion_barrage);
                    SpUtils.putBoolean("file_user_data", "key_barrage_status", true);
                }
            }
        });
        progressText = findViewById(R.id.tv_progress);
        rewardDescText = findViewById(R.id.tv_reward_desc);

        Logger.d("MusicHeaderView", "ConfigFromServer.lucky_draw_flag=" + AppConfig.luckyDrawFlag);

        // Runs last because it needs both checkboxIcon and barrageView to be looked up already.
        initBarrageVisibility();
    }

    /**
     * Posts to the level-envelopes endpoint with no parameters. When the response parses and its
     * code is 1, it opens the level-envelope dialog with the response data. Any other code is
     * ignored, and a parse failure is caught and only logged, so in both cases nothing is shown.
     */
    public void getLevelData() {
        RetrofitHttpManager.post("http://api.example/envelopes/get_level_envelopes").execute(new ApiCallback() {
            @Override
            public void onSuccess(String responseJson) {
                super.onSuccess(responseJson);
                try {
                    Logger.d("get_level_envelopes", responseJson);
                    LevelEnvelopesEntry levelEnvelopesEntry = new Gson().fromJson(responseJson, LevelEnvelopesEntry.class);
                    if (levelEnvelopesEntry != null && levelEnvelopesEntry.getCode() == 1) {
                        DialogHelper.showLevelEnvelopes(context, levelEnvelopesEntry.getData());
                    }
                } catch (Exception je) {
                    Logger.d("get_level_envelopes", je.getMessage());
                }
            }

            // Errors go only to the base callback; the user sees no dialog.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    /**
     * Forces the toggle icon visible, which undoes hideHeaderViews, then shows or hides the
     * barrage from the stored setting without calling b() or c() on it.
     */
    private void initBarrageVisibility() {
        boolean isopen = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
        checkboxIcon.setVisibility(VISIBLE);
        if (isopen) {
            barrageView.setVisibility(VISIBLE);
        } else {
            barrageView.setVisibility(GONE);
        }
    }

    /**
     * 显示连赢信息
     */
    public void showContinuousWin(QuestionEntity.DataBean data) {
        // In layoutMode 1 nothing is shown or wired.
        if (AppConfig.layoutMode == 1) return;
        pairedView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.getContinuous_win())) {
            // Digits are rebuilt only when the total game count has changed since the last call.
            // Counts 12 then 12 draw once, while 12 then 13 draw twice.
            if (this.lastGameCount != data.getTotal_game_count()) {
                // continuous_win must be a decimal integer string here, or parseInt throws
                // NumberFormatException.
                int continousWinNums = Integer.parseInt(data.getContinuous_win());
                setNumberImages(continousWinNums, pairedNumContainer);
                this.lastGameCount = data.getTotal_game_count();
            } else {
                this.lastGameCount = data.getTotal_game_count();
            }
        } else {
            // A null or empty streak shows a single zero, and because 0 is below 5 the reward line
            // is hidden.
            setNumberImages(0, pairedNumContainer);
        }
        // Each call replaces the listener and captures that call's data, so a tap opens the
        // continuous_content of the latest bind.
        pairedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses its own 1000 ms window through lastClickTime instead of ClickFilter.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                DialogHelper.openUrl(context, data.getContinuous_content());
            }
        });
    }

    /**
     * 绑定题目数据到头部
     */
    public void bindData(Context context, QuestionEntity.DataBean data) {
        musicLevelText.setText("" + data.getTotal_game_count());
        totalMusicText.setText("" + data.getGame_level());
        // Barrage messages and the streak are handled only in layoutMode 0.
        if (AppConfig.layoutMode == 0) {
            handleScrollMessages(data.getScroll_msg_list());
            showContinuousWin(data);
        }
        // The level-reward block updates only when level_red is present; otherwise the previous
        // progress, tips and animation stay as they were.
        if (data.getLevel_red() != null) {
            levelLabel.setText(AccountManager.getInstance().getLevel() + "");
            progressText.setText(data.getLevel_red().getAdvance() + "%");
            // The cast to int drops any fraction for the bar, while the label shows the value as
            // returned, followed by a percent sign.
            progressBar.setProgress((int) data.getLevel_red().getAdvance());
            // desc is parsed as HTML, so its markup is rendered rather than shown as literal text.
            guessTipsText.setText(Html.fromHtml(data.getLevel_red().getDesc()));
            if (data.getLevel_red().getStatus() == 1) {
                // The pivot is RELATIVE_TO_SELF, so the image rocks about 50% of its width
                // and 59% of its height. It swings between -10° and +10° for 300 ms each way,
                // reversing indefinitely while status is 1.
                RotateAnimation rotate = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.59f);
                rotate.setDuration(300);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setRepeatMode(Animation.REVERSE);
                headBgImage.setAnimation(rotate);
            } else {
                // Any rocking animation from an earlier bind is cancelled once status is no longer
                // 1.
                if (headBgImage.getAnimation() != null) {
                    headBgImage.getAnimation().cancel();
                }
            }
        }
        // Level and avatar are refreshed on every bind, even without level_red, the same way
        // refreshHead does it.
        levelLabel.setText(AccountManager.getInstance().getLevel() + "");
        ImageLoader.display(headImage, AccountManager.getInstance().getAvatarUrl());
    }

    /**
     * 处理弹幕消息
     * 
     * @param msgListBeans
     */
    public void handleScrollMessages(List<QuestionEntity.DataBean.ScrollMsgListBean> msgListBeans) {
        // Does nothing unless both barrageBlockFlag and barrageHideFlag are 0.
        if (AppConfig.barrageBlockFlag == 0 && AppConfig.barrageHideFlag == 0) {
            boolean isopen = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
            // Messages go to a(list) whenever scrollMsgFlag is 1 and the list is non-empty, even
            // when the user has switched the barrage off.
            if (AppConfig.scrollMsgFlag == 1 && msgListBeans != null && msgListBeans.size() > 0) {
                barrageView.a(msgListBeans);
            }
            // The barrage is shown only when the user setting is also on, and b() is called only
            // when a() returns false. Every other case, including a null or empty list, calls c()
            // and hides the barrage.
            if (AppConfig.scrollMsgFlag == 1 && isopen && msgListBeans != null && msgListBeans.size() > 0) {
                if (!barrageView.a()) {
                    barrageView.b();
                }
                barrageView.setVisibility(VISIBLE);
            } else {
                barrageView.c();
                barrageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 隐藏顶部信息
     */
    public void hideHeaderViews() {
        // The streak view comes back through showContinuousWin, and the toggle and barrage come
        // back through initBarrageVisibility.
        guessTipsText.setVisibility(GONE);
        pairedView.setVisibility(GONE);
        checkboxIcon.setVisibility(GONE);
        barrageView.setVisibility(GONE);
    }

    /**
     * 将输入的数字显示为图片
     *
     * @param num 要显示的数字
     * @param container 容器
     */
    public void setNumberImages(int num, LinearLayout container) {
        Logger.d("MusicHeaderView", ">>setNums num " + num);
        // Used for every digit after the first: a left margin of -5 pulls each later image 5 px
        // onto its neighbour.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = -5; // 设置左边距
        // Old digits are removed first, so repeated calls never stack images.
        container.removeAllViews(); // 清空原有图片
        // Digits come from integer division. 7 gives one image; 42 gives 4 then 2; 305 gives 3,
        // then (305/10)%10 = 0, then 5.
        if (num < 10) {
            ImageView img = new ImageView(getContext());
            img.setBackgroundResource(digitDrawables[num]);
            container.addView(img);
        } else if (num < 100) {
            ImageView img1 = new ImageView(getContext());
            img1.setBackgroundResource(digitDrawables[num / 10]);
            ImageView img2 = new ImageView(getContext());
            img2.setBackgroundResource(digitDrawables[num % 10]);
            container.addView(img1);
            container.addView(img2, lp);
        } else {
            ImageView img1 = new ImageView(getContext());
            img1.setBackgroundResource(digitDrawables[num / 100]);
            ImageView img2 = new ImageView(getContext());
            img2.setBackgroundResource(digitDrawables[(num / 10) % 10]);
            ImageView img3 = new ImageView(getContext());
            img3.setBackgroundResource(digitDrawables[num % 10]);
            container.addView(img1);
            container.addView(img2, lp);
            container.addView(img3, lp);
        }
        // Reward tiers by streak: 5 to 14 shows +9%, 15 to 29 shows +17%, 30 to 49 shows +25%, and
        // 50 or more shows +33%. Below 5 the line is hidden again, so 16 shows +17% and 4 shows
        // nothing.
        this.rewardDescLayout.setVisibility(View.VISIBLE);
        if (num >= 5 && num < 15) {
            this.rewardDescText.setText("收益+9%");
        } else if (num >= 15 && num < 30) {
            this.rewardDescText.setText("收益+17%");
        } else if (num >= 30 && num < 50) {
            this.rewardDescText.setText("收益+25%");
        } else if (num >= 50) {
            this.rewardDescText.setText("收益+33%");
        } else {
            rewardDescLayout.setVisibility(GONE);
        }
    }

    /**
     * 恢复弹幕
     */
    public void resumeBarrage() {
        // Calls b() only when the user setting is on and both barrage flags are 0; unlike
        // handleScrollMessages it never changes visibility.
        boolean isopen = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
        if (barrageView != null && AppConfig.barrageBlockFlag == 0 && AppConfig.barrageHideFlag == 0) {
            if (isopen) {
                barrageView.b();
            }
        }
    }

    /**
     * 暂停弹幕
     */
    public void pauseBarrage() {
        // c() runs whatever the user setting or barrage flags are.
        if (barrageView != null) {
            barrageView.c();
        }
    }

    /**
     * 刷新头像
     */
    public void refreshHead() {
        levelLabel.setText(AccountManager.getInstance().getLevel() + "");
        ImageLoader.display(headImage, AccountManager.getInstance().getAvatarUrl());
    }

    /**
     * Hands one event to a(BarrageMessageEvent) without checking the user setting or the flags.
     */
    public void addBarrageMessage(BarrageMessageEvent message) {
        if (barrageView != null) {
            barrageView.a(message);
        }
    }

}

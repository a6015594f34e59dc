/*
 * Drives the personal-center tab: it shows the account header, a grid of withdrawal amounts, a
 * reward list and a support notice, then starts withdrawal or invite flows from the user's
 * choices. loadWithdrawData posts to the server, and handleResult fills the shared lists
 * withdrawItems, dlWithdrawItems and rewardInfos in place. refreshWithdrawList and
 * refreshRewardList then bind those same list objects to their adapters. Account changes arrive
 * through AccountManager.AccountListener, and refresh or guide requests arrive as EventBus
 * PersonRefreshMessageEvent codes. Guide overlays are posted onto the grid or reward list and
 * stored in guideController or withdrawGuideController so their click handlers can reach them.
 * onDestroyView undoes the listener and EventBus registration made in onCreateView.
 */
package com.welronor.song.home.me;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.model.HighLight;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.appbox.retrofithttp.request.PostRequest;
import com.liquid.box.BaseApplication;
import com.liquid.box.fragment.BaseFragment;
import com.liquid.box.message.MessageEvent;
import com.liquid.box.message.PersonRefreshMessageEvent;
import com.liquid.box.x5Webview.X5WebViewActivity;
import com.telsara.song.R;
import com.welronor.song.home.joy.views.GridSpacingItemDecoration;
import com.welronor.song.home.me.cash.CashingInfoAdapter;
import com.welronor.song.home.me.cash.RewardAdapter;
import com.welronor.song.home.me.entity.CashEntity;
import com.welronor.song.home.me.entity.RewardInfoEntity;
import com.welronor.song.home.me.entity.WithdrawItemData;
import com.welronor.song.home.me.setting.PersonalSettingsActivity;
import com.welronor.song.home.me.withdraw.CashingRecordActivity;
import com.welronor.song.home.me.withdraw.WxWithdrawActivity;

import ddcg.AccountManager;
import ddcg.Analytics;
import ddcg.AppConfig;
import ddcg.AnswerPageHelper;
import ddcg.ClickFilter;
import ddcg.DensityUtils;
import ddcg.DialogHelper;
import ddcg.FastClickGuard;
import ddcg.ImageLoader;
import ddcg.Logger;
import ddcg.NetworkUtils;
import ddcg.StringUtils;
import ddcg.PopupHelper;
import ddcg.SpannableHelper;
import ddcg.WithdrawHelper;
import ddcg.LuckyDrawDialog;
import ddcg.ExposureTracker;
import ddcg.es;
import ddcg.eu;
import ddcg.fa;
import ddcg.fc;
import ddcg.fe;
import ddcg.ff;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonFragment extends BaseFragment implements AccountManager.AccountListener {

    /**
     * Inflated layout root, set in onCreateView; loadWithdrawData returns early while it is null,
     * and refreshRewardList and showWithdrawGuide look views up through it.
     */
    private View rootView;
    private ImageView headImage;

    private TextView userNameText, levelText;
    private TextView bindWxText;


    private View withdrawLayout;
    private LinearLayout netEmptyLayout;
    private NestedScrollView contentScrollView;
    /**
     * Holds the most recently built level, tips or reward guide; each show method overwrites it,
     * and click handlers call b() on whatever it holds at click time.
     */
    private eu guideController;
    /**
     * Kept apart from guideController so the withdraw guide, which opens after the lucky draw
     * closes, does not replace the reward guide's reference.
     */
    private eu withdrawGuideController;
    private ImageView guideWithdrawImage;
    private ImageView inviteFriendsImage;
    /**
     * Running pulse animation on guideWithdrawImage, kept so a new pulse or
     * stopWithdrawIconAnimation can cancel it.
     */
    private AnimatorSet withdrawIconAnimator;


    /**
     * Index into withdrawItems of the chosen amount; it survives reloads and is reset to 0 in
     * refreshWithdrawList when it falls outside a shorter list.
     */
    private int selectedIndex = 0;

    /**
     * These lists are cleared and refilled in place on every successful load; the adapters hold
     * the same objects, so notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<WithdrawItemData> withdrawItems = new ArrayList<>();
    private ArrayList<RewardInfoEntity> rewardInfos = new ArrayList<>();
    private ArrayList<WithdrawItemData> dlWithdrawItems = new ArrayList<>();

    //抽奖引导的state
    private int luckyGuideState;

    private CashingInfoAdapter cashingInfoAdapter;
    private RewardAdapter rewardAdapter;

    private CashEntity cashEntity;
    /**
     * Copied from the response's cash_coupon_balance on each successful load, defaulting to 0.00,
     * and also written to the static AccountManager.cashCouponBalance.
     */
    private double cashCouponBalance = 0.00d;


    private ProgressBar progressBar;
    private TextView progressScheduleText;
    private TextView levelInfoText;
    private TextView cashingInfoText;

    private TextView titleText;

    private RelativeLayout userInfoLayout;
    private RelativeLayout.LayoutParams badgeLayoutParams;
    private RelativeLayout.LayoutParams badgeLayoutParams2;
    private RecyclerView rewardRecyclerView;
    private RecyclerView cashingGrid;

    private RelativeLayout progressViewLayout;

    private TextView cashText;
    private TextView cashingNoticeText;
    private TextView kefuText;

    /**
     * Created together with cashingInfoAdapter on the first refreshWithdrawList and null before
     * that.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Not used to post work in the shown methods; onDestroyView still clears it with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    /**
     * Set by event code 2 and cleared when the user proceeds from the reward guide; while true,
     * every refreshRewardList with at least one reward shows showRewardTxGuide again.
     */
    private boolean lotteryGuidePending;

    /**
     * Views are bound before any listener can fire, since accountStateChange and the event
     * handlers touch them. rootView is assigned before loadWithdrawData, so the load runs at once
     * when the tab is already visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game_personal, container, false);
        initViews();
        AccountManager.getInstance().addAccountListener(this);
        initClickListeners();
        EventBus.getDefault().register(this);
        loadWithdrawData("");

        return rootView;
    }

    /**
     * Binds every view field and wires the invite image. It ends by filling the header from the
     * values AccountManager already holds, before any network reply arrives.
     */
    private void initViews() {
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        badgeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cashText = rootView.findViewById(R.id.tv_my_cash);
        kefuText = rootView.findViewById(R.id.tv_connect_kefu);
        cashingInfoText = rootView.findViewById(R.id.txt_cashing_info); // 表头
        userInfoLayout = rootView.findViewById(R.id.layout_user_info); // 用户信息的布局
        userNameText = rootView.findViewById(R.id.user_name);

        guideWithdrawImage = rootView.findViewById(R.id.iv_guide_withdraw);
        cashingNoticeText = rootView.findViewById(R.id.txt_cashing_notice);
        titleText = rootView.findViewById(R.id.tv_title);
        cashingGrid = rootView.findViewById(R.id.grid_cashing);
        // A focusable, nested-scrolling RecyclerView inside a NestedScrollView can take focus and
        // handle scroll gestures itself; turning both off leaves scrolling to the outer layout.
        cashingGrid.clearFocus();
        cashingGrid.setFocusable(false);
        cashingGrid.setFocusableInTouchMode(false);
        cashingGrid.setNestedScrollingEnabled(false);

        netEmptyLayout = rootView.findViewById(R.id.layout_net_empty);
        contentScrollView = rootView.findViewById(R.id.layout_content);
        headImage = (ImageView) rootView.findViewById(R.id.img_head);
        bindWxText = rootView.findViewById(R.id.bind_wx);
        progressBar = rootView.findViewById(R.id.lv_progress);
        progressScheduleText = rootView.findViewById(R.id.pro_schedule);
        levelInfoText = rootView.findViewById(R.id.lv_info);
        progressViewLayout = rootView.findViewById(R.id.progress_view_layout);
        withdrawLayout = rootView.findViewById(R.id.lay_withdraw);
        inviteFriendsImage = rootView.findViewById(R.id.invite_friends);
        inviteFriendsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                // Logged-out users get the login dialog; logged-in users open the invite page in
                // the web view, with "from" set to the same "p_user" that getPageName returns.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    DialogHelper.showLoginDialog(getActivity());
                } else {
                    X5WebViewActivity.startWebViewActivity(getContext(), AppConfig.inviteUrl,
                            new X5WebViewActivity.IntentExtrasSetter() {
                                @Override
                                public void setExtras(Intent intent) {
                                    intent.putExtra("from", "p_user");
                                    intent.putExtra("title", "邀请赚钱");
                                    intent.putExtra("key_title_color_black", true);
                                }
                            });
                }
            }
        });
        refreshAccountInfo();

    }

    /**
     * Toggles between the content and the network-empty layout. The withdraw layout is hidden
     * along with the content so its button cannot be used without data.
     */
    private void setEmptyState(boolean emptyState) {
        if (emptyState) {
            contentScrollView.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            // Tapping the empty layout retries: it reloads withdraw data and asks AccountManager
            // to refresh the account. loadWithdrawData falls back to this state if the network is
            // still down.
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWithdrawData("");
                    AccountManager.getInstance().refreshAccount();
                }
            });
            withdrawLayout.setVisibility(View.GONE);
        } else {
            contentScrollView.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pulses the icon from 1 to 1.1 and back on both axes. Each cycle lasts 500 ms and repeats
     * until stopWithdrawIconAnimation or the next pulse cancels it. bringToFront keeps it drawn
     * above the sibling views.
     */
    private void playWithdrawIconAnimation(boolean visible) {
        if (visible) {
            guideWithdrawImage.setVisibility(View.VISIBLE);
            guideWithdrawImage.setFocusable(false);
            guideWithdrawImage.setFocusableInTouchMode(false);

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator
                    .ofFloat(guideWithdrawImage, "scaleX", new float[]{1, 1.1f, 1});
            ObjectAnimator scaleY = ObjectAnimator
                    .ofFloat(guideWithdrawImage, "scaleY", new float[]{1, 1.1f, 1});
            // Each child repeats without end, so the pulse lasts until cancel is called; the set's
            // 500 ms duration is applied to both children.
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            guideWithdrawImage.bringToFront();
            // The earlier set is cancelled before being replaced, so two endless animators never
            // drive the same view's scale at once.
            if (withdrawIconAnimator != null) {
                withdrawIconAnimator.cancel();
            }
            withdrawIconAnimator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * Acts only while the icon is visible, so repeated calls do nothing. INVISIBLE keeps the
     * icon's layout space, so the surrounding views do not shift.
     */
    private void stopWithdrawIconAnimation() {
        if (guideWithdrawImage != null && guideWithdrawImage.getVisibility() == View.VISIBLE) {
            if (withdrawIconAnimator != null) {
                withdrawIconAnimator.cancel();
            }
            guideWithdrawImage.clearAnimation();
            guideWithdrawImage.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * rewardRecyclerView is assigned only here, so showTipsGuide, showRewardTxGuide and
     * showRewardIntroGuide return early until a response that carries reward_info has been
     * handled.
     */
    private void refreshRewardList() {
        rewardRecyclerView = (RecyclerView) rootView.findViewById(R.id.reward_recyclerview);
        rewardRecyclerView.clearFocus();
        rewardRecyclerView.setFocusable(false);
        rewardRecyclerView.setFocusableInTouchMode(false);
        rewardRecyclerView.setNestedScrollingEnabled(false);
        // The adapter is built once around rewardInfos itself; later loads mutate that list and
        // only notify.
        if (rewardAdapter == null) {
            rewardAdapter = new RewardAdapter(rewardInfos, getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rewardRecyclerView.setLayoutManager(linearLayoutManager);
            rewardRecyclerView.setAdapter(rewardAdapter);
        } else {
            rewardAdapter.notifyDataSetChanged();
        }
        // A server value of show_lucky_guide = 1 shows the intro guide on the first reward row
        // after every reload while the flag stays 1.
        if (luckyGuideState == 1 && rewardInfos.size() > 0) {
            showRewardIntroGuide(rewardInfos.get(0));
        }

        if (lotteryGuidePending) {
            if (rewardInfos != null && rewardInfos.size() > 0) {
                showRewardTxGuide(rewardInfos.get(0));
            }
        }

    }

    /**
     * Reads every header value from AccountManager's cached account, so it shows whatever was last
     * fetched; it is called from initViews, updateAccountInfo and refreshWithdrawList.
     */
    private void refreshAccountInfo() {
        userInfoLayout.setVisibility(View.VISIBLE);

        // The balance is joined to the unit as text, e.g. a balance of 1.5 shows as "1.5元".
        String cashstr = AccountManager.getInstance().getCashBalance() + "元";
        cashText.setText(cashstr);
        ImageLoader.loadRound(headImage, AccountManager.getInstance().getAvatarUrl(),
                DensityUtils.dip2px(getContext(), 8), R.drawable.default_head);
        userNameText.setText(AccountManager.getInstance().getNickName());

        //个人中心的等级

        Logger.d("PersonFragment", "initAccountView AccountUtils.instance().getLevel() " + AccountManager.getInstance().getLevel());
        levelText.setText(AccountManager.getInstance().getLevel() + "级");

        // When AccountManager reports that WeChat binding is still needed, the bind label opens
        // the same login dialog used elsewhere.
        if (AccountManager.getInstance().needBindWx()) {
            bindWxText.setVisibility(View.VISIBLE);
            bindWxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showLoginDialog(getContext());
                }
            });
        } else {
            bindWxText.setVisibility(View.GONE);
        }


    }

    /**
     * Returns null instead of throwing when selectedIndex is outside withdrawItems, e.g. before
     * the first load fills the list. onCashingClick then stops quietly.
     */
    private WithdrawItemData getSelectedItem() {
        try {
            return withdrawItems.get(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initClickListeners() {
        AccountManager.getInstance().addAccountListener(this);
        rootView.findViewById(R.id.btn_personal_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickFilter is asked per view id, so a second tap on the same view counts as
                // fast; a tap on another view does not.
                if (ClickFilter.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()){
                    DialogHelper.showLoginDialog(getActivity());
                }else{
                    getActivity().startActivity(new Intent(getActivity(), PersonalSettingsActivity.class));
                }
            }
        });
        rootView.findViewById(R.id.btn_cashing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastDoubleClick(v.getId())) {
                    return;
                }
                onCashingClick();
            }
        });

        rootView.findViewById(R.id.txt_cashing_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), CashingRecordActivity.class));
            }
        });
    }

    /**
     * Logged-in, bound users run the item checks in order: invite dialog, condition dialogs,
     * balance, status, reject text, already withdrawn, and finally the tax dialog or a direct
     * withdrawal. Any other user gets the login dialog.
     */
    private void onCashingClick() {
        Analytics.trackEvent("b_click_cashing_btn", null);
        // Analytics is split on the same logged-in-and-bound condition that gates the flow below.
        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needBindWx()) {
            Analytics.trackEvent("u_click_withdraw2_login", null);
        } else {
            Analytics.trackEvent("u_click_withdraw2_no_login", null);
        }

        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needBindWx()) {
            final WithdrawItemData item = getSelectedItem();
            if (item == null) {
                return;
            }


            //邀请提现的视图
            if (StringUtils.isNotEmpty(item.getDesc()) && item.getNeed_friends() != 0) {
                double extract_advance = item.getExtract_advance();
                // Double.intValue truncates toward zero, e.g. an extract_advance of 45.7 is passed
                // as 45.
                int i = new Double(extract_advance).intValue();
                DialogHelper.showInviteDialog(getContext(), i, item.getAdvance_desc(), item.getNeed_friends(),
                        new DialogHelper.InviteListener() {
                            @Override
                            public void onInvite(String title) {
                                X5WebViewActivity.startWebViewActivity(getContext(), AppConfig.inviteUrl,
                                        new X5WebViewActivity.IntentExtrasSetter() {
                                            @Override
                                            public void setExtras(Intent intent) {
                                                intent.putExtra("from", "p_user");
                                                intent.putExtra("title", "邀请赚钱");
                                                intent.putExtra("key_title_color_black", true);
                                            }
                                        });
                            }
                        });
            }
            // The condition dialogs cover only the reject_flag values "login" and "balance". Since
            // reject_desc is non-empty here, the reject_desc check further down then shows that
            // text and returns.
            if (StringUtils.isNotEmpty(item.getReject_desc()) && StringUtils.isNotEmpty(item.getReject_flag())) {
                if (item.getReject_flag().equals("login")) {

                    DialogHelper.showConditionDialog(getContext(), "已满足登录条件", item.getReject_desc(), "当前猜歌数：", item.getGame_level() + "首");
                } else if (item.getReject_flag().equals("balance")) {
                    // Coins are turned into yuan at 100000 per yuan and rounded half up to two
                    // places. For example, 123456 coins give 1.23456, rounded to 1.23; the cash
                    // balance is added to that for display.
                    BigDecimal bd = new BigDecimal(((float) AccountManager.getInstance().getCoinCount()) / 100000);
                    double totalCash = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    DialogHelper.showConditionDialog(getContext(), "获得无门槛提现机会", item.getReject_desc(), "我的账户余额：", String.format("%.2f元", totalCash + AccountManager.getInstance().getCashBalance()));
                }
            }

            // With no reject flag, a balance below the item's denomination blocks the request,
            // e.g. a balance of 0.2 against 0.3. The toast shows reject_desc when present and
            // "余额不足" otherwise.
            if (StringUtils.isEmpty(item.getReject_flag()) && AccountManager.getInstance().getCashBalance() < item.getDenomination()) {
                Toast.makeText(BaseApplication.getContext(), !TextUtils.isEmpty(item.getReject_desc()) ? item.getReject_desc() : "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }

            // With no reject flag, an item whose status is empty is also blocked with the same
            // toast.
            if (StringUtils.isEmpty(item.getReject_flag()) && TextUtils.isEmpty(item.getStatus())) {
                Toast.makeText(BaseApplication.getContext(), !TextUtils.isEmpty(item.getReject_desc()) ? item.getReject_desc() : "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }

            // Any remaining reject_desc blocks the request. Everything after this point runs only
            // for items with no reject text.
            if (!TextUtils.isEmpty(item.getReject_desc())) {
                Toast.makeText(BaseApplication.getContext(), item.getReject_desc(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The pulse is stopped once all checks have passed, before the already-withdrawn
            // check, so it stops even when that check then ends the flow.
            stopWithdrawIconAnimation();
            // 已提现
            if ("-2".equals(item.getStatus())) {
                Toast.makeText(BaseApplication.getContext(), "已提现", Toast.LENGTH_SHORT).show();
                return;
            }

            // 税收且显示税收
            if ((item.getTax_info() != null) && (StringUtils.isNotEmpty(item.getTax_desc()))) {
                // The tax rate is shown by appending to the double, e.g. a tax of 0.2 becomes
                // "20.0%".
                DialogHelper.showTaxDialog(getContext(), item.getAmount(), item.getFriends(), item.getTax() * 100.0 + "%", item.getTax_desc(), new DialogHelper.TaxDialogListener() {
                    @Override
                    public void onWithdraw() {
                        WithdrawHelper.startWithdraw(getActivity(), item.getDenomination());
                    }

                    @Override
                    public void onInvite() {
                        X5WebViewActivity.startWebViewActivity(getContext(), AppConfig.inviteUrl,
                                new X5WebViewActivity.IntentExtrasSetter() {
                                    @Override
                                    public void setExtras(Intent intent) {
                                        intent.putExtra("from", "p_user");
                                        intent.putExtra("title", "邀请赚钱");
                                        intent.putExtra("key_title_color_black", true);
                                    }
                                });
                    }
                });
            } else {
                // 直接提现
                if (item.getDenomination() > 1) { // 大额提现
                    WxWithdrawActivity.startWithDrawActivity(getActivity(), item.getDenomination(), "personal", item.getType(), item.getWithdraw_tips(), item.getMutable_fields(), item.getNeed_fields(), item.getReject_desc());
                } else { // 普通提现
                    WithdrawHelper.startWithdraw(getActivity(), item.getDenomination());
                }
            }


            return;
        }
        // Reached when the user is logged out or still needs WeChat binding.
        DialogHelper.showLoginDialog(getActivity());
    }


    /**
     * Becoming visible reloads the withdraw data and may show the exchange dialog. Becoming hidden
     * stops the pulsing icon. setupStatusBar runs either way but styles only while visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super has already stored the new hint, which loadWithdrawData reads through
        // getUserVisibleHint. Calling super first is what lets this load run instead of being
        // dropped.
        if (isVisibleToUser) {
            Logger.d("PersonFragment", "onResume >>like_music_rule " + AppConfig.likeMusicRule);
            loadWithdrawData("");
            checkWithdrawPrompt();
        } else {
            stopWithdrawIconAnimation();
        }

        setupStatusBar();
    }

    /**
     * Coins are rounded down to whole thousands and divided by AccountManager.exchangeRate. For
     * example, 12345 coins give 12000; at a rate of 10000 that is 1.2, and since that is at least
     * 1 the exchange dialog opens.
     */
    private void checkWithdrawPrompt() {
        // The long assignment compiles only for an integer coin count, so the division is an
        // integer one and drops the remainder.
        long totalCash = (AccountManager.getInstance().getCoinCount() / 1000) * 1000;
        double exchangeRate = AccountManager.getInstance().exchangeRate;
        //金币/xxx=xx，
        double exchangeGoldPieCash = (double) totalCash / exchangeRate;
        if (exchangeGoldPieCash >= 1) {
            DialogHelper.showExchangeDialog(getActivity());
        }
    }

    /**
     * Also styles the status bar on resume, again only when the tab is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupStatusBar();

        Logger.d("PersonFragment", "onResume >>like_music_rule " + AppConfig.likeMusicRule);
    }

    /**
     * Undoes the account listener and EventBus registration from onCreateView. Without this, later
     * callbacks and events would reach a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(this);
        EventBus.getDefault().unregister(this);
        stopWithdrawIconAnimation();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main thread because every branch touches views. Code 0 reloads data, codes 1 and
     * 4 show the tips guide, code 2 arms the lottery guide for the next reward refresh, and code 3
     * shows the level guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonRefreshMessageEvent event) {
        switch (event.code) {
            case 0: // 刷新提现的
                loadWithdrawData("");
                break;
            case 1: // 刷新提示
                    // The event's vaule field is turned into a String by concatenation before
                    // being formatted into the tip.
                    showTipsGuide(event.vaule + "");
                break;
            case 2:
                // Nothing is shown yet; the guide appears in refreshRewardList once a load brings
                // at least one reward row.
                lotteryGuidePending = true;

                break;
            // Code 3 has no break, so it falls through into case 4 and both guides are posted,
            // level guide first, with event.msg as the tip text.
            case 3: // 显示等级引导后继续显示引导气泡
                showLevelGuide();
            case 4: // 显示引导气泡
                showTipsGuide(event.msg);
                break;
            default:
                break;

        }
    }

    /**
     * cashingGrid is bound in initViews, so it is null only before the view exists. The guide is
     * posted to the grid so it is built on the main thread after work already queued there, which
     * gives the grid a chance to be laid out first.
     */
    private void showLevelGuide() {
        if (cashingGrid == null) {//不需要弹窗了
            return;
        }
        cashingGrid.post(new Runnable() {
            @Override
            public void run() {
                ff componentBuilder =
                        new ff.a().a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (guideController != null) {
                                    guideController.b();
                                }
                            }
                        }).a();

                fe guideHighlightBuilder = fe.a()
                        .a(cashingGrid, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dip2px(getActivity(), 8), 0, componentBuilder);
                guideHighlightBuilder.a(true).a(R.layout.view_guide_person_withdraw_big, new int[0]).a(new fc() {
                    @Override
                    public void a(View view, eu controller) {
                        ImageView unlockTv = view.findViewById(R.id.tv_answer_right_btn);
                        TextView nextLevelTv = view.findViewById(R.id.tv_guide_next_level);
                        // The big-withdraw tip string is filled with the fixed value "300".
                        String str = String.format(getResources().getString(R.string.tips_withdraw_big), "300");
                        nextLevelTv.setText(str);

                        TextView totalCashTv = view.findViewById(R.id.tv_total_money);
                        // Uses the same coin-to-yuan conversion as onCashingClick, e.g. 250000
                        // coins show as 2.50 plus the cash balance.
                        BigDecimal bd = new BigDecimal(((float) AccountManager.getInstance().getCoinCount()) / 100000);
                        double totalCash = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        totalCashTv.setText(String.format("%.2f元", totalCash + AccountManager.getInstance().getCashBalance()));

                        unlockTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (guideController != null) {
                                    guideController.b();
                                }
                            }
                        });
                    }
                });
                // The result is stored in guideController so the highlight click and the overlay
                // button above can call b() on it. The second callback records an event and opens
                // the answer page.
                guideController = es.a(getActivity())
                        .a("grid_view_guide_2")
                        .a(false)
                        .a(guideHighlightBuilder)
                        .a(new fa() {
                            @Override
                            public void a(eu controller) {
                            }

                            @Override
                            public void b(eu controller) {
                                Analytics.trackEvent("u_click_continue_guess_2", null);
                                AnswerPageHelper.openPage("key_answer_page");
                            }
                        }).a();
            }
        });
    }

    private void showPassLevelGuide(final int position) {
        if (cashingGrid == null) {//不需要弹窗了
            return;
        }

        cashingGrid.post(new Runnable() {
            @Override
            public void run() {
                Analytics.trackEvent("b_pass_level_guide", null);
                ff componentBuilder =
                        new ff.a().a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (guideController != null) {
                                    guideController.b();
                                }
                            }
                        }).a();

                fe guideHighlightBuilder = fe.a()
                        .a(gridLayoutManager.getChildAt(position),
                                HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dip2px(getActivity(), 8), 0, componentBuilder)
                        .a(gridLayoutManager.getChildAt(position));
                guideHighlightBuilder.a(true).a(R.layout.view_guide_person_withdraw_big2, new int[0]).a(new fc() {
                    @Override
                    public void a(View view, eu controller) {
                        ImageView unlockTv = view.findViewById(R.id.tv_answer_right_btn);

                        TextView totalCashTv = view.findViewById(R.id.tv_total_money);
                        BigDecimal bd = new BigDecimal(((float) AccountManager.getInstance().getCoinCount()) / 100000);
                        double totalCash = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        totalCashTv.setText(String.format("%.2f元", totalCash + AccountManager.getInstance().getCashBalance()));

                        unlockTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (guideController != null) {
                                    guideController.b();
                                }
                            }
                        });
                    }
                });
                guideController = es.a(getActivity())
                        .a("grid_view_guide_2")
                        .a(false)
                        .a(guideHighlightBuilder)
                        .a(new fa() {
                            @Override
                            public void a(eu controller) {
                            }

                            @Override
                            public void b(eu controller) {
                                Analytics.trackEvent("u_click_continue_guess_3", null);
                            }
                        }).a();
            }
        });
    }


    /**
     * The guide targets the first child of rewardRecyclerView, so it needs refreshRewardList to
     * have run and at least one row to be laid out.
     */
    private void showTipsGuide(final String str) {
        if (rewardRecyclerView == null) {//不需要弹窗了
            return;
        }
        rewardRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                guideController = es.a(getActivity())
                        .a("grid_view_guide")
                        .a(true)
                        .a(fe.a()
                                .a(rewardRecyclerView.getChildAt(0)).a(true)
                                .a(R.layout.view_guide_person_withdraw, new int[0])
                                .a(new fc() {
                                    @Override
                                    public void a(View view, eu controller) {
                                        TextView unlockTv = view.findViewById(R.id.tv_answer_right_btn);
                                        TextView nextLevelTv = view.findViewById(R.id.tv_guide_next_level);
                                        // The passed text, such as the string form of event.vaule,
                                        // is formatted into the tips_withdraw resource and shown
                                        // above the combined coin-and-cash total.
                                        String text = String.format(getResources().getString(R.string.tips_withdraw), str + "");
                                        nextLevelTv.setText(text);

                                        TextView totalCashTv = view.findViewById(R.id.tv_total_money);
                                        BigDecimal bd = new BigDecimal(((float) AccountManager.getInstance().getCoinCount()) / 100000);
                                        double totalCash = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                        totalCashTv.setText(String.format("%.2f元", totalCash + AccountManager.getInstance().getCashBalance()));
                                    }
                                }))
                        .a(new fa() {
                            @Override
                            public void a(eu controller) {
                            }

                            @Override
                            public void b(eu controller) {
                                Analytics.trackEvent("u_click_continue_guess", null);
                                AnswerPageHelper.openPage("key_answer_page");
                            }
                        }).a();
            }
        });
    }


    @Override
    public void setupStatusBar() {
        if (getUserVisibleHint()) {
            ExposureTracker.with(this)
                    .setEnabled(true)
                    .init();
        }
    }

    /**
     * Logging out hides the header, logging in shows it, and either way the withdraw data is
     * reloaded because the items depend on the account.
     */
    @Override
    public void accountStateChange() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            userInfoLayout.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
        }

        loadWithdrawData("");
    }

    @Override
    public void updateAccountInfo() {
        refreshAccountInfo();
    }

    /**
     * Every call in this class passes an empty string for is_extract.
     */
    private void loadWithdrawData(String is_extract) {
        // Loading happens only while the tab is visible and its view exists. Calls made while it
        // is hidden are dropped, not queued; a tab made visible before its view loads in
        // onCreateView.
        if (!getUserVisibleHint() || rootView == null) {
            return;
        }
        // Without a network the empty state is shown and no request is sent; tapping that state
        // calls this method again.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            setEmptyState(true);
            return;
        }
        final String uri = "https://api.example/behaviors/extract_cash_denomination";
        // The request carries the account's yid and the is_extract flag as POST parameters.
        HashMap parameterMap = new HashMap<>();
        parameterMap.put("yid", AccountManager.getInstance().getYid());
        parameterMap.put("is_extract", is_extract);

        ((PostRequest) RetrofitHttpManager.post(uri).params(parameterMap)).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object t) {
                // The callback's result is treated as the raw response body string.
                String result = (String) t;
                handleResult(result);
            }

            @Override
            public void onError(ApiException e) {
                setEmptyState(true);
                Logger.d("PersonFragment", "refreshData onError e=" + e.getMessage());
            }

            // rewardInfos is cleared and its adapter notified before parsing, so the reward list
            // is empty even when parsing fails or the reply has no reward_info.
            public void handleResult(String result) {
                Logger.d("PersonFragment", "refreshData onSuccess result=" + result);
                rewardInfos.clear();
                if (rewardAdapter != null) {
                    rewardAdapter.notifyDataSetChanged();
                }
                try {
                    // Content is shown before parsing starts; any exception while reading the JSON
                    // sends the screen back to the empty state in the catch block.
                    setEmptyState(false);
                    JSONObject json = new JSONObject(result);
                    // Only code 1 counts as success; any other code replaces the cash text with
                    // "----" and leaves the lists as they were.
                    if (json.optInt("code") == 1) {
                        String jsonData = json.optString("data");
                        cashEntity = GsonUtils.getGson().fromJson(jsonData, CashEntity.class);

                        JSONObject data = json.getJSONObject("data");
                        // getJSONArray throws when extract_cashs is absent, which the catch turns
                        // into the empty state. The other arrays use optJSONArray and are null
                        // when missing.
                        JSONArray extract_cashs = data.getJSONArray("extract_cashs");
                        JSONArray dl_extract_cashs = data.optJSONArray("dl_extract_cashes");
                        JSONArray reward_info = data.optJSONArray("reward_info");
                        String checkCodeDesc = data.optString("check_code_desc");
                        String notice = data.optString("notice");

                        luckyGuideState = data.optInt("show_lucky_guide", 0);
                        cashCouponBalance = data.optDouble("cash_coupon_balance", 0.00);
                        AccountManager.cashCouponBalance = cashCouponBalance;
                        // The notice is HTML and is rendered as styled text.
                        cashingNoticeText.setText(Html.fromHtml(notice));
                        int extractCashsSize = extract_cashs.length();
                        withdrawItems.clear();
                        for (int i = 0; i < extractCashsSize; i++) {
                            JSONObject item = extract_cashs.getJSONObject(i);
                            WithdrawItemData withdrawData = new WithdrawItemData().fromJson(item);
                            // Items whose fromJson returns null are skipped, so the grid shows
                            // only parsed amounts.
                            if (withdrawData != null) {
                                withdrawItems.add(withdrawData);
                            }
                        }

                        dlWithdrawItems.clear();
                        if (dl_extract_cashs != null && dl_extract_cashs.length() > 0) {
                            int dlCashsSize = dl_extract_cashs.length();
                            for (int i = 0; i < dlCashsSize; i++) {
                                JSONObject item = dl_extract_cashs.getJSONObject(i);
                                WithdrawItemData withdrawData = new WithdrawItemData().fromJson(item);
                                if (withdrawData != null) {
                                    dlWithdrawItems.add(withdrawData);
                                }
                            }
                        }


                        // The grid is refreshed only when at least one of the two amount lists has
                        // entries.
                        if (withdrawItems.size() > 0 || dlWithdrawItems.size() > 0) {
                            refreshWithdrawList();
                        }

                        // An empty check_code_desc hides the support line.
                        showSupportNotice(checkCodeDesc);
                        Logger.d("PersonFragment", ">>>>>reward_info=" + reward_info);
                        // Without reward_info the list stays cleared and refreshRewardList is not
                        // called, so no reward guide can be triggered from this load.
                        if (reward_info != null) {
                            for (int i = 0; i < reward_info.length(); i++) {
                                JSONObject object = reward_info.optJSONObject(i);
                                RewardInfoEntity rewardEntity = new RewardInfoEntity().fromJson(object);
                                rewardInfos.add(rewardEntity);
                            }
                            refreshRewardList();
                        }

                    } else {
                        //reset
                        resetCashText();
                    }

                } catch (Exception e) {
                    Logger.d("PersonFragment", e.getMessage());
                    setEmptyState(true);
                }
            }
        });
    }

    /**
     * Returns early when cashText is not bound yet; otherwise it shows "----" in place of a
     * balance.
     */
    private void resetCashText() {
        if (cashText == null) {
            return;
        }
        cashText.setText("----");

    }

    /**
     * Builds the notice text followed by a blue, non-underlined "联系客服" link that opens the support
     * popup, then "解决". An empty notice hides the line.
     */
    private void showSupportNotice(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            kefuText.setVisibility(View.VISIBLE);
            SpannableString contentSpann = new SpannableString(notice + "请您");
            SpannableString linkSpann = new SpannableString("联系客服");
            SpannableString solveSpann = new SpannableString("解决");
            linkSpann.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Logger.d("devtag", "close openPop");
                    PopupHelper.openPop(PopupHelper.TYPE_KEFU);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2A6CFE"));
                    ds.setUnderlineText(false);
                }
            }, 0, linkSpann.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clearing first keeps repeated loads from stacking the appended spans.
            // LinkMovementMethod is what delivers taps to the ClickableSpan.
            kefuText.setText("");
            kefuText.append(contentSpann);
            kefuText.append(linkSpann);
            kefuText.append(solveSpann);
            kefuText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            kefuText.setVisibility(View.GONE);
        }
    }


    /**
     * The adapter, three-column layout manager and spacing decoration are created only on the
     * first call. Decorations stack when added again, so this keeps the spacing from growing on
     * reloads; later calls only notify.
     */
    private void refreshWithdrawList() {
        if (cashingInfoAdapter == null) {
            // The adapter is given withdrawItems itself, so in-place clearing and refilling in
            // handleResult shows up after notifyDataSetChanged. dlWithdrawItems is filled but not
            // bound here.
            cashingInfoAdapter = new CashingInfoAdapter(getActivity(), withdrawItems);
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            cashingGrid.setLayoutManager(gridLayoutManager);
            cashingGrid.setAdapter(cashingInfoAdapter);
            cashingGrid.addItemDecoration(new GridSpacingItemDecoration(3, getContext()
                    .getResources().getDimensionPixelSize(R.dimen.lottery_guess_small_item), true));

        } else {
            cashingInfoAdapter.notifyDataSetChanged();
        }

        // The click listener is set again on every refresh. It selects the index, updates the
        // description and progress, and decides whether the first tile pulses.
        cashingInfoAdapter.setOnItemClickListener(new CashingInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                WithdrawItemData item = withdrawItems.get(index);
                selectedIndex = index;
                showDescription(item.getDesc());
                cashingInfoAdapter.setSelectedPosition(selectedIndex);
                showCashingProgress(withdrawItems.get(index));
                // Only the first tile pulses, and only when its denomination is 0.3, its status is
                // not "-2" and it has no reject text. Every other choice stops the pulse.
                if (index == 0) {
                    if (item.getDenomination() == 0.3 && !"-2".equals(item.getStatus()) && TextUtils.isEmpty(item.getReject_desc())) {
                        playWithdrawIconAnimation(true);
                    } else {
                        stopWithdrawIconAnimation();
                    }
                } else {
                    stopWithdrawIconAnimation();
                }

                // Indexes 1 to 4 each log their own display event; index 0 and indexes above 4 log
                // nothing.
                if (index == 1) {
                    Analytics.trackEvent("b_show_withdraw_info_300", null);
                } else if (index == 2) {
                    Analytics.trackEvent("b_show_withdraw_info_500", null);
                } else if (index == 3) {
                    Analytics.trackEvent("b_show_withdraw_info_1000", null);
                } else if (index == 4) {
                    Analytics.trackEvent("b_show_withdraw_info_2000", null);
                }

            }
        });

        if (withdrawItems == null || withdrawItems.size() == 0) {
            return;
        }
        // selectedIndex carries over from earlier loads; a reload with fewer amounts selects the
        // first one again.
        if (selectedIndex >= withdrawItems.size()) {
            selectedIndex = 0;
            cashingInfoAdapter.setSelectedPosition(selectedIndex);
        }
        if (selectedIndex != -1) {
            showDescription(withdrawItems.get(selectedIndex).getDesc());
        }
        // The progress panel follows the selection; refreshAccountInfo then redraws the header
        // from AccountManager's current values.
        showCashingProgress(withdrawItems.get(selectedIndex));
        refreshAccountInfo();
    }

    /**
     * Both the highlight click and the overlay view click do the same thing. lotteryGuidePending is
     * cleared first so the guide does not return on the next refresh. Then b() is called on
     * guideController and the lucky draw opens. Closing the draw chains into showWithdrawGuide.
     */
    private void showRewardTxGuide(final RewardInfoEntity entity) {
        if (rewardRecyclerView == null) {
            return;
        }

        if (entity == null) {
            return;
        }

        Analytics.trackEvent("u_click_reward_show", null);
        rewardRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ff componentBuilder =
                        new ff.a().a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Analytics.trackEvent("u_click_reward_tx", null);
                                // The click is recorded before the fast-click filter, so filtered
                                // taps are still counted.
                                if (ClickFilter.isFastClick()) {
                                    return;
                                }

                                if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needBindWx()) {
                                    lotteryGuidePending = false;
                                    guideController.b();

                                    Analytics.trackEvent("u_click_chou_jiang_me", null);
                                    // The third argument is the gap between the entity's two
                                    // progress values times 1000, e.g. progress 25 and second
                                    // progress 20 pass 5000.
                                    LuckyDrawDialog dialog = new LuckyDrawDialog(getActivity(),
                                            true, (entity.getProgress() - entity.getSecend_progress()) * 1000,
                                            entity.getLevel(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            showWithdrawGuide();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    DialogHelper.showLoginDialog(getActivity());
                                }
                            }
                        }).a();

                fe guideHighlightBuilder = fe.a()
                        .a(rewardRecyclerView.getChildAt(0), HighLight.Shape
                                .ROUND_RECTANGLE, DensityUtils.dip2px(getActivity(), 8), 0, componentBuilder);
                guideHighlightBuilder.a(false).a(R.layout.view_lottery_person_withdraw, new int[0]).a(new fc() {
                    @Override
                    public void a(View view, eu controller) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Analytics.trackEvent("u_click_reward_tx", null);
                                if (ClickFilter.isFastClick()) {
                                    return;
                                }

                                if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needBindWx()) {
                                    Analytics.trackEvent("u_click_chou_jiang_me", null);
                                    lotteryGuidePending = false;
                                    guideController.b();

                                    LuckyDrawDialog dialog = new LuckyDrawDialog(getActivity(),
                                            true, (entity.getProgress() - entity.getSecend_progress()) * 1000,
                                            entity.getLevel(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            showWithdrawGuide();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    DialogHelper.showLoginDialog(getActivity());
                                }
                            }
                        });
                    }
                });
                // Stored in guideController because both click handlers above call b() on that
                // field when they run.
                guideController = es.a(getActivity())
                        .a("reward_view_guide")
                        .a(true)
                        .a(guideHighlightBuilder)
                        .a();
            }
        });
    }


    /**
     * Used for the lucky guide flag. Unlike showRewardTxGuide, b() is called before the login
     * check, lotteryGuidePending is left unchanged, and closing the draw leads nowhere, so no
     * withdraw guide follows.
     */
    private void showRewardIntroGuide(final RewardInfoEntity entity) {
        if (rewardRecyclerView == null) {
            return;
        }

        if (entity == null) {
            return;
        }

        Analytics.trackEvent("u_click_reward_show", null);
        rewardRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                ff componentBuilder =
                        new ff.a().a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Analytics.trackEvent("u_click_reward_tx", null);
                                if (ClickFilter.isFastClick()) {
                                    return;
                                }

                                guideController.b();
                                if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needBindWx()) {
                                    Analytics.trackEvent("u_click_chou_jiang_me", null);
                                    LuckyDrawDialog dialog = new LuckyDrawDialog(getActivity(),
                                            true, (entity.getProgress() - entity.getSecend_progress()) * 1000,
                                            entity.getLevel(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    DialogHelper.showLoginDialog(getActivity());
                                }

                            }
                        }).a();

                // This guide sets its own background colour from R.color.guide_bg before
                // highlighting the first reward row.
                fe guideHighlightBuilder = fe.a()
                        .a(getActivity().getResources().getColor(R.color.guide_bg))
                        .a(rewardRecyclerView.getChildAt(0), HighLight.Shape
                                .ROUND_RECTANGLE, DensityUtils.dip2px(getActivity(), 8), 0, componentBuilder);
                guideHighlightBuilder.a(false).a(R.layout.view_person_lottery_guide, new int[0]).a(new fc() {
                    @Override
                    public void a(View view, eu controller) {
                        TextView h1 = view.findViewById(R.id.tv_info);
                        ArrayList<SpannableHelper.SpanItem> items = new ArrayList<>();
                        // The span item picks out the substring "20" in the message below, at 12sp
                        // in orange.
                        items.add(new SpannableHelper.SpanItem("20", DensityUtils.sp2px(getActivity(), 12),
                                Color.parseColor("#FA6400"), true));
                        h1.setText(SpannableHelper.createSpannable(getActivity(), "恭喜猜对20首歌\n快去抽取提现吧~", items));
                    }
                });
                guideController = es.a(getActivity())
                        .a("reward_guide")
                        .a(false)
                        .a(guideHighlightBuilder)
                        .a();
            }
        });
    }


    /**
     * Reached only when the lucky draw opened from showRewardTxGuide is dismissed. It highlights
     * the selected-withdraw layout and uses withdrawGuideController, leaving guideController
     * untouched.
     */
    private void showWithdrawGuide() {
        if (cashingGrid == null) {
            return;
        }

        if (withdrawItems == null) {
            return;
        }

        Analytics.trackEvent("u_withdraw_show", null);
        cashingGrid.post(new Runnable() {
            @Override
            public void run() {
                ff componentBuilder =
                        new ff.a().a(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (withdrawGuideController != null) {
                                    withdrawGuideController.b();
                                }
                            }
                        }).a();

                fe guideHighlightBuilder = fe.a()
                        .a(rootView.findViewById(R.id.layout_withdraw_selected),
                                componentBuilder);
                guideHighlightBuilder.a(true).a(R.layout.withdraw_person_guide, new int[0]).a(new fc() {
                    @Override
                    public void a(View view, eu controller) {
                        TextView h1 = view.findViewById(R.id.tv_guide_next_level);
                        // The tip resource is formatted with AppConfig.withdrawGuideNum; that
                        // number is styled only when it appears in the result, otherwise the plain
                        // text is shown.
                        String h1_text = String.format(getResources().getString(R.string.guide_withdraw_tips),
                                AppConfig.withdrawGuideNum);
                        if (h1_text.contains(""+ AppConfig.withdrawGuideNum)) {
                            ArrayList<SpannableHelper.SpanItem> items = new ArrayList<>();
                            items.add(new SpannableHelper.SpanItem(""+AppConfig.withdrawGuideNum, DensityUtils.sp2px(getActivity(), 20),
                                    Color.parseColor("#FA6400"), true));
                            h1.setText(SpannableHelper.createSpannable(getActivity(),h1_text,items));
                        } else {
                            h1.setText(h1_text);
                        }


                        TextView totalCashTv = view.findViewById(R.id.tv_total_money);
                        // Same conversion as elsewhere, e.g. 100000 coins and a 0.5 cash balance
                        // show "1.50元".
                        BigDecimal bd = new BigDecimal(((float) AccountManager.getInstance().getCoinCount()) / 100000);
                        double totalCash = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        totalCashTv.setText(String.format("%.2f元", totalCash + AccountManager.getInstance().getCashBalance()));

                        View actionButton = view.findViewById(R.id.tv_answer_right_btn);
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (withdrawGuideController != null) {
                                    withdrawGuideController.b();
                                }
                            }
                        });
                    }
                });
                withdrawGuideController = es.a(getActivity())
                        .a("withdraw_view_guide")
                        .a(true)
                        .a(new fa() {
                            @Override
                            public void a(eu controller) {

                            }

                            @Override
                            public void b(eu controller) {
                                Analytics.trackEvent("u_withdraw_click", null);
                                if (ClickFilter.isFastClick()) {
                                    return;
                                }

                                // Posts code 2 with "key_answer_page" on EventBus, after the
                                // fast-click filter lets the tap through.
                                EventBus.getDefault().post(new MessageEvent(2, "key_answer_page"));
                            }
                        })
                        .a(guideHighlightBuilder).a();
            }
        });
    }

    /**
     * An empty description hides both the info text and its title; otherwise the description is
     * rendered as HTML.
     */
    private void showDescription(String desc) {
        // 描述是空，则不显示
        if (TextUtils.isEmpty(desc)) {
            cashingInfoText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            cashingInfoText.setVisibility(View.VISIBLE);
            cashingInfoText.setText(Html.fromHtml(desc));
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The panel is shown only for items that have a description; both this and showDescription
     * write that description into cashingInfoText.
     */
    private void showCashingProgress(WithdrawItemData item) {
        if (StringUtils.isNotEmpty(item.getDesc())) {
            progressViewLayout.setVisibility(View.VISIBLE);
        } else {
            progressViewLayout.setVisibility(View.GONE);
            return;
        }
        // The bar runs from 0 to 100 and extract_advance is truncated to an int, e.g. 62.8 shows
        // as 62.
        progressBar.setMax(100);
        double extract_advance = item.getExtract_advance();
        Logger.print(">>>.setCashingProgress " + new Double(extract_advance).intValue());
        progressBar.setProgress(new Double(extract_advance).intValue());
        cashingInfoText.setText(Html.fromHtml(item.getDesc()));
        progressScheduleText.setText(Html.fromHtml(item.getAdvance_desc()));
        levelInfoText.setText(Html.fromHtml(item.getWithdraw_tips()));
    }

    /**
     * The same "p_user" value is sent as the "from" extra when the invite page is opened.
     */
    @Override
    public String getPageName() {
        return "p_user";
    }

}

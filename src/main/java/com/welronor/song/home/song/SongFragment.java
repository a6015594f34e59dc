/*
 * Runs a music-guessing quiz screen. loadQuestion fetches a question and turns its wrong answers
 * plus the correct one into a shuffled option list for the adapter. A tap, wired up in
 * refreshContent, goes to submitAnswer, which posts the choice and hands the result to a dialog
 * together with AdRewardListener; that listener's callbacks load the next question, or retry the
 * same one. The fields question, answerModules, playUrl, answerReady, rewardPending and
 * dialogShowing are shared by these steps and decide whether playMusic may start the track.
 * AccountManager and EventBus registration is made in onCreateView and undone in onDestroyView.
 */
package com.welronor.song.home.song;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.model.HighLight;
import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.liquid.adx.sdk.AdTool;
import com.liquid.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.liquid.box.BaseApplication;
import com.liquid.box.fragment.BaseFragment;
import com.liquid.box.message.AnswerRefreshMessageEvent;
import com.liquid.box.message.BarrageMessageEvent;
import com.liquid.box.message.PersonRefreshMessageEvent;
import com.telsara.song.R;
import com.welronor.song.customview.MusicHeaderView;
import com.welronor.song.customview.TitleView;
import com.welronor.song.home.song.adapter.AnswerListAdapter;
import com.welronor.song.home.song.entity.AnswerEntity;
import com.welronor.song.home.song.entity.AnswerModule;
import com.welronor.song.home.song.entity.QuestionEntity;
import com.welronor.song.home.video.AnswerVideoPlayer;

import ddcg.AccountManager;
import ddcg.AppConfig;
import ddcg.Analytics;
import ddcg.ClickFilter;
import ddcg.DensityUtils;
import ddcg.DialogHelper;
import ddcg.ExposureTracker;
import ddcg.GuideBuilder;
import ddcg.GuideCallback;
import ddcg.GuideComponentBuilder;
import ddcg.GuideController;
import ddcg.GuideHighlightBuilder;
import ddcg.GuideLayoutCallback;
import ddcg.Logger;
import ddcg.MusicPlayer;
import ddcg.NetworkUtils;
import ddcg.SpUtils;
import ddcg.SpannableHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements AccountListener so that login changes reload the question and balance changes refresh
 * the header, title and novice dialog.
 */
public class SongFragment extends BaseFragment implements AccountManager.AccountListener {

    private RelativeLayout titleLeftNoGold;
    private ViewGroup contentLayout;
    private TextView endText;
    private LottieAnimationView coinAnimation;
    private TitleView titleView;
    private AnswerListAdapter adapter;
    /**
     * Latest successfully parsed question. It stays null until the first code 1 response, and most
     * methods below return early while it is null.
     */
    private QuestionEntity question;
    /**
     * Set when each question is parsed and passed to the result dialog, which receives it as the
     * question's start time.
     */
    private long questionStartTime;
    private RecyclerView recyclerView;
    /**
     * Rebuilt for every question. submitAnswer indexes this list with the adapter position, so it
     * must keep the same shuffled order that was handed to the adapter.
     */
    private List<AnswerModule> answerModules = new ArrayList<>();
    /**
     * Set by the reward callbacks. The next question then waits 1500 ms before starting its music,
     * and the delayed runnable clears the flag.
     */
    private boolean rewardPending;
    /**
     * True only while the first-enter dialog is showing; playMusic refuses to start while it is
     * set.
     */
    private boolean dialogShowing = false;
    /**
     * Blocks a second submit while a request is in flight. It is set before the post and cleared
     * in both the error and success callbacks.
     */
    protected AtomicBoolean submitting = new AtomicBoolean(false);
    private MusicHeaderView musicHeaderView;
    private View rootView;
    private View answerHeadLayout;
    private LinearLayout netEmptyLayout;
    private RelativeLayout topLayout;

    /**
     * Lets showRedGuide run at most once per fragment instance, even when several questions carry
     * the red-guide flag.
     */
    private boolean guideShown = false;
    private GuideController levelGuide;
    private Dialog noviceDialog;

    /**
     * Recreated in onCreateView and nulled in onDestroyView. Dialogs opened after that receive
     * null as their callback.
     */
    private AdRewardListener adCallback = new AdRewardListener(this);
    /**
     * False while a question is loading or unanswered, true once a submit response or error
     * arrives. onResume will not restart music while it is true.
     */
    private boolean answerReady;
    /**
     * Track of the current question. It is assigned in the delayed start runnable and cleared
     * after every submit, and an empty value makes the visibility and resume paths skip playback.
     */
    private String playUrl;

    //判断fragment是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("SongFragment", "setUserVisibleHint isVisible " + isVisibleToUser);
        // Publishes visibility through a static flag on AnswerVideoPlayer, so every player reads
        // the most recent value from any fragment.
        AnswerVideoPlayer.userVisible = isVisibleToUser;
        // The status bar and title refresh only when the page is both user-visible and not hidden.
        if (isVisibleToUser && !hidden) {
            setupStatusBar();
            refreshTitle();
        }
        // Resumes the loaded track when the page becomes visible and nothing is playing. Becoming
        // invisible, or having no url, pauses instead.
        if (!TextUtils.isEmpty(playUrl) && isVisibleToUser) {
            if (!MusicPlayer.getInstance().isPlaying()) {
                playMusic();
            }
        } else {
            pauseMusic();
        }
    }

    /**
     * Swaps between the content area and the offline layout. While offline, tapping the layout
     * retries the question load and refreshes the account.
     */
    private void showNetEmpty(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry sends empty strings for both parameters, while the other reload
                    // paths send "0".
                    loadQuestion("", "");
                    AccountManager.getInstance().refreshAccount();
                }
            });
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshTitle() {
        if (titleView != null)
            titleView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadQuestion, because the network callbacks write into the
        // views it looks up.
        rootView = inflater.inflate(R.layout.fragment_answer, container, false);
        adCallback = new AdRewardListener(this);
        initViews();
        loadQuestion("0", "");
        AccountManager.getInstance().addAccountListener(this);
        showFirstEnterDialog();
        Logger.d("setUserVisibleHint", ">>onCreateView ");
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void showFirstEnterDialog() {
        // Shown once per install. The preference flag is cleared before the dialog appears, so a
        // crash still won't show it again. Display mode 1 skips it entirely.
        if (SpUtils.getBoolean("file_user_data", "is_first_enter_home", true)
                && AppConfig.displayMode != 1) {
            SpUtils.putBoolean("file_user_data", "is_first_enter_home", false);
            dialogShowing = true;
            // Posting to the decor view defers the dialog until the window has been laid out.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showFirstEnterDialog(getActivity(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Music was held back by dialogShowing, so dismissing the dialog
                            // clears the flag and starts the track.
                            dialogShowing = false;
                            playMusic();
                        }
                    });
                }
            });
        }
    }

    private void showRedGuide() {
        if (guideShown) return;
        guideShown = true;
        // Tapping the highlighted area removes the guide.
        GuideComponentBuilder componentBuilder = new GuideComponentBuilder.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (levelGuide != null) {
                            levelGuide.remove();
                        }
                    }
                }).build();
        // Highlights the top layout with an 8 dp rounded rectangle.
        GuideHighlightBuilder highlightBuilder = GuideHighlightBuilder.newInstance().addHighLight(topLayout,
                HighLight.Shape.ROUND_RECTANGLE,
                DensityUtils.dip2px(getActivity(), 8.0F),
                0, componentBuilder);

        highlightBuilder.setEverywhereCancelable(true);
        highlightBuilder.setLayoutRes(R.layout.view_guide_red);

        highlightBuilder.setOnLayoutInflatedListener(new GuideLayoutCallback() {
            @Override
            public void onLayoutInflated(View view, final GuideController controller) {
                ((ImageView) view.findViewById(R.id.img_btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (levelGuide != null) {
                            levelGuide.remove();
                        }
                    }
                });
            }
        });

        // Builds the guide under the label "level_guide" with a show count of 1 and shows it
        // immediately.
        levelGuide = GuideBuilder.with(getActivity())
                .setLabel("level_guide")
                .alwaysShow(false)
                .setShowCount(1)
                .addGuidePage(highlightBuilder)
                .setOnGuideChangedListener(new GuideCallback() {
                    @Override
                    public void onShowed(GuideController controller) {
                        Logger.d("level_guide", "show");
                    }

                    @Override
                    public void onRemoved(GuideController controller) {
                        // Once the guide is removed, the header reloads its level data.
                        Logger.d("level_guide", "remove");
                        if (musicHeaderView != null) {
                            musicHeaderView.getLevelData();
                        }
                    }
                }).show();
    }

    private void initViews() {

        coinAnimation = rootView.findViewById(R.id.lottie_coin);
        coinAnimation.a(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the coin animation finishes, its view is hidden again, the gold title area
                // plays the scale animation and the title refreshes.
                coinAnimation.setVisibility(View.GONE);
                Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_coin);
                titleLeftNoGold.startAnimation(scaleAnim);
                refreshTitle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        answerHeadLayout = rootView.findViewById(R.id.layout_answer_head);
        musicHeaderView = rootView.findViewById(R.id.music_header_view);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.layout_top);
        netEmptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_net_empty);
        contentLayout = (ViewGroup) rootView.findViewById(R.id.layout_content);
        endText = rootView.findViewById(R.id.tv_end_text);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_question);
        titleLeftNoGold = (RelativeLayout) rootView.findViewById(R.id.title_left_no_gold);
        titleView = rootView.findViewById(R.id.title_view);

        // The adapter starts empty; handleQuestionResponse supplies the options and refreshContent
        // attaches the click listener.
        adapter = new AnswerListAdapter(getActivity());
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // In display mode 1 this hides the header and progress views right after they are found.
        hideProgressIfFree();
    }


    private void runListAnimation(RecyclerView view) {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(view.getContext(),
                R.anim.layout_animation_from_right);
        // The layout animation must be set before notifyDataSetChanged and
        // scheduleLayoutAnimation, so that the rebound items slide in from the right.
        view.setLayoutAnimation(animation);
        view.getAdapter().notifyDataSetChanged();
        view.scheduleLayoutAnimation();
    }

    /**
     * isRelive is "1" only on the watch-ad path, which also passes the current question id. Every
     * other caller passes "0" or an empty string.
     */
    private void loadQuestion(String isRelive, String questionId) {
        // Cleared first so onResume may restart music for the incoming question.
        answerReady = false;
        Logger.d("setUserVisibleHint", ">>loadData ");
        // With no network, the empty layout is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetEmpty(true);
            return;
        }
        RetrofitHttpManager.post("http://api.example/game/get_question")
                .params("is_relive", isRelive)
                .params("question_id", questionId)
                .params("question_type", "music")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.printError(e);
                        Logger.d("SongFragment", "onError question=e " + e);
                        showNetEmpty(true);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleQuestionResponse((String) o);
                    }

                    public void handleQuestionResponse(String data) {
                        Logger.d("SongFragment", "question=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Code 1 is the only code that builds a question. Code -404 fetches
                            // the config instead, and any other code shows a toast.
                            if (jsonObject.optInt("code") == 1) {
                                showNetEmpty(false);
                                question = GsonUtils.getGson().fromJson(data,
                                        QuestionEntity.class);
                                questionStartTime = System.currentTimeMillis();
                                final QuestionEntity.DataBean dataBean = question.getData();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("musicId", dataBean.getMusic_id());
                                Analytics.trackEvent("b_answer_show", map);

                                final QuestionEntity.DataBean.SubjectInfoBean subjectInfo = dataBean.getSubject_info();
                                if (musicHeaderView != null) {
                                    musicHeaderView.bindData(getContext(), dataBean);
                                }

                                // The delay is 1500 ms right after a reward, while the coin
                                // animation plays, and 0 otherwise. playMusic runs before playUrl
                                // is updated, so its same-track check compares the new url with
                                // the previous question's.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rewardPending = false;
                                        playMusic();
                                        playUrl = subjectInfo.getPlay_url();
                                        // A show_market_guide value of 1 opens the market guide
                                        // dialog once the track has started.
                                        if (dataBean.getShow_market_guide() == 1) {//是否显示评论
                                            DialogHelper.showMarketGuideDialog(getActivity());
                                        }
                                    }
                                }, rewardPending ? 1500 : 0);

                                if (answerModules.size() > 0) {
                                    answerModules.clear();
                                }
                                // Every wrong answer is given wrong_status 1 and keeps the mask
                                // from the server.
                                for (int i = 0; i < subjectInfo.getError_answer().size(); i++) {
                                    AnswerModule answerModule = new AnswerModule();
                                    answerModule.setAnswer_id(subjectInfo.getError_answer().get(i).getAnswer_id());
                                    answerModule.setAnswer_name(subjectInfo.getError_answer().get(i).getAnswer_name());
                                    answerModule.setWrong_status(1);
                                    answerModule.setWrong_mask(subjectInfo.getError_answer().get(i).getWrong_mask());
                                    answerModules.add(answerModule);
                                }
                                // The correct option is appended last, with mask 0. It is marked
                                // wrong_status 0 unless the question is hard, in which case it is
                                // also 1. For example, three error answers give four options, and
                                // the shuffle then hides which one is correct.
                                AnswerModule answerModule = new AnswerModule();
                                answerModule.setAnswer_id(subjectInfo.get_id());
                                answerModule.setAnswer_name(subjectInfo.getSubject_name());
                                if (dataBean.getIf_hard()) {
                                    answerModule.setWrong_status(1);
                                } else {
                                    answerModule.setWrong_status(0);
                                }
                                answerModule.setWrong_mask(0);
                                answerModules.add(answerModule);
                                Collections.shuffle(answerModules);
                                adapter.setAnswerModules(answerModules);
                                refreshContent();
                                if (question.getData().isIs_red_guide()) {
                                    showRedGuide();
                                }
                                AccountManager.getInstance().addAccountListener(SongFragment.this);
                                showNoviceDialog();
                                hideProgressIfFree();
                            } else if (jsonObject.optInt("code") == -404) {
                                // Code -404 fetches the config. Its end_text switches the page to
                                // the end message.
                                loadConfig();
                            } else {
                                // Uses the server message, or the fallback text "请重试" when the
                                // message is empty.
                                Toast.makeText(BaseApplication.getContext(), TextUtils.isEmpty(jsonObject.optString("message")) ? "请重试" : jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Logger.logError("SongFragment", e);
                            Logger.d("SongFragment", "onError =e " + e);
                            showNetEmpty(true);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadConfig() {
        RetrofitHttpManager.post("http://api.example/behaviors/config")
                .execute(new SimpleCallBack() {
                    @Override
                    public void onError(ApiException e) {
                        showNetEmpty(true);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleConfigResponse((String) o);
                    }

                    public void handleConfigResponse(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            JSONObject mess = jsonObject.optJSONObject("data");
                            if (code == 1) {
                                // Stored in the static AppConfig. Once the value is non-empty,
                                // every later refreshContent shows the end text instead of the
                                // answer list.
                                AppConfig.endText = mess.optString("end_text");
                                refreshContent();
                            }
                        } catch (Exception e) {
                            // A malformed config response shows the offline layout.
                            showNetEmpty(true);
                        }
                    }
                });
    }

    private void showNoviceDialog() {
        // Shown only when the page is visible and the question's show_novice_extract is 1. An
        // already showing dialog is not stacked.
        if (!getUserVisibleHint()) return;
        if (question != null && question.getData().getShow_novice_extract() == 1) {
            if (noviceDialog != null && noviceDialog.isShowing()) return;
            noviceDialog = DialogHelper.showNoviceExtractDialog(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("SongFragment", "onPause " + playUrl);
        // Only pauses when a track is loaded. The barrage is paused whenever the header exists.
        if (!TextUtils.isEmpty(playUrl)) {
            pauseMusic();
        }
        if (musicHeaderView != null)
            musicHeaderView.pauseBarrage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("SongFragment", "onDestroy ");
        // Releases the shared MusicPlayer singleton, not just this page's track.
        MusicPlayer.getInstance().release();
    }

    /**
     * Adds spacing above every item except the one at adapter position 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos != 0) outRect.top = spacing;
        }
    }

    /**
     * Chooses one of two modes. A non-empty AppConfig.endText shows the end text and hides the
     * list. Otherwise the question options are animated in, which needs a non-null question.
     */
    private void refreshContent() {
        showNetEmpty(false);
        if (!TextUtils.isEmpty(AppConfig.endText)) {
            endText.setVisibility(View.VISIBLE);
            endText.setText(Html.fromHtml(AppConfig.endText));
            recyclerView.setVisibility(View.GONE);
        } else {
            if (question == null) return;
            endText.setVisibility(View.GONE);
            runListAnimation(recyclerView);
            setSubjectName();
            // A logged-out tap opens the login dialog instead of submitting the answer.
            adapter.setOnAnswerClickListener(new AnswerListAdapter.AnswerClickListener() {
                @Override
                public void onAnswerClick(int position) {

                    if (!AccountManager.getInstance().isLoggedIn()) {
                        DialogHelper.showLoginDialog(getActivity());
                        return;
                    }
                    submitAnswer(position);
                }
            });
            answerHeadLayout.setVisibility(View.VISIBLE);
            // Each level of circle_red is null-checked. Its values are pushed to the title and
            // re-posted as PersonRefreshMessageEvent code 11 for other listeners.
            if (titleView != null && question.getData() != null && question.getData().getCircle_red() != null) {
                titleView.updateRedState(question.getData().getCircle_red().getIs_get(),
                        question.getData().getCircle_red().getRed_ttl(),
                        question.getData().getCircle_red().getDelta_count());
                EventBus.getDefault().post(new PersonRefreshMessageEvent(11,
                        question.getData().getCircle_red().getIs_get(),
                        question.getData().getCircle_red().getRed_ttl(),
                        question.getData().getCircle_red().getDelta_count()));
            }
        }
    }

    private void setSubjectName() {
        if (adapter != null && question != null)
            adapter.setSubjectName(question.getData().getSubject_info().getSubject_name());
    }

    @Override
    public void accountStateChange() {
        Logger.d("SongFragment", "accountStateChange");
        // A login or logout change reloads a fresh question with "0" for both parameters.
        loadQuestion("0", "0");
        musicHeaderView.refreshHead();
    }

    @Override
    public void updateAccountInfo() {
        Logger.d("SongFragment", "updateAccountInfo");
        refreshTitle();
        musicHeaderView.refreshHead();
        // While the novice dialog is open, its amount is rebuilt from the current balances.
        if (noviceDialog != null && noviceDialog.isShowing()) {
            TextView content = noviceDialog.findViewById(com.video.box.R.id.content);
            // Coins are divided by 100000 in float and rounded half-up to 2 decimals. For example,
            // 123456 coins give 1.23456, which rounds to 1.23. Added to a cash balance of 0.50,
            // this shows as "1.73", enlarged to 16 sp and coloured red.
            double redPkCash = new BigDecimal(AccountManager.getInstance().getCoinCount() / 100000F)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            Double total = AccountManager.getInstance().getCashBalance() + redPkCash;
            String str = String.format(content.getResources().getString(R.string.get_reward_text_7), String.format("%.2f", total));
            List<SpannableHelper.SpanItem> spanItemList = new ArrayList<>();
            spanItemList.add(new SpannableHelper.SpanItem(String.format("%.2f", total), DensityUtils.sp2px(getActivity(), 16), Color.parseColor("#F56868"), true));
            content.setText(SpannableHelper.createSpannable(getActivity(), str, spanItemList));
        }
    }

    /**
     * A static nested class holding a WeakReference, so the dialogs that keep this callback do not
     * keep the fragment. Every callback does nothing once the fragment has been collected.
     */
    static class AdRewardListener implements DialogHelper.AdRewardCallback {

        WeakReference<SongFragment> fragmentRef;

        public AdRewardListener(SongFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onWatchAd() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.d("SongFragment", "onWatchAd");
                if (fragmentRef.get().question == null) {
                    fragmentRef.get().loadQuestion("0", "0");
                } else {
                    // Asks for a relive with the current question's id. With no question yet, it
                    // requests a fresh one with "0".
                    fragmentRef.get().loadQuestion("1", fragmentRef.get().question.getData().getQuestion_id() + "");
                }
                // Re-enables the coin updates that submitAnswer turned off, then refreshes the
                // title.
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().refreshTitle();
            }

        }

        @Override
        public void onReward() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.d("SongFragment", "onReward");
                fragmentRef.get().loadQuestion("0", "0");
                MusicPlayer.getSoundPlayer().playSound(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                fragmentRef.get().rewardPending = true;
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().coinAnimation.setVisibility(View.VISIBLE);
                fragmentRef.get().coinAnimation.a();
            }
        }

        @Override
        public void onRewardDouble() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.d("SongFragment", "onRewardDouble");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                MusicPlayer.getSoundPlayer().playSound(fragmentRef.get().getActivity(), R.raw.coin_rounnd);
                fragmentRef.get().rewardPending = true;
                fragmentRef.get().coinAnimation.setVisibility(View.VISIBLE);
                fragmentRef.get().coinAnimation.a();
            }
        }

        @Override
        public void onJump() {
            if (fragmentRef != null && fragmentRef.get() != null) {
                Logger.d("SongFragment", "onJump");
                fragmentRef.get().loadQuestion("0", "0");
                fragmentRef.get().titleView.setCanUpdateCoin(true);
                fragmentRef.get().refreshTitle();
            }
        }
    }


    private void submitAnswer(int position) {
        // Three guards apply: a question must be loaded, a fast repeat tap is filtered out, and no
        // submit may be in flight.
        if (question != null && !ClickFilter.isFastClick() && !submitting.get()) {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext());
            long use_time = helper.getLong("local_used_time", 0L);     //新手时长
            long localUsedTime = 0L;
            long agreementTime = 0;
            long use_time_sec = 0L;
            // use_time is a stored millisecond timestamp, and both durations are reported in whole
            // seconds. For example, use_time 1000000, agreement_time 1060000 and now 1120000 send
            // local_used_time "120" and agreement_time "60". When use_time is 0, both are sent as
            // "0".
            if (use_time > 0L) {
                agreementTime = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getLong("agreement_time", 0L);
                if (agreementTime > 0L) {
                    localUsedTime = agreementTime - use_time;
                }
                use_time_sec = System.currentTimeMillis() - use_time;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("question_id", question.getData().getQuestion_id() + "");
            // The position comes from the adapter, so it indexes the shuffled answerModules.
            map.put("answer_id", answerModules.get(position).getAnswer_id());
            Logger.d("SongFragment", "question_id=" + answerModules.get(position).getAnswer_id() + "answer=" + position);
            map.put("local_used_time", use_time_sec / 1000 + "");         //本地试玩时长
            map.put("agreement_time", localUsedTime / 1000 + "");                    //协议时长
            submitting.set(true);
            // Coin updates in the title stay off until a result callback re-enables them.
            titleView.setCanUpdateCoin(false);
            RetrofitHttpManager.post("http://api.example/game/submit_answer")
                    .params(map)
                    .execute(new SimpleCallBack() {
                        @Override
                        public void onError(ApiException e) {
                            // On network failure, the submit guard is cleared, the music stops and
                            // the error dialog takes the ad callback, so a retry or skip can
                            // reload the question.
                            submitting.set(false);
                            DialogHelper.showErrorDialog(getActivity(),"网络异常", adCallback);
                            pauseMusic();
                            answerReady = true;
                            playUrl = null;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleSubmitResponse((String) o);
                        }

                        public void handleSubmitResponse(String data) {
                            Logger.d("SongFragment", "submitAnswer=" + data);
                            submitting.set(false);
                            // Any response marks the question as answered and clears playUrl, so
                            // neither onResume nor the visibility change restarts the old track.
                            answerReady = true;
                            pauseMusic();
                            playUrl = null;
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.optInt("code") == 1) {
                                    Gson gson = new Gson();
                                    AnswerEntity answerEntity = gson.fromJson(jsonObject.optJSONObject("data").toString(), AnswerEntity.class);
                                    //统一交给弹窗做数据解析
                                    DialogHelper.showAnswerResultDialog(getActivity(), question, answerEntity, questionStartTime, adCallback);

                                    // Correct answers are tracked with correct_count set to
                                    // game_level + 1, so level 4 reports 5.
                                    if (answerEntity.getIs_right() == 1) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("total_count", question.getData().getTotal_game_count() + "");
                                        // 是第几道题
                                        map.put("correct_count", (question.getData().getGame_level() + 1) + "");
                                        Analytics.trackEvent("b_submit_correct", map);
                                        Logger.d("jdoe", question.getData().getTotal_game_count() + " report count " + (question.getData().getGame_level() + 1));
                                    }
                                } else {
                                    // A non-1 code shows the server message in the error dialog.
                                    DialogHelper.showErrorDialog(getActivity(), jsonObject.optString("message"), adCallback);
                                }
                            } catch (Exception e) {
                                Logger.d("SongFragment", "submitAnswer error:" + e.getMessage());
                                DialogHelper.showErrorDialog(getActivity(), "数据异常", adCallback);
                            }

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setupStatusBar();
        refreshTitle();

        Logger.d("SongFragment", "onResume isVisible() " + isVisible() + " getUserVisibleHint " + getUserVisibleHint());
        // The track is restarted only when it is loaded, the page is visible, nothing is playing
        // and the question is still unanswered.
        if (!TextUtils.isEmpty(playUrl) && getUserVisibleHint() && !MusicPlayer.getInstance().isPlaying() && !answerReady) {
            playMusic();
        }

        // The barrage resumes only if the user setting allows it, and it is on by default.
        boolean isOnBarrageView = SpUtils.getBoolean("file_user_data", "key_barrage_status", true);
        if (musicHeaderView != null && question != null && isOnBarrageView) musicHeaderView.resumeBarrage();

    }

    @Override
    public String getPageName() {
        return "p_answer";
    }

    @Override
    public void setupStatusBar() {
        // Enables exposure tracking for this page only while it is user-visible.
        if (getUserVisibleHint()) {
            ExposureTracker.with(this).setEnabled(true).init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onCreateView. Nulling adCallback also cuts dialogs
        // opened afterwards off from this fragment.
        adCallback = null;
        AccountManager.getInstance().removeAccountListener(this);
        EventBus.getDefault().unregister(this);
        if (titleView != null) {
            titleView.release();
        }
    }

    private void hideProgressIfFree() {
        // Display mode 1 hides the level header and the answer progress bar.
        if (AppConfig.displayMode == 1) {
            musicHeaderView.hideHeaderViews();
            rootView.findViewById(R.id.layout_progress_answer).setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BarrageMessageEvent event) {
        // Only code 1 events are added to the header's barrage.
        if (event.code == 1) {
            musicHeaderView.addBarrageMessage(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnswerRefreshMessageEvent event) {
        // Code 1 reloads a fresh question. Code 2 re-pushes the red state with its first value set
        // to 0, keeping the ttl and count, and does nothing when any level of circle_red is
        // missing.
        if (event.code == 1) {
            loadQuestion("0", "0");
        } else if (event.code == 2) {
            if (titleView == null || question == null
                    || question.getData() == null
                    || question.getData().getCircle_red() == null) {
                return;
            }
            titleView.updateRedState(0, question.getData().getCircle_red().getRed_ttl(),
                    question.getData().getCircle_red().getDelta_count());
            EventBus.getDefault().post(new PersonRefreshMessageEvent(11, 0,
                    question.getData().getCircle_red().getRed_ttl(),
                    question.getData().getCircle_red().getDelta_count()));
        }
    }

    private void playMusic() {
        // Playback needs the page to be resumed, added and visible, user-visible, free of the
        // first-enter dialog and holding a subject. Any failed check returns silently.
        if (!isResumed() || !isVisible() || !getUserVisibleHint()) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        if (question == null) {
            return;
        }
        QuestionEntity.DataBean.SubjectInfoBean subject_info = question.getData().getSubject_info();
        if (subject_info == null) {
            return;
        }
        String newUrl = subject_info.getPlay_url();
        Log.i("SongFragment", "playMusic isMpPlaying " + MusicPlayer.getInstance().isPlaying() + " same " + TextUtils.equals(playUrl, newUrl));
        // The player is left alone only when it is already playing the same url as playUrl.
        if (MusicPlayer.getInstance().isPlaying() && TextUtils.equals(playUrl, newUrl)) {
            return;
        }
        MusicPlayer.getInstance().play(newUrl);
    }

    private void pauseMusic() {
        // Pauses the shared player regardless of which track is loaded.
        MusicPlayer.getInstance().pause();
    }
}

/*
 * Shows a seven-column grid of reward steps and a description fetched from the new-task endpoint,
 * with an empty layout that replaces the content and retries on tap when the network is down or a
 * load fails. Each response with code 1 refills the list the adapter was built with and updates
 * the description; other codes change nothing on screen. Tapping a step acts on it by type when
 * its shake flag is 1, and otherwise explains with a toast why it cannot be claimed. A task box
 * opened from the grid reloads the page through RefreshCallback.
 */
package com.welronor.song.home.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.liquid.box.fragment.BaseFragment;
import com.telsara.song.R;
import com.welronor.song.home.task.entity.NewTaskEntity;

import ddcg.AnswerPageHelper;
import ddcg.Analytics;
import ddcg.ExposureTracker;
import ddcg.Logger;
import ddcg.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Task page with a grid of reward steps. In this class, loads start only from a visibility change
 * (once the view exists; a page made visible before its view loads in onCreateView), the retry
 * tap, or the task box's refresh callback.
 */
public class TaskFragmentNew extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private NewTaskEntity taskEntity;
    private LinearLayout emptyLayout;

    private ScrollView scrollView;
    private TextView descText;
    private LinearLayout iconLayout;
    /**
     * Passed to the adapter as the same instance; loads clear and refill it so the adapter sees
     * the new steps.
     */
    private List<NewTaskEntity.DataBean.TaskListBean> taskList;
    private RecyclerView recyclerView;
    private TaskSongRewardAdapter rewardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_task_page_new, container, false);
        initViews();
        if (getUserVisibleHint() && !loadSuppressed) {
            loadTasks();
        }
        return rootView;
    }

    private void initViews() {
        emptyLayout = rootView.findViewById(R.id.layout_net_empty);
        scrollView = rootView.findViewById(R.id.scroll_view);
        descText = rootView.findViewById(R.id.tv_desc);
        iconLayout = rootView.findViewById(R.id.lin_icon);
        iconLayout.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rlv_reward_list);
        // Seven columns, so seven steps fill exactly one row and an eighth starts a second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        taskList =  new ArrayList<>();
        rewardAdapter = new TaskSongRewardAdapter(getActivity(), taskList);
        rewardAdapter.setOnItemClickListener(new TaskSongRewardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, NewTaskEntity.DataBean.TaskListBean taskBean) {
                // With shake 1 the type picks the action: lucky and day_in log an event and open a
                // page, task_box opens the task box, other types do nothing. getType() must not be
                // null in any branch, since equals is called on it.
                if (taskBean.getShake() == 1) {

                    if (taskBean.getType().equals("lucky")) {
                        Analytics.trackEvent("u_click_task_lucky", null);
                        AnswerPageHelper.openPage("key_my_page");
                    } else if (taskBean.getType().equals("day_in")) {
                        Analytics.trackEvent("u_click_task_dayin", null);
                        AnswerPageHelper.openPage("key_video_page");
                    } else if (taskBean.getType().equals("task_box")) {
                        // The box gets the step's need_win_count and a callback that reloads this
                        // page when it reports a refresh.
                        AnswerPageHelper.openTaskBox(getActivity(), taskBean.getNeed_win_count(),new RefreshCallback(){
                            @Override
                            public void onRefresh(){
                                loadTasks();
                            }
                        });
                    }

                } else {
                    // With process 1 the type picks a toast; login_count has one here but no
                    // action in the shake branch.
                    if (taskBean.getProcess() == 1) {
                        //已领取
                        if (taskBean.getType().equals("lucky")) {
                            Toast.makeText(getActivity(), "该奖励已经领过了", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("day_in")) {
                            Toast.makeText(getActivity(), "该奖励已经领过了", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("login_count")) {
                            Toast.makeText(getActivity(), "今日累计登陆+1哦", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("task_box")) {
                            Toast.makeText(getActivity(), "该超大额宝箱奖励已经领取过了", Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // Remaining count for the toast, e.g. need 10 and now 7 gives 3; it is not
                        // clamped, so now above need gives a negative number.
                        int n = taskBean.getNeed_win_count() - taskBean.getNow_win_count();
                        if (taskBean.getType().equals("lucky")) {
                            Toast.makeText(getActivity(), "还差" + n + "首歌曲，可以提现哦", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("day_in")) {
                            Toast.makeText(getActivity(), "还差" + n + "首歌曲，可以提现哦", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("login_count")) {
                            Toast.makeText(getActivity(), "还差" + n + "首歌曲，累计登陆+1哦", Toast.LENGTH_LONG).show();
                        } else if (taskBean.getType().equals("task_box")) {
                            Toast.makeText(getActivity(), "还差" + n + "首歌曲，可以领取超大额奖励哦", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(rewardAdapter);
    }

    /**
     * There is no visibility check here; onCreateView and setUserVisibleHint check visibility
     * themselves, while the retry tap and the task box callback do not.
     */
    private void loadTasks() {
        String api = "http://api.songapp.example/newtask/info";
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showEmptyState(true);
            return;
        }
        RetrofitHttpManager.post(api)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any request error is logged and switches to the empty layout with its
                        // retry tap.
                        Logger.printError(e);
                        Logger.d("TaskFragmentNew", "onError question=e " + e);
                        showEmptyState(true);
                    }

                    public void handleResponse(String response) {

                        Logger.d("TaskFragmentNew", "newtask info" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only code 1 changes the screen; any other code leaves list,
                            // description and visibility as they were.
                            if (json.optInt("code") == 1) {
                                showEmptyState(false);
                                // The whole response, not just data, is parsed into NewTaskEntity
                                // and kept in taskEntity; a null data object throws below and ends
                                // in the empty layout.
                                taskEntity = GsonUtils.getGson().fromJson(response, NewTaskEntity.class);
                                taskList.clear();
                                NewTaskEntity.DataBean dataBean = taskEntity.getData();
                                // A null task_list leaves the grid empty while the description is
                                // still set.
                                if (dataBean.getTask_list() != null) {
                                    taskList.addAll(taskEntity.getData().getTask_list());
                                }

                                rewardAdapter.notifyDataSetChanged();
                                descText.setText(dataBean.getDesc());
                            }
                        } catch (Exception e) {
                            Logger.logError("TaskFragmentNew", e);
                            showEmptyState(true);
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both visibility and an existing view are required, because loadTasks touches the scroll
        // view and the adapter.
        if (isVisibleToUser && rootView != null) {
            if (!loadSuppressed) {
                loadTasks();
            }
        }
    }

    @Override
    public void setupStatusBar() {
        if (getUserVisibleHint()) {
            ExposureTracker.with(this)
                    .statusBarColor(R.color.task_title_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * 无网络点击刷新
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            // INVISIBLE keeps the scroll view's space in the layout while the empty layout shows;
            // each call sets a new retry listener that only reloads.
            scrollView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTasks();
                }
            });

        } else {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the icon row is registered with this listener, in initViews; its tap shows a hint
        // toast.
        switch (v.getId()){
            case R.id.lin_icon:
                Toast.makeText(getActivity(), "每日猜对歌曲，即可领取对应奖励哦", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Handed to AnswerPageHelper.openTaskBox so the box can ask this page to reload.
     */
    public interface RefreshCallback {
        void onRefresh();
    }
    @Override
    public String getPageName() {
        return "p_task_new";
    }
}

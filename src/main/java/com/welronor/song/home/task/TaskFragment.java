/*
 * Shows the daily task list in a vertical RecyclerView with two red-point counters from
 * AccountManager, and swaps to a tappable empty layout when the network is down or a load fails.
 * Loads are requested from onResume, becoming visible, a TaskRefreshMessageEvent, an account info
 * update and the retry tap, but loadTasks drops any request while the page is hidden or its view
 * is not made. Each successful response replaces the contents of the list the adapter was built
 * with and notifies it. Account and EventBus registration happen in onCreateView and are undone in
 * onDestroyView.
 */
package com.welronor.song.home.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.GsonUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.liquid.box.fragment.BaseFragment;
import com.liquid.box.message.PersonRefreshMessageEvent;
import com.liquid.box.message.TaskRefreshMessageEvent;
import com.telsara.song.R;
import com.welronor.song.customview.TitleView;
import com.welronor.song.home.task.entity.TaskEntity;

import ddcg.AccountManager;
import ddcg.ExposureTracker;
import ddcg.Logger;
import ddcg.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskFragment extends BaseFragment {

    private View rootView;
    private TitleView titleView;
    private TextView cgRedPoint;
    private TextView dailyRedPoint;
    private LinearLayout emptyLayout;

    private DailyTaskAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews; loads clear and refill it
     * rather than replacing it, which is what lets notifyDataSetChanged show the new rows.
     */
    private List<TaskEntity.DailyTaskListBean> dailyTasks;

    private RecyclerView recyclerView;

    private int page = 1;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers work, and only while loadSuppressed is false; loadTasks
        // still returns early if the view is not yet made.
        if (isVisibleToUser) {
            if (!loadSuppressed) {
                setupStatusBar();
                loadTasks();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_day_task, container, false);
        // initViews must run first, because registerListeners sets a listener on the adapter that
        // initViews creates.
        initViews();
        registerListeners();
        return rootView;
    }

    private void initViews() {
        titleView = rootView.findViewById(R.id.title_view);
        emptyLayout = rootView.findViewById(R.id.layout_net_empty);
        cgRedPoint = rootView.findViewById(R.id.cg_red_point_red);
        dailyRedPoint = rootView.findViewById(R.id.daily_red_point_red);
        // Red points are filled from the current AccountManager counts as soon as their views are
        // found; later changes arrive through the account listener.
        updateRedPoints();
        recyclerView = rootView.findViewById(R.id.recycler_task);
        dailyTasks = new ArrayList<>();
        adapter = new DailyTaskAdapter(getActivity(), dailyTasks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void updateRedPoints() {
        if (cgRedPoint == null) {
            return;
        }

        // A count above zero is shown as its number, e.g. 3 shows "3"; zero or less hides the dot.
        if (AccountManager.getInstance().cgRedCount > 0) {
            cgRedPoint.setText(AccountManager.getInstance().cgRedCount + "");
            cgRedPoint.setVisibility(View.VISIBLE);
        } else {
            cgRedPoint.setVisibility(View.GONE);
        }

        if (AccountManager.getInstance().dailyRedCount > 0) {

            dailyRedPoint.setText(AccountManager.getInstance().dailyRedCount + "");
            dailyRedPoint.setVisibility(View.VISIBLE);
        } else {
            dailyRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 无网络点击刷新
     */
    private void showEmptyState(boolean isEmpty) {
        // Each switch to the empty state sets a fresh listener, replacing the previous one; the
        // tap reloads the task list and asks AccountManager to refresh the account.
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadTasks();
                    AccountManager.getInstance().refreshAccount();
                }
            });

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void registerListeners() {
        AccountManager.getInstance().addAccountListener(accountListener);
        adapter.setListener(new DailyTaskAdapter.DailyTaskListener() {
        });

        // Must stay paired with the unregister in onDestroyView, since registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(TaskFragment.this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AccountManager.getInstance().removeAccountListener(accountListener);

        EventBus.getDefault().unregister(TaskFragment.this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskRefreshMessageEvent taskRefreshMessageEvent) {
        loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PersonRefreshMessageEvent personRefreshMessageEvent) {
        // Only code 11 updates the title view's red state; other codes are ignored, as is the
        // event when the title view is not set.
        if (personRefreshMessageEvent.code == 11) {
            if (titleView != null) {
                titleView.updateRedState(personRefreshMessageEvent.is_get, personRefreshMessageEvent.red_ttl, personRefreshMessageEvent.delta_count);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadTasks();
        setupStatusBar();
    }

    private void loadTasks() {
        // Hidden pages make no request, nor a page whose view is not made yet (onResume loads it).
        if (!getUserVisibleHint() || rootView == null) {
            return;
        }
        String api = "http://api.songapp.example/tasks/task_list";
        // Offline, the empty layout with its retry tap is shown and no request is made.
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
                        showEmptyState(true);
                    }

                    public void handleResponse(String response) {

                        Logger.d("TaskFragment", "task list=" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // The list is shown again as soon as the body parses as JSON, before
                            // the data is read; a failure in any later step flips it back to the
                            // empty layout.
                            showEmptyState(false);
                            // A missing data field or a null daily task list throws inside this
                            // try and ends in the empty layout.
                            String dataString = json.optString("data");
                            TaskEntity taskEntity = GsonUtils.getGson().fromJson(dataString, TaskEntity.class);
                            dailyTasks.clear();
                            dailyTasks.addAll(taskEntity.getDaily_task_list());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Logger.d("TaskFragment", "task list=Exception=" + e);
                            showEmptyState(true);
                        }
                    }
                });
    }

    /**
     * updateAccountInfo reloads tasks and redraws both red points; accountStateChange does
     * nothing.
     */
    private AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void accountStateChange() {
        }

        @Override
        public void updateAccountInfo() {
            loadTasks();
            updateRedPoints();
        }
    };

    @Override
    public void setupStatusBar() {
        // The status bar is styled only while this page is the one the user sees.
        if (getUserVisibleHint()) {
            ExposureTracker.with(this)
                    .statusBarColor(R.color.task_title_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public String getPageName() {
        return "p_task";
    }
}

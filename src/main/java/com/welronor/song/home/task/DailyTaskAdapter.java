/*
 * Renders a list of daily tasks, one row per TaskEntity.DailyTaskListBean, each with title,
 * reward, a button background chosen by status, a finished/total progress pair and a reward-type
 * icon. The adapter keeps the list reference it is given, so the owner changes that list in place
 * and then notifies the adapter. Binding goes through a helper whose exceptions are logged rather
 * than thrown. Tapping a row's button hands the bound task to AnswerPageHelper.openTask.
 */
package com.welronor.song.home.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.song.R;
import com.welronor.song.home.task.entity.TaskEntity;

import ddcg.AnswerPageHelper;
import ddcg.Logger;

import java.util.List;

public class DailyTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DailyTaskListener listener = null;

    /**
     * Shared with the caller and read on every getItemCount and bind; a null list yields zero
     * rows.
     */
    private List<TaskEntity.DailyTaskListBean> taskList;

    public DailyTaskAdapter(Context context, List<TaskEntity.DailyTaskListBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    public void setListener(DailyTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor got null, so inflation and the
        // click handler's openTask call both have a context.
        if (context == null) {
            context = parent.getContext();
        }
        View v = LayoutInflater.from(context).inflate(R.layout.task_item_type_1, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a holder that is not this adapter's ViewHolder, is
        // logged with its message, and the row stays only as far as it got bound.
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            Logger.d("DailyTaskAdapter", "DailyTaskAdapter error=" + e.getMessage());
        }

    }


    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        Logger.d("DailyTaskAdapter", "getItemCount taskEntity.getDaily_task_list=dailyTaskListBeans" + taskList);
        if (taskList == null) {
            return;
        }
        ViewHolder itemHolder = (ViewHolder) holder;
        TaskEntity.DailyTaskListBean dailyTaskListBean = taskList.get(position);
        itemHolder.titleText.setText(dailyTaskListBean.getTitle());
        Logger.d("DailyTaskAdapter", "getItemCount taskEntity.getDaily_task_list=dailyTaskListBean.getReward()" + dailyTaskListBean.getReward());
        itemHolder.rewardText.setText("x" + dailyTaskListBean.getReward() + "元");
        // Status -1, 0 and 1 each pick a button background; any other value sets none.
        if (dailyTaskListBean.getStatus() == -1) {
            itemHolder.taskButton.setBackgroundResource(R.drawable.completed);
        } else if (dailyTaskListBean.getStatus() == 0) {
            itemHolder.taskButton.setBackgroundResource(R.drawable.not_complete);
        } else if (dailyTaskListBean.getStatus() == 1) {
            itemHolder.taskButton.setBackgroundResource(R.drawable.icon_zb_btn_lq);
        }

        itemHolder.progressText.setText("" + dailyTaskListBean.getFinished_count());
        itemHolder.totalText.setText("/" + dailyTaskListBean.getTotal_count() + "");
        itemHolder.progressBar.setMax(dailyTaskListBean.getTotal_count());
        // The bar is clamped to the total but the text is not: finished 7 of total 5 shows "7" and
        // "/5" with the bar full at 5 of 5.
        itemHolder.progressBar.setProgress(dailyTaskListBean.getFinished_count() > dailyTaskListBean.getTotal_count() ? dailyTaskListBean.getTotal_count() : dailyTaskListBean.getFinished_count());

        // A null reward type counts as not cash, so the row still gets its icon and its own click
        // listener.
        if ("cash".equals(dailyTaskListBean.getReward_type())) {
            itemHolder.coinIcon.setBackgroundResource(R.drawable.red_packet_pro);
        } else {
            itemHolder.coinIcon.setBackgroundResource(R.drawable.task_daily_coin_icon);
        }
        // A new listener replaces the recycled row's old one and captures this row's bean, so a
        // tap opens the task bound here, using the adapter's context.
        itemHolder.taskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerPageHelper.openTask(context, dailyTaskListBean);
            }
        });
    }

    @Override
    public int getItemCount() {

        return taskList == null ? 0 : taskList.size();
    }

    /**
     * Looks up the row's views once at inflation, so binding needs no findViewById calls.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public TextView taskButton, progressText, totalText, titleText, rewardText;
        public ImageView coinIcon;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            taskButton = view.findViewById(R.id.ib_task_btn);
            progressText = view.findViewById(R.id.tv_progress);
            totalText = view.findViewById(R.id.tv_progress_all);
            titleText = view.findViewById(R.id.tv_task_title);
            rewardText = view.findViewById(R.id.tv_reward_num);
            coinIcon = view.findViewById(R.id.iv_coin_icon);
            progressBar = view.findViewById(R.id.task_progress);
        }
    }

    public interface DailyTaskListener {

    }
}

/*
 * Binds a list of TaskEntityNew TaskInfoJingxuanBean tasks into rows with reward, name, logo,
 * description, an action image chosen by status, a divider and an optional badge. Holders come
 * from createHolder and are filled by bindItem, both reached from the adapter callbacks. The
 * action button's tap checks the task's status at the moment of the tap and either shows a toast
 * or passes the task to AnswerPageHelper.openTask.
 */
package com.welronor.song.home.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telsara.song.R;
import com.welronor.song.home.task.entity.TaskEntityNew;

import ddcg.AnswerPageHelper;
import ddcg.AppContext;
import ddcg.ImageLoader;
import ddcg.ToastHelper;

import java.util.List;
import java.util.Objects;

public class NewTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference; a null list gives zero rows, so bindItem, which reads it unchecked, is
     * never called for it.
     */
    private List<TaskEntityNew.DataBean.TaskInfoJingxuanBean> taskList;

    public NewTaskAdapter(Context context, List<TaskEntityNew.DataBean.TaskInfoJingxuanBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return taskList == null ? 0 : taskList.size();
    }

    public ViewHolder createHolder(ViewGroup parent,int viewType) {
        // Inflates with the context passed to the constructor.
        View v = LayoutInflater.from(context).inflate(R.layout.tast_new_item, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder holder, int position) {
        final TaskEntityNew.DataBean.TaskInfoJingxuanBean task = taskList.get(position);
        // A null entry leaves the holder as it was; nothing below runs.
        if (task != null) {
            holder.rewardText.setText(task.getAward() + "佣金");
            holder.titleText.setText(task.getName());
            ImageLoader.display(holder.headImage, task.getLogo());
            holder.descText.setText(task.getDesc());

            // Statuses 0 to 4 each map to one button image; any other value sets none.
            switch (task.getStatus()){
                case 0:
                    holder.actionButton.setImageResource(R.drawable.icon_task_btn_mt);
                    break;
                case 2:
                    holder.actionButton.setImageResource(R.drawable.icon_task_btn_sc);
                    break;
                case 3:
                    holder.actionButton.setImageResource(R.drawable.icon_task_btn_sh);
                    break;
                case 1:
                    holder.actionButton.setImageResource(R.drawable.icon_task_btn_wc);
                    break;
                case 4:
                    holder.actionButton.setImageResource(R.drawable.icon_task_btn_lq);
                    break;
            }
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 3 and 0 stop here with a long toast; 1, 2, 4 and any other value
                    // open the task. The status is read at tap time from the captured bean.
                    if (task.getStatus()==3){
                        ToastHelper.show(AppContext.get(), "任务审核中，请稍后", Toast.LENGTH_LONG);
                        return;
                    }else if (task.getStatus()==0){
                        ToastHelper.show(AppContext.get(), "任务已完成了，请明天再来", Toast.LENGTH_LONG);
                        return;
                    }
                    AnswerPageHelper.openTask(context,task);
                }
            });

            // The divider is hidden only under the last row, e.g. with 5 tasks position 4 hides it
            // and 0 to 3 show it; both branches set it because holders are recycled.
            if (position == taskList.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // Only tasks tagged "new" show the badge
            if (Objects.equals(task.getTag_type(), "new")) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Fields are private to this holder but read directly by the enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView rewardText;
        private TextView titleText;
        private TextView descText;
        private ImageView newBadge;

        private ImageView headImage;
        private ImageView actionButton;

        private View lineView;

        public ViewHolder(View view) {
            super(view);
            rewardText = view.findViewById(R.id.tv_reward_num);
            titleText = view.findViewById(R.id.tv_task_title);
            actionButton = view.findViewById(R.id.ib_task_btn);
            descText = view.findViewById(R.id.tv_task_desc);
            headImage = view.findViewById(R.id.img_head);
            lineView = view.findViewById(R.id.view_line);
            newBadge = view.findViewById(R.id.img_new);
        }
    }
}

/*
 * Shows a list of TaskBean items in two row layouts and reports button taps to an
 * OnTaskActionListener. getViewType picks the layout from the item's inviteId, and
 * createItemViewHolder inflates the matching holder. bindItem fills the shared gift and name
 * views, then the views of the chosen layout, and saves the position on the holder. The click
 * handlers later pass that saved position and an action code to the listener.
 */
package com.ralvalor.live.anchortask.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.adapter.HeaderFooterAdapter;
import com.teltaria.framework.adapter.ItemViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.bean.TaskBean;

import java.util.List;

public class TaskPublishedAdapter extends HeaderFooterAdapter<TaskBean, TaskPublishedAdapter.BaseTaskVH> {

    /**
     * Optional; both click handlers skip the callback while it is null.
     */
    private OnTaskActionListener listener;

    public TaskPublishedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Items are only looked up when no empty view is showing; otherwise the base class decides
        // the type.
        if (!hasEmptyView()) {
            TaskBean taskBean = getItem(position);
            // tasks coming from a user's invite use the user layout
            if (taskBean.getInviteId() > 0) {
                return 104;
            }
            return 105;
        }
        return super.getViewType(position);

    }

    @Override
    protected BaseTaskVH createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104) {
            return new UserTaskVH(inflateView(R.layout.user_task_item_layout, parent));
        } else {
            return new AnchorTaskVH(inflateView(R.layout.anchor_task_item_layout, parent));
        }
    }

    @Override
    public void setData(List<TaskBean> list) {
        // list must not be null, since its size is read right after the base call; an empty list
        // makes the adapter refresh its empty view.
        super.setData(list);

        if (list.size() == 0) {
            refreshEmptyView();
        }
    }

    @Override
    protected void bindItem(BaseTaskVH holder, int position, TaskBean dataItem) {
        holder.ivGift.setImageURI(Uri.parse(dataItem.getGiftIcon()));
        holder.tvTaskName.setText(dataItem.getName());
        // The holder keeps the last bound position so the click handlers can report which item was
        // tapped.
        holder.position = position;
        if (holder instanceof AnchorTaskVH) {
            AnchorTaskVH anchorTaskVH = (AnchorTaskVH) holder;
            // For example, progress 3 and finish 10 show "3/10" and fill the bar to 3 out of 10.
            anchorTaskVH.tvProgress.setText(String.format("%d/%d", dataItem.getProgress(), dataItem.getFinish()));
            anchorTaskVH.pbTask.setMax(dataItem.getFinish());
            anchorTaskVH.pbTask.setProgress(dataItem.getProgress());
            // Unfinished only while finish exceeds progress; 10/10, or progress past finish,
            // counts as completed and switches the text, icon and colors.
            if (dataItem.getFinish() > dataItem.getProgress()) {
                anchorTaskVH.tvStatus.setText(R.string.task_state_to_be_full);
                anchorTaskVH.ibOperate.setImageResource(R.drawable.ic_task_published_withdraw_selector);
                anchorTaskVH.tvStatus.setTextColor(getContext().getResources().getColor(R.color.task_state_to_be_full));
                anchorTaskVH.tvProgress.setTextColor(getContext().getResources().getColor(R.color.lv_C_content_color_dark));
            } else {
                anchorTaskVH.tvStatus.setText(R.string.task_state_completed);
                anchorTaskVH.ibOperate.setImageResource(R.drawable.ic_task_published_finish_selector);
                anchorTaskVH.tvStatus.setTextColor(getContext().getResources().getColor(R.color.task_state_completed));
                anchorTaskVH.tvProgress.setTextColor(getContext().getResources().getColor(R.color.task_state_completed));
            }
        } else if (holder instanceof UserTaskVH) {
            UserTaskVH userTaskVH = (UserTaskVH) holder;
            userTaskVH.tvNickname.setText(dataItem.getNickName() + " 赠送");
            // The count shown is the finish target, for example "x5" when finish is 5.
            userTaskVH.tvGiftNum.setText("x" + dataItem.getFinish());
            // Resets the play icon on every bind, because startPlay swaps it and recycled holders
            // would otherwise keep the swapped icon.
            userTaskVH.ivStartPlay.setImageResource(R.drawable.ic_task_start_play_normal);
        }
    }

    class AnchorTaskVH extends BaseTaskVH {

        @BindView(R.id.ib_operate)
        ImageButton ibOperate;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.pb_task)
        ProgressBar pbTask;

        public AnchorTaskVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ib_operate)
        public void OnViewClick() {
            if (listener != null) {
                // The action depends on the status text that bindItem set: if it matches the
                // completed string, ignoring case, the code sent is 2, otherwise 1.
                if (tvStatus.getText().toString().equalsIgnoreCase(TaskPublishedAdapter.this.getContext().getString(R.string.task_state_completed))) {
                    listener.onTaskAction(2, position);
                } else {
                    listener.onTaskAction(1, position);
                }
            }
        }
    }

    class UserTaskVH extends BaseTaskVH {

        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_gift_num)
        TextView tvGiftNum;
        @BindView(R.id.iv_start_play)
        ImageButton ivStartPlay;

        public UserTaskVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.iv_start_play)
        public void startPlay() {
            // The icon changes before the listener check, so the tap is visible even when no
            // listener is set.
            ivStartPlay.setImageResource(R.drawable.ic_user_task_completed_bg);
            if (listener != null) {
                listener.onTaskAction(3, position);
            }
        }
    }

    class BaseTaskVH extends ItemViewHolder {
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.iv_gift)
        FrescoImage ivGift;

        /**
         * Written by bindItem; it is 0 until the holder is first bound.
         */
        int position;
        public BaseTaskVH(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding for the runtime class, so a subclass holder also
            // gets its own fields and click handlers bound here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Pass null to stop callbacks; the handlers check for it on each tap.
     */
    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    public interface OnTaskActionListener {
        // action: 1 withdraw, 2 completed task, 3 start play
        void onTaskAction(int action, int position);
    }
}

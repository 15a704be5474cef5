/*
 * Binds the anchor's tasks to rows and reports edit, delete and check changes to one listener as
 * numbered actions. The check state lives in each TaskBean: the holder writes it when the user
 * toggles the box and bindItem reads it back, so it survives row recycling. Each holder remembers
 * the position it was last bound to and reports that position.
 */
package com.ralvalor.live.anchortask.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teltaria.framework.adapter.HeaderFooterAdapter;
import com.teltaria.framework.adapter.ItemViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.bean.TaskBean;

import java.util.List;

/**
 * The anchor's own tasks in the settings dialog: a check box to pick tasks for publishing, an edit
 * and a delete button per row.
 */
public class TaskListAdapter extends HeaderFooterAdapter<TaskBean, TaskListAdapter.TaskVH> {

    /**
     * May stay null; report then drops every action.
     */
    private OnTaskActionListener listener;

    public TaskListAdapter(Context context) {
        super(context);
    }

    public void setOnActionListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<TaskBean> list) {
        super.setData(list);
        // refreshEmptyView runs only when the list is empty; a non-empty list goes through
        // super.setData alone.
        if (list.size() == 0) {
            refreshEmptyView();
        }
    }

    @Override
    protected TaskVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new TaskVH(inflateView(R.layout.task_list_item_layout, parent));
    }

    @Override
    protected void bindItem(TaskVH holder, int position, TaskBean item) {
        // Kept for the click and check callbacks, which report this position and use it to look up
        // the item.
        holder.position = position;
        holder.ivGift.setImageURI(Uri.parse(item.getGiftIcon()));
        holder.tvTaskName.setText(item.getName());
        holder.tvGiftNum.setText(item.getGiftName() + " x" + item.getFinish());
        // The listener is detached first, so restoring the state of a recycled row reports nothing.
        holder.cbStatus.setOnCheckedChangeListener(null);
        holder.cbStatus.setChecked(item.isChecked());
        holder.cbStatus.setOnCheckedChangeListener(holder);
    }

    private void report(int action, int position) {
        if (listener != null) {
            listener.onAction(action, position);
        }
    }

    class TaskVH extends ItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        CheckBox cbStatus;
        FrescoImage ivGift;
        TextView tvTaskName;
        TextView tvGiftNum;
        int position;

        TaskVH(View itemView) {
            super(itemView);
            cbStatus = itemView.findViewById(R.id.cb_status);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvTaskName = itemView.findViewById(R.id.tv_task_name);
            tvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            itemView.findViewById(R.id.iv_task_settings).setOnClickListener(this);
            itemView.findViewById(R.id.ib_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any click that isn't on the settings icon counts as delete (1); only the settings
            // icon and the delete button get this listener.
            report(v.getId() == R.id.iv_task_settings ? 0 : 1, position);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The bean is updated before the listener is told, so a listener that reads the item
            // already sees the new state.
            getItem(position).setChecked(isChecked);
            report(isChecked ? 2 : 3, position);
        }
    }

    public interface OnTaskActionListener {
        // action: 0 edit, 1 delete, 2 checked, 3 unchecked
        void onAction(int action, int position);
    }
}

/*
 * Binds viewer task invites to rows and turns row taps and countdown ends into numbered actions
 * for one listener. bindItem picks a row's layout from the invite's status and, for a pending
 * invite, starts a timer in the row's holder. The holder keeps its timer and its bound position,
 * so a recycled row cancels the old timer before it is rebound. Clicks and timer ends all go
 * through report, which drops them while no listener is set.
 */
package com.ralvalor.live.anchortask.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.adapter.HeaderFooterAdapter;
import com.teltaria.framework.adapter.ItemViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Viewers' task invites. A pending invite (status 1) offers accept and refuse and counts down to
 * its expireTime; the others (0 expired, 2 accepted, 3 refused) show their state and a delete
 * button.
 */
public class TaskInviteAdapter extends HeaderFooterAdapter<TaskInviteBean, TaskInviteAdapter.InviteVH> {

    /**
     * Receives the actions; it may stay null, and report then ignores them.
     */
    private OnInviteActionListener listener;

    public TaskInviteAdapter(Context context) {
        super(context);
    }

    public void setOnActionListener(OnInviteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<TaskInviteBean> list) {
        super.setData(list);
        // refreshEmptyView runs only for an empty list; a non-empty list goes through
        // super.setData alone.
        if (list.size() == 0) {
            refreshEmptyView();
        }
    }

    @Override
    protected InviteVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new InviteVH(inflateView(R.layout.task_invite_item_layout, parent));
    }

    @Override
    protected void bindItem(InviteVH holder, int position, TaskInviteBean item) {
        // Kept in the holder because the click and timer callbacks report this stored position
        // later, not a position looked up at that time.
        holder.position = position;
        holder.ivGift.setImageURI(Uri.parse(item.getGiftIcon()));
        holder.tvTaskName.setText(item.getName());
        holder.tvNickname.setText(item.getNickname());
        // Example: gift name Rose and finish 10 show as "Rose x10".
        holder.tvGiftNum.setText(item.getGiftName() + " x" + item.getFinish());
        holder.tvGold.setText(item.getGold() + "金币");
        // A recycled holder may still be running the countdown of the invite it showed before;
        // stopping it here keeps it from overwriting this row's text or reporting an expiry for
        // this row.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // Only status 1 is pending: it shows accept, refuse and the countdown, and every other
        // status shows the status text and the delete button instead.
        boolean pending = item.getStatus() == 1;
        holder.ibAccept.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.ibRefuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.tvCountdown.setVisibility(pending ? View.VISIBLE : View.GONE);
        holder.tvTaskStatus.setVisibility(pending ? View.GONE : View.VISIBLE);
        holder.ibDelete.setVisibility(pending ? View.GONE : View.VISIBLE);
        if (pending) {
            holder.startCountdown(millisLeft(item));
        } else if (item.getStatus() == 2) {
            holder.tvTaskStatus.setText(R.string.task_invite_accepted);
        } else if (item.getStatus() == 3) {
            holder.tvTaskStatus.setText(R.string.task_invite_refused);
        } else {
            // Any status other than 1, 2 or 3, including 0, is shown as expired.
            holder.tvTaskStatus.setText(R.string.task_invite_expired);
        }
    }

    /**
     * Time to the invite's expireTime ("yyyy-MM-dd HH:mm:ss"); one that can't be read counts as
     * expired.
     */
    private static long millisLeft(TaskInviteBean item) {
        // A new format object is built on each call. Example: an expireTime 90 seconds ahead gives
        // about 90000 ms, and a past one gives a negative value; a null expireTime is caught as
        // NullPointerException and also gives 0.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(item.getExpireTime()).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private void report(int action, int position) {
        if (listener != null) {
            listener.onAction(action, position);
        }
    }

    class InviteVH extends ItemViewHolder implements View.OnClickListener {
        FrescoImage ivGift;
        TextView tvTaskName;
        TextView tvNickname;
        TextView tvGiftNum;
        TextView tvGold;
        TextView tvCountdown;
        TextView tvTaskStatus;
        View ibAccept;
        View ibRefuse;
        View ibDelete;
        CountDownTimer timer;
        int position;

        InviteVH(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvTaskName = itemView.findViewById(R.id.tv_task_name);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvGiftNum = itemView.findViewById(R.id.tv_gift_num);
            tvGold = itemView.findViewById(R.id.tv_gold);
            tvCountdown = itemView.findViewById(R.id.tv_countdown);
            tvTaskStatus = itemView.findViewById(R.id.tv_task_status);
            ibAccept = itemView.findViewById(R.id.ib_accept);
            ibRefuse = itemView.findViewById(R.id.ib_refuse);
            ibDelete = itemView.findViewById(R.id.ib_delete);
            ibAccept.setOnClickListener(this);
            ibRefuse.setOnClickListener(this);
            ibDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Maps the tapped button to the action code: accept 1, refuse 2, and any other view,
            // which can only be the delete button, 3.
            report(v == ibAccept ? 1 : v == ibRefuse ? 2 : 3, position);
        }

        /**
         * Shows mm:ss and reports action 4 at the end. It runs for at least 1 ms, so an invite
         * already past its time is reported from the timer rather than while the row binds.
         */
        void startCountdown(long millis) {
            // The first text is set before the timer starts, so the row shows the remaining time
            // at once instead of after the first tick.
            tvCountdown.setText(format(millis));
            timer = new CountDownTimer(Math.max(millis, 1), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText(format(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // The field is cleared before reporting, so a later bind finds no timer to
                    // cancel.
                    timer = null;
                    report(4, position);
                }
            }.start();
        }

        private String format(long millis) {
            // Negative time shows as 00:00. Example: 125000 ms is 125 s, shown as 02:05; minutes
            // aren't capped, so two hours shows as 120:00.
            long seconds = Math.max(millis, 0) / 1000;
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
    }

    /**
     * The position is the one given to bindItem when the row was last bound.
     */
    public interface OnInviteActionListener {
        // action: 1 accept, 2 refuse, 3 remove, 4 expired
        void onAction(int action, int position);
    }
}

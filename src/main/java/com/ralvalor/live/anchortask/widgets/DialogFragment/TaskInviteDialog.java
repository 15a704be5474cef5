/*
 * Lists the anchor's task invitations and lets the user accept, reject or remove each one, or
 * clear expired ones from a popup menu. The list starts from the AnchorTaskManager passed to
 * setApi, so setApi must run before initViews. Each server reply carries the full invite array
 * under "invite". The handler parses it and stores it in both the manager and the adapter. For
 * accept, reject and remove, it also posts a type 1 TaskBatch. Accepting reveals a prompt whose
 * click closes the dialog.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.GsonUtils;
import com.loopj.android.http.RequestParams;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.adapter.TaskInviteAdapter;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;
import com.ralvalor.live.anchortask.AnchorTaskManager;
import com.ralvalor.live.anchortask.batch.TaskBatch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskInviteDialog extends BaseTaskDialog {
    @BindView(R.id.rv_invite_task)
    RecyclerView rvInviteTask;
    @BindView(R.id.rl_accept_prompt)
    RelativeLayout rlAcceptPrompt;
    private TaskInviteAdapter adapter;
    /**
     * This list is replaced whole after each server reply or TaskBatch, not edited in place.
     * Action 4 in initViews is the only place an item is changed directly.
     */
    private List<TaskInviteBean> inviteTasks = new ArrayList<>();
    AnchorTaskManager api;
    /**
     * Created on the first settings click and reused after that, anchored to the view from that
     * first click.
     */
    private PopupMenu popupMenu;

    private void publishRefreshEvent() {
        // Type 1 is the value that both refreshPage handlers in this package treat as an invite
        // update. The batch holds a reference to the current list, not a copy.
        TaskBatch taskBatch = new TaskBatch(1);
        taskBatch.invites = this.inviteTasks;
        org.greenrobot.eventbus.EventBus.getDefault().post(taskBatch);
    }

    private void showEmptyView() {
        // rvInviteTask is passed only for layout params. false keeps the view out of the list so
        // the adapter can place it itself.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, rvInviteTask, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_task_invite_bg);
        adapter.setEmptyView(emptyView);
    }

    private void showThresholdDialog() {
        ThresholdDialog thresholdDialog = ThresholdDialog.newInstance();
        thresholdDialog.show(getFragmentManager(),"Threshold");
    }

    @OnClick
    public void onBack() {
        adapter.setOnActionListener(null);
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskBatch taskBatch) {
        // Batches of other types are ignored. The incoming list replaces inviteTasks, so later
        // item actions read from the new data.
        if (taskBatch.type == 1){
            inviteTasks = taskBatch.invites;
            adapter.setData(inviteTasks);
        }
    }

    @OnClick
    public void showSettingsPM(View v) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.getMenu().add(0, 0, 0, R.string.task_invitation_settings);
            popupMenu.getMenu().add(0, 1, 1, R.string.task_clear_expired_task);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    // Item 0 opens the threshold settings dialog. Item 1 runs fetchInviteList,
                    // which asks the server to clear expired invites and reloads from the reply.
                    // Returning false leaves the click unconsumed.
                    if (menuItem.getItemId() == 0) {
                        showThresholdDialog();
                    } else if (menuItem.getItemId() == 1) {
                        fetchInviteList();
                    }
                    return false;
                }
            });
        }
        popupMenu.show();
    }

    @OnClick
    public void startPlay() {
        dismiss();
    }


    private void fetchInviteList() {
        // Calls clearExpiredInvites. Work runs on the io scheduler and results arrive on the main
        // thread, so onNext can touch views. Unlike the per-item actions, no TaskBatch is posted
        // afterwards.
        api.getApi()
            .clearExpiredInvites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    // The reply's "invite" array is the complete invite list. It replaces the local
                    // list and the list held by api.
                    inviteTasks = GsonUtils.parseList(jsonObject.optJSONArray("invite"), TaskInviteBean.class);
                    api.setInvites(inviteTasks);
                    adapter.setData(inviteTasks);
                }
            });

    }

    public static TaskInviteDialog newInstance() {
        TaskInviteDialog taskInviteDialog = new TaskInviteDialog();
        return taskInviteDialog;
    }


    @Override
    public void initViews() {
        // The adapter and its empty view are ready before data arrives, so an empty invite list
        // shows the no-invitation image at once.
        adapter = new TaskInviteAdapter(getActivity());
        rvInviteTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        showEmptyView();
        // api must already be set through setApi. The manager's stored invite list becomes the
        // starting data.
        inviteTasks = api.getInvites();
        adapter.setData(inviteTasks);
        rvInviteTask.setAdapter(adapter);
        adapter.setOnActionListener(new TaskInviteAdapter.OnInviteActionListener() {
            @Override
            public void onAction(int action, int position) {
                // The item is read from the adapter's current data at the tapped position. Action
                // 1 accepts, 2 rejects through cancelTask and 3 deletes; each goes to the server
                // by invite id. Action 4 only resets the item's status to 0 locally and redraws.
                // Any other code is ignored.
                TaskInviteBean item = adapter.getItem(position);
                switch (action) {
                    case 1:
                        acceptInvite(item.getId());
                        break;
                    case 2:
                        rejectInvite(item.getId());
                        break;
                    case 3:
                        removeInvite(item.getId());
                        break;
                    case 4: {
                        item.setStatus(0);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    default:
                        break;

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_invite;
    }

    public void removeInvite(int id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        api.getApi()
                .deleteInvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // The reply's invite list replaces the local, manager and adapter copies,
                        // then goes out as a type 1 batch.
                        inviteTasks = GsonUtils.parseList(jsonObject.optJSONArray("invite"), TaskInviteBean.class);
                        api.setInvites(inviteTasks);
                        adapter.setData(inviteTasks);
                        publishRefreshEvent();
                    }
                });
    }

    /**
     * Returns this so setup can chain, as in setApi(api).show(...) from TaskPublishedDialog.
     */
    public TaskInviteDialog setApi(AnchorTaskManager api) {
        this.api = api;
        return this;
    }
    private void rejectInvite(int id) {
        api.getApi()
                .cancelTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Rejecting calls cancelTask with the invite id. The reply list replaces
                        // all three copies before the toast and the type 1 batch.
                        inviteTasks = GsonUtils.parseList(jsonObject.optJSONArray("invite"), TaskInviteBean.class);
                        api.setInvites(inviteTasks);
                        adapter.setData(inviteTasks);
                        showToast("已拒绝任务邀请");
                        publishRefreshEvent();
                    }
                });
    }
    private void acceptInvite(int id) {
        api.getApi()
                .acceptInvite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        inviteTasks = GsonUtils.parseList(jsonObject.optJSONArray("invite"), TaskInviteBean.class);
                        api.setInvites(inviteTasks);
                        adapter.setData(inviteTasks);
                        showToast("已接受任务邀请");
                        // Only acceptance reveals rlAcceptPrompt. Its click runs startPlay, which
                        // dismisses this dialog.
                        rlAcceptPrompt.setVisibility(View.VISIBLE);
                        publishRefreshEvent();
                    }
                });
    }


    private void showToast(String s) {
        Toast toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
        // CENTER_HORIZONTAL with zero offsets centers the toast horizontally and leaves its
        // vertical placement at the default.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}

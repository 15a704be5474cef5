/*
 * Lists the anchor's published tasks, shows a count of pending invitations, and opens the add-task
 * and invitation dialogs with the same AnchorTaskManager given through setApi. initViews seeds
 * both lists from that manager, so setApi must come first. Revoke and delete go to the server
 * without touching the local list. The list and the invite notice change only when refreshPage
 * receives a TaskBatch: type 1 carries invites and type 2 carries tasks. A type 1 batch can show
 * an accepted-invite prompt with the first invite's gift, and opening the invitation page hides it
 * again.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.adapter.TaskPublishedAdapter;
import com.ralvalor.live.anchortask.bean.TaskBean;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;
import com.ralvalor.live.anchortask.AnchorTaskManager;
import com.ralvalor.live.anchortask.batch.TaskBatch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TaskPublishedDialog extends BaseTaskDialog {
    @BindView(R.id.tv_task_invite_notice)
    TextView tvTaskInviteNotice;
    @BindView(R.id.task_list)
    RecyclerView taskList;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_accept_prompt)
    RelativeLayout rlAcceptPrompt;
    @BindView(R.id.iv_gift)
    FrescoImage ivGift;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    /**
     * Both lists are swapped by reference, from the manager or from a TaskBatch, and never edited
     * here.
     */
    List<TaskBean> tasks = new ArrayList<>();
    List<TaskInviteBean> inviteTasks = new ArrayList<>();
    private TaskPublishedAdapter adapter;
    AnchorTaskManager api;
    public static TaskPublishedDialog newInstance() {
        TaskPublishedDialog taskPublishedDialog = new TaskPublishedDialog();
        return taskPublishedDialog;
    }

    private void showEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, taskList, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_task_published_bg);
        adapter.setEmptyView(emptyView);
    }

    private void updateInviteNotice() {
        // Counts invites with status 1. For example, statuses 1, 0, 1 put 2 into the notice text
        // and make it visible. With a null or empty list, or no pending invites, the text shows 0
        // and the visibility stays as it was.
        if (inviteTasks == null || inviteTasks.size() == 0) {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
        } else {
            int taskNumber = 0;
            for (TaskInviteBean item : inviteTasks) {
                if (item.getStatus() == 1) taskNumber++;
            }
            if (taskNumber > 0) {
                tvTaskInviteNotice.setVisibility(View.VISIBLE);
                tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), taskNumber));
            } else {
                tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
            }
        }
    }

    @OnClick
    public void addTask() {
        AnchorTaskAddDialog anchorTaskAddDialog = new AnchorTaskAddDialog();
        getFragmentManager().beginTransaction().addToBackStack("AnchorTaskAdd");
        anchorTaskAddDialog = AnchorTaskAddDialog.newInstance();
        // The dialog from newInstance gets the shared manager and edit mode before it is shown.
        anchorTaskAddDialog.setApi(api);
        anchorTaskAddDialog.setEditMode(true);
        anchorTaskAddDialog.show(getFragmentManager(), "AnchorTaskAdd");
    }

    @Override
    public void initViews() {
        adapter = new TaskPublishedAdapter(getActivity());
        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is set before data, so an empty task list shows the no-published-task
        // image.
        showEmptyView();

        // api must already be set. Published tasks and invites come from the manager's stored
        // lists.
        tasks = this.api.getPublishedTasks();
        inviteTasks = this.api.getInvites();
        adapter.setData(this.tasks);
        taskList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setListener(new TaskPublishedAdapter.OnTaskActionListener() {
            @Override
            public void onTaskAction(int action, int position) {
                // Action 1 asks for confirmation and then revokes, 2 deletes, and 3 deletes and
                // closes this dialog. Other codes are ignored. The item is captured now, so the
                // confirmation still revokes this task's id.
                TaskBean item = adapter.getItem(position);
                switch (action) {
                    case 1:
                        new AlertDialog.Builder(getActivity())
                                .setTitle("是否撤回任务")
                                .setMessage("撤回后,已收到的礼物不放回给用户")
                                .setPositiveButton("再想想", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("撤回", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        revokeTask(item.getId());
                                    }
                                })
                                .show();
                        break;
                    case 2:
                        deleteTask(item.getId());
                        break;
                    case 3:
                        deleteTask(item.getId());
                        dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        // Runs after inviteTasks is read from the manager, so the notice reflects that list.
        updateInviteNotice();
    }


    @OnClick
    public void enterTaskInvitationPage(View v) {

        getFragmentManager().beginTransaction().addToBackStack("TaskInvite");
        TaskInviteDialog taskInviteDialog = TaskInviteDialog.newInstance();
        // The invite dialog shares this dialog's manager, so both read and write the same stored
        // invite list. The accept prompt is hidden once the user opens the invitation page.
        taskInviteDialog.setApi(this.api).show(getFragmentManager(), "TaskInvite");
        rlAcceptPrompt.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskBatch taskBatch) {

        switch (taskBatch.type) {
            // invite
            case 1:
                inviteTasks = taskBatch.invites;
                updateInviteNotice();
                // Only the first invite is checked. If it is pending (status 1), the prompt shows
                // its gift icon and finish count; finish 5 gives "x5". Otherwise the prompt keeps
                // its current visibility.
                if (inviteTasks != null && !inviteTasks.isEmpty() && inviteTasks.get(0).getStatus() == 1) {
                    rlAcceptPrompt.setVisibility(View.VISIBLE);
                    ivGift.setImageURI(Uri.parse(inviteTasks.get(0).getGiftIcon()));
                    tvGiftNum.setText("x" + inviteTasks.get(0).getFinish());
                }
                break;
            case 2:
                // filterAccepted's result replaces the task list and is handed to the adapter.
                tasks = taskBatch.filterAccepted();
                adapter.setData(tasks);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_task_published;

    }

    private void deleteTask(int id) {
        // The request is sent and the reply goes only to ApiObserver. The task list stays
        // unchanged until a type 2 batch arrives.
        api.getApi()
                .removeTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                    }
                });
    }
    public TaskPublishedDialog setApi(AnchorTaskManager api) {
        this.api = api;
        return this;
    }
    private void revokeTask(int id) {
        // Revoking uses cancelTask, the same call TaskInviteDialog uses to reject an invite. As
        // with deleteTask, the local list is not updated from the reply.
        api.getApi()
                .cancelTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                    }
                });

    }
}

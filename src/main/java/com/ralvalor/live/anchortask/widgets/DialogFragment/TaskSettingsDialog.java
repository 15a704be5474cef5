/*
 * Manages the anchor's tasks. It lists them from an AnchorTaskManager in a RecyclerView, lets the
 * user edit, delete and select rows, and publishes the selected task ids. setRepository must be
 * called before the view is created, because initViews reads tasks and invites from it at once.
 * The list first shows the repository's cached tasks, then a server fetch replaces them. Every
 * fetch or delete response rewrites both the repository cache and the adapter and clears the
 * selection. TaskBatch events from EventBus refresh either the invite notice or the task list.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.GsonUtils;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.anchortask.adapter.TaskListAdapter;
import com.ralvalor.live.anchortask.bean.TaskBean;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;
import com.ralvalor.live.anchortask.AnchorTaskManager;
import com.ralvalor.live.anchortask.batch.TaskBatch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 任务设置页面
 */
@SuppressWarnings({"WeakerAccess"})
public class TaskSettingsDialog extends BaseTaskDialog {
    @BindView(R2.id.task_list)
    RecyclerView taskList;
    @BindView(R2.id.tv_rule_prompt)
    TextView tvRulePrompt;
    @BindView(R2.id.ib_add_task)
    ImageButton ibAddTask;
    @BindView(R2.id.ib_publish_task)
    ImageButton ibPublishTask;
    @BindView(R2.id.tv_task_invite_notice)
    TextView tvTaskInviteNotice;

    private TaskListAdapter adapter;

    // 保存被选择的tasks
    private Map<Integer, Integer> taskIdsByPosition = new HashMap<>();

    // Set through setRepository, and null until then.
    AnchorTaskManager repository;

    List<TaskInviteBean> inviteList = new ArrayList<>();

    public static TaskSettingsDialog newInstance() {
        return new TaskSettingsDialog();
    }

    public TaskSettingsDialog setRepository(AnchorTaskManager repository) {
        this.repository = repository;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_task_settings;
    }

    @Override
    public void initViews() {
        adapter = new TaskListAdapter(getActivity());
        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // showEmptyView gives its view to the adapter, so the adapter must be created first, as it
        // is just above.
        showEmptyView();
        taskList.setAdapter(adapter);
        adapter.setData(repository.getTasks());

        adapter.setOnActionListener(new TaskListAdapter.OnTaskActionListener() {
            @Override
            public void onAction(int action, int position) {
                TaskBean task = adapter.getItem(position);
                switch (action) {
                    case 0:
                        AnchorTaskAddDialog addDialog = AnchorTaskAddDialog.newInstance();
                        addDialog.setApi(repository);
                        addDialog.setTask(task);
                        addDialog.setEditMode(true);
                        addDialog.show(getFragmentManager(), "AnchorTaskAdd");
                        break;
                    case 1:
                        // The row's selection is dropped right away. The server response clears
                        // the whole selection later anyway.
                        deleteTask(task.getId());

                        if (taskIdsByPosition.containsKey(position)) {
                            taskIdsByPosition.remove(position);
                        }
                        break;
                    case 2:
                        taskIdsByPosition.put(position, task.getId());
                        break;
                    case 3:
                        taskIdsByPosition.remove(position);
                        break;
                }
            }
        });

        inviteList = repository.getInvites();
        updateInviteNotice();

        // The publish button stays hidden while there are no tasks; the same check runs after
        // every reload.
        if (repository.getTasks().size() == 0) {
            ibPublishTask.setVisibility(View.GONE);
        } else {
            ibPublishTask.setVisibility(View.VISIBLE);
        }
        updateRulePrompt();
        // The cached tasks shown above stay on screen until this fetch replaces them.
        loadTasks();
    }

    public void loadTasks() {
        repository.getApi().getTaskList(repository.getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        List<TaskBean> items = GsonUtils.parseList(jsonObject.optJSONArray("list"), TaskBean.class);
                        // The server list replaces the cache so that other readers of the
                        // repository see the same tasks. The selection is cleared because its
                        // positions refer to the previous list.
                        repository.setTasks(items);
                        adapter.setData(items);
                        taskIdsByPosition.clear();
                        if (items.size() == 0) {
                            ibPublishTask.setVisibility(View.GONE);
                        } else {
                            ibPublishTask.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void updateRulePrompt() {
        SpannableStringBuilder builder = new SpannableStringBuilder("发布即表示同意《任务规范》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.task_rule_color));
        // The prompt is 13 characters long. Span 7 to 13 covers its bracketed rule title at the
        // end, so only that part takes the rule colour.
        builder.setSpan(colorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRulePrompt.setText(builder);
    }

    @OnClick
    public void enterTaskInvitationPage() {
        getFragmentManager().beginTransaction().addToBackStack("TaskInvite");
        // The invite dialog shares this dialog's repository, so invite data stays in one place.
        TaskInviteDialog taskInvitationDialog =  TaskInviteDialog.newInstance();
        taskInvitationDialog.setApi(repository);
        taskInvitationDialog.show(getFragmentManager(), "TaskInvite");
    }


    @OnClick
    public void onDismissDialog() {
        dismiss();
    }

    @OnClick
    public void addTask() {
        AnchorTaskAddDialog addDialog = AnchorTaskAddDialog.newInstance();
        addDialog.setApi(repository);
        addDialog.setEditMode(true);
        addDialog.show(getFragmentManager(), "AnchorTaskAdd");
    }

    @OnClick
    public void publishTask() {
        // Nothing is sent when no task is selected.
        if (taskIdsByPosition.size() > 0) {
            Map<String, String> params = new HashMap<>();
            int i = 0;
            // Keys are numbered by iteration count, not by position. For example, selections {1:
            // 9, 4: 17} produce id[0] and id[1] carrying 9 and 17 in the HashMap's iteration
            // order.
            for (int index : taskIdsByPosition.keySet()) {
                String indexKey = String.format("id[%d]", i);
                // Appending the empty string turns the Integer id into its decimal text.
                String value = taskIdsByPosition.get(index) + "";
                params.put(indexKey, value);
                i++;
            }

            repository.getApi().publishTasks(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            // A successful publish only empties the selection; the list itself is
                            // not reloaded here.
                            taskIdsByPosition.clear();
                        }
                    });
        }
    }

    @OnClick
    public void showRule() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "任务规范");
        intent.putExtra("url", "https://m.tasks.example/help/androidtools/kbzy/102.html");
        startActivity(intent);
    }

    private void showEmptyView() {
        // The view is inflated against taskList without being attached, so it gets RecyclerView
        // layout params while the adapter decides where to show it.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, taskList, false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.ic_no_task_bg);
        adapter.setEmptyView(emptyView);
    }

    private void deleteTask(int id) {
        repository.getApi().deleteTask(id)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                // The delete response carries the refreshed task list, which is
                                // handled the same way as in loadTasks.
                                List<TaskBean> items = GsonUtils.parseList(jsonObject.optJSONArray("list"), TaskBean.class);
                                repository.setTasks(items);
                                adapter.setData(items);
                                if (items.size() == 0) {
                                    ibPublishTask.setVisibility(View.GONE);
                                } else {
                                    ibPublishTask.setVisibility(View.VISIBLE);
                                }
                                // 清空选中的任务
                                taskIdsByPosition.clear();
                            }
                        }
                );
    }

    // Delivery on the main thread is needed because both branches update views.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(TaskBatch taskBatch) {
        // Type 1 carries a fresh invite list inside the event. Type 2 only signals that tasks
        // changed, so the list is fetched again. Any other type is ignored.
        if (taskBatch.type == 1/*Invite*/) {
            inviteList = taskBatch.invites;
            updateInviteNotice();
        } else if (taskBatch.type == 2/*Task*/) {
            loadTasks();
        }
    }

    /**
     * 更新邀请
     */
    private int updateInviteNotice() {
        // Counts the invites whose status is 1. For example, statuses [1, 0, 1] give 2, which is
        // formatted through task_invitation_num. The returned count is not used by the callers
        // shown.
        int size = 0;
        if (inviteList != null && inviteList.size() != 0) {
            for (TaskInviteBean bean : inviteList) {
                if (bean.getStatus() == 1) {
                    size += 1;
                }
            }
            // Only a positive count sets the notice to visible. A zero count writes 0 into the
            // text and leaves the visibility as it was.
            if (size > 0 ) {
                tvTaskInviteNotice.setVisibility(View.VISIBLE);
                tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), size));
            } else {
                tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
            }
        } else {
            tvTaskInviteNotice.setText(String.format(getString(R.string.task_invitation_num), 0));
        }
        return size;
    }
}

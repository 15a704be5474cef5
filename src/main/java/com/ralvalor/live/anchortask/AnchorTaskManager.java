/*
 * Keeps the anchor's task state for one room and opens the task dialogs. Three lists hold all
 * tasks, published tasks and invites. Each list is replaced whole, either by parseTasks from one
 * data object or by the two post methods from a response's data array, and the post methods also
 * publish a TaskBatch on the default EventBus. The dialogs get this manager itself, so they reach
 * the same api and lists. Whenever publishedTasks is refreshed the counter text is rewritten, so
 * setCountView must come before parseTasks or postTaskListEvent.
 */
package com.ralvalor.live.anchortask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.net.GsonUtils;
import com.teltaria.framework.h.PreferencesFactory;
import com.ralvalor.live.anchortask.batch.TaskBatch;
import com.ralvalor.live.anchortask.bean.TaskBean;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;
import com.ralvalor.live.anchortask.widgets.DialogFragment.AnchorTaskStartPerformDialog;
import com.ralvalor.live.anchortask.widgets.DialogFragment.TaskGuideDialog;
import com.ralvalor.live.anchortask.widgets.DialogFragment.TaskPublishedDialog;
import com.ralvalor.live.anchortask.widgets.DialogFragment.TaskSettingsDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnchorTaskManager {

    private int roomId;
    private AnchorTaskApi api;
    private List<TaskBean> tasks = new ArrayList<>();
    private List<TaskBean> publishedTasks = new ArrayList<>();
    private List<TaskInviteBean> invites = new ArrayList<>();
    private TextView countView;
    /**
     * Read from the default preferences once, when the manager is built.
     */
    private boolean anchorGuided = PreferencesFactory.getDefault().getBoolean("isAnchorGuided", false);

    public AnchorTaskManager(int roomId) {
        this.roomId = roomId;
        api = AnchorTaskApi.ApiCreator.create();
    }

    /**
     * Returns the list object itself; the parse and post methods assign new lists, so a reference
     * a caller keeps stops tracking this manager after the next refresh.
     */
    public List<TaskBean> getPublishedTasks() {
        return publishedTasks;
    }

    public int getRoomId() {
        return roomId;
    }

    public AnchorTaskApi getApi() {
        return api;
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    public List<TaskInviteBean> getInvites() {
        return invites;
    }

    /**
     * Nothing is sent until the returned Observable is subscribed to.
     */
    public Observable<JSONObject> fetchTaskData() {
        return api.getTaskInfo(this.roomId);
    }

    public void setTasks(List<TaskBean> tasks) {
        this.tasks = tasks;
    }

    public void setInvites(List<TaskInviteBean> invites) {
        this.invites = invites;
    }

    /**
     * Posts the parsed tasks and keeps the accepted ones (status 2) as publishedTasks, from which
     * the count is refreshed.
     */
    public void postTaskListEvent(JSONObject resp) {
        // Batch type 2 carries tasks, and type 1, in postInviteEvent, carries invites.
        TaskBatch taskBatch = new TaskBatch(2);
        taskBatch.tasks = GsonUtils.parseList(resp.optJSONArray("data"), TaskBean.class);
        publishedTasks = taskBatch.filterAccepted();
        EventBus.getDefault().post(taskBatch);
        updateCount();
    }

    public void postInviteEvent(JSONObject resp) {
        TaskBatch taskBatch = new TaskBatch(1);
        taskBatch.invites = GsonUtils.parseList(resp.optJSONArray("data"), TaskInviteBean.class);
        // invites and the posted batch share one list object.
        invites = taskBatch.invites;
        EventBus.getDefault().post(taskBatch);
    }

    public void parseTasks(JSONObject data) {
        // The three lists come from the keys list, publish and invite of the same object.
        tasks = GsonUtils.parseList(data.optJSONArray("list"), TaskBean.class);
        publishedTasks = GsonUtils.parseList(data.optJSONArray("publish"), TaskBean.class);
        invites = GsonUtils.parseList(data.optJSONArray("invite"), TaskInviteBean.class);
        updateCount();
    }

    // The guide dialog is shown once; afterwards the settings dialog opens directly.
    public void showSettingsOrGuide(androidx.fragment.app.FragmentManager fm) {
        if (anchorGuided) {
            TaskSettingsDialog dialog = TaskSettingsDialog.newInstance();
            dialog.setRepository(this);
            dialog.show(fm, "TaskSettings");
        } else {
            // The flag is saved before the guide is shown, so a guide closed without starting is
            // not shown again either.
            anchorGuided = true;
            PreferencesFactory.getDefault().putBoolean("isAnchorGuided", anchorGuided);
            TaskGuideDialog dialog = new TaskGuideDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAnchor", true);
            dialog.setArguments(bundle);
            dialog.setOnStartListener(new TaskGuideDialog.OnStartListener() {
                @Override
                public void onStart() {
                    TaskSettingsDialog dialog = TaskSettingsDialog.newInstance();
                    // Inside the anonymous listener a plain this would be the listener, hence the
                    // qualified AnchorTaskManager.this.
                    dialog.setRepository(AnchorTaskManager.this);
                    dialog.show(fm, "TaskSettings");
                }
            });
            dialog.show(fm, "TaskGuide");
        }
    }

    public void showStartPerformDialog(JSONObject resp, androidx.fragment.app.FragmentManager fm) {
        AnchorTaskStartPerformDialog dialog = new AnchorTaskStartPerformDialog();
        dialog.setData(resp.optJSONObject("data"));
        dialog.show(fm, "TaskStartPerform");
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    private void updateCount() {
        // Needs setCountView to have been called first; countView is used without a null check.
        countView.setVisibility(View.VISIBLE);
        // The denominator is fixed: three published tasks give "3/5". The size is not capped, so
        // six would give "6/5".
        countView.setText(String.format("%d/5", publishedTasks.size()));
    }

    public void showPublishedDialog(androidx.fragment.app.FragmentManager supportFragmentManager) {
        TaskPublishedDialog dialog = TaskPublishedDialog.newInstance();
        dialog.setApi(this);
        dialog.show(supportFragmentManager, "TaskPublished");
    }
}

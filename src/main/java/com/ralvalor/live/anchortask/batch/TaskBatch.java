/*
 * Holds a numeric batch type with lists of task beans and invite beans, and can pick out the tasks
 * whose status equals 2.
 */
package com.ralvalor.live.anchortask.batch;

import com.ralvalor.live.anchortask.bean.TaskBean;
import com.ralvalor.live.anchortask.bean.TaskInviteBean;

import java.util.ArrayList;
import java.util.List;

public class TaskBatch {
    public int type;
    public List<TaskBean> tasks;
    public List<TaskInviteBean> invites;

    public TaskBatch(int type) {
        this.type = type;
    }

    /**
     * Builds a new list and keeps the original order. The tasks list must be assigned before this
     * is called. Only a status of exactly 2 passes the filter.
     */
    public List<TaskBean> filterAccepted() {
        List<TaskBean> targets = new ArrayList<>();
        for (TaskBean task : tasks) {
            if (task.getStatus() == 2) {
                targets.add(task);
            }
        }
        return targets;
    }
}

/*
 * Wraps one TaskInfo, fixed at construction and never replaced.
 */
package com.http.lib.download;

public class DownloadTask {
    private final TaskInfo taskInfo;

    public DownloadTask(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }
}

/*
 * A download's id, url and background flag, fixed at construction and only read afterwards.
 */
package com.http.lib.download;

public class TaskInfo {
    private final long taskId;
    private final String url;
    private final boolean background;

    public TaskInfo(long taskId, String url, boolean background) {
        this.taskId = taskId;
        this.url = url;
        this.background = background;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBackground() {
        return background;
    }
}

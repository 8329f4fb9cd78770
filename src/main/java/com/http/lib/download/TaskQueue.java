/*
 * Keeps a process-wide registry of download tasks keyed by task id, split into a foreground map
 * and a background map. The task info's background flag decides which map a task goes into.
 * Lookups by id or by url search the foreground map first and then the background one. addTask
 * ignores ids already present in either map, so each id lives in at most one map. Each method
 * first passes its arguments to PatchProxy and returns that result instead whenever it reports
 * support.
 */
package com.http.lib.download;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.base.autopathbase.ChangeQuickRedirect;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import java.util.ArrayList;

public class TaskQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Foreground tasks, keyed by task id; removeAllTask clears this map on every call.
     */
    public static LongSparseArray<DownloadTask> mTaskArray = new LongSparseArray<>();
    /**
     * Background tasks, keyed by task id; cleared only when removeAllTask is asked to include
     * background tasks.
     */
    public static LongSparseArray<DownloadTask> mBackgroundTaskArray = new LongSparseArray<>();

    public static DownloadTask getTaskById(long taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(taskId)}, null, changeQuickRedirect, true, 15610,
                new Class[]{long.class}, DownloadTask.class);
        if (result.isSupported) {
            return (DownloadTask) result.result;
        }
        DownloadTask downloadTask = mTaskArray.get(taskId);
        // An id is kept in only one map by addTask, so falling back to the background map cannot
        // return a second task with the same id; null means neither map has it.
        return downloadTask != null ? downloadTask : mBackgroundTaskArray.get(taskId);
    }

    public static DownloadTask getTaskByUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15611,
                new Class[]{String.class}, DownloadTask.class);
        if (result.isSupported) {
            return (DownloadTask) result.result;
        }
        // Linear scan that returns the first match, foreground before background. TextUtils.equals
        // treats two nulls as equal, so a null url matches a task whose url is null.
        for (int i = 0; i < mTaskArray.size(); i++) {
            DownloadTask task = mTaskArray.valueAt(i);
            if (task != null && task.getTaskInfo() != null && TextUtils.equals(task.getTaskInfo().getUrl(), url)) {
                return task;
            }
        }
        for (int j = 0; j < mBackgroundTaskArray.size(); j++) {
            DownloadTask backgroundTask = mBackgroundTaskArray.valueAt(j);
            if (backgroundTask != null && backgroundTask.getTaskInfo() != null && TextUtils.equals(backgroundTask.getTaskInfo().getUrl(), url)) {
                return backgroundTask;
            }
        }
        return null;
    }

    public static void addTask(DownloadTask downloadTask) {
        if (PatchProxy.proxy(new Object[]{downloadTask}, null, changeQuickRedirect, true, 15607,
                new Class[]{DownloadTask.class}, void.class).isSupported) {
            return;
        }
        // Both downloadTask and its task info must be non-null, or this line throws.
        long taskId = downloadTask.getTaskInfo().getTaskId();
        // A duplicate id is silently dropped and the existing entry is kept. For example, adding a
        // background task with id 7 while the foreground map holds id 7 changes nothing.
        if (mTaskArray.indexOfKey(taskId) >= 0 || mBackgroundTaskArray.indexOfKey(taskId) >= 0) {
            return;
        }
        LongSparseArray<DownloadTask> targetArray = downloadTask.getTaskInfo().isBackground() ? mBackgroundTaskArray : mTaskArray;
        targetArray.put(taskId, downloadTask);
    }

    /**
     * Removes from the foreground map when it holds the id, otherwise from the background map; an
     * id in neither map leaves both unchanged.
     */
    public static void removeTask(long taskId) {
        if (PatchProxy.proxy(new Object[]{new Long(taskId)}, null, changeQuickRedirect, true, 15608,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        (mTaskArray.indexOfKey(taskId) >= 0 ? mTaskArray : mBackgroundTaskArray).remove(taskId);
    }

    public static void removeAllTask(boolean includeBackground) {
        if (PatchProxy.proxy(new Object[]{new Byte(includeBackground ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15609,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        mTaskArray.clear();
        if (includeBackground) {
            mBackgroundTaskArray.clear();
        }
    }

    public static ArrayList<DownloadTask> getAllTasks(boolean includeBackground) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(includeBackground ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 15612, new Class[]{boolean.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Returns a new list, so callers may change it without touching the maps. Foreground tasks
        // come first in ascending id order, then background ones if requested, and null values are
        // skipped.
        ArrayList<DownloadTask> arrayList = new ArrayList<>();
        for (int i = 0; i < mTaskArray.size(); i++) {
            DownloadTask task = mTaskArray.valueAt(i);
            if (task != null) {
                arrayList.add(task);
            }
        }
        if (includeBackground) {
            for (int j = 0; j < mBackgroundTaskArray.size(); j++) {
                DownloadTask backgroundTask = mBackgroundTaskArray.valueAt(j);
                if (backgroundTask != null) {
                    arrayList.add(backgroundTask);
                }
            }
        }
        return arrayList;
    }
}

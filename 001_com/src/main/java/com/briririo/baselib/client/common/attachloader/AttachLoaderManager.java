/*
 * Queues attachment transfer tasks and runs at most three at once. execute attaches the shared
 * finish listener, queues the task, reports it as waiting and tries to start one. Each finish
 * lowers the running count and starts the next queued task. Count changes go through the
 * synchronized append, clamped to 0..3, and isFull is recomputed after each change. Separately,
 * two maps keyed by task id record registered tasks and whether each is marked initialized;
 * lookups derive the id from the last path segment.
 */
package com.briririo.baselib.client.common.attachloader;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AttachLoaderManager {
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance.
	 */
	private static volatile AttachLoaderManager instance;
	private Map<String, AttachLoadTask> taskMap = new HashMap<String, AttachLoadTask>();
	private Map<String, Boolean> initMap = new HashMap<String, Boolean>();
	private int current = 0;
	private boolean isFull = false;
	private static final int MAX_THREAD = 3;
	private Context context = null;

	final TaskQueue<AttachLoadTask> mTasks = new TaskQueue<AttachLoadTask>();

	private AttachLoaderManager(Context context) {
		this.context = context;
	}

	public static AttachLoaderManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AttachLoaderManager.class) {
				if (instance == null) {
					// Only the first caller's context is kept; contexts passed later are ignored.
					instance = new AttachLoaderManager(context);
				}
			}
		}

		return instance;
	}

	public void addtoStack(AttachLoadTask task) {
		// Stored under the task id; the path-based lookups below find it only if that id equals
		// the path's last segment.
		taskMap.put(task.getTaskid(), task);
		initMap.put(task.getTaskid(), true);
	}

	public void removeStack(String path) {
		// The id is the last path segment, e.g. "docs/a/b.pdf" gives "b.pdf"; a path without a
		// slash is its own id.
		String taskId = path.split("/")[(path.split("/").length - 1)];
		taskMap.remove(taskId);
		initMap.remove(taskId);
	}

	public AttachLoadTask getTask(String path) {
		String taskId = path.split("/")[(path.split("/").length - 1)];
		return taskMap.get(taskId);
	}

	public boolean isTaskInit(String path) {
		String taskId = path.split("/")[(path.split("/").length - 1)];
		// Returns false both for unknown ids and for tasks moved to background.
		return Boolean.TRUE.equals(initMap.get(taskId));
	}

	public void setTaskBackground() {
		Iterator<String> iterator = initMap.keySet().iterator();
		while (iterator.hasNext()) {
			// Only values change, so iterating the key set stays valid.
			initMap.put(iterator.next(), false);
		}
	}

	final synchronized void append(int jobBy) {
		current += jobBy;
		// Example: current 3 plus 1 gives 4, stored as 3; 0 minus 1 is stored as 0.
		if (current >= MAX_THREAD) {
			current = MAX_THREAD;
		}
		if (current < 0) {
			current = 0;
		}
	}
	
	final void checkStatus(){
    	isFull = (current >= MAX_THREAD);
    }
	
	final synchronized void scheduleNext(){
        //未达到最大并发数时取下一个任务执行
        if(!isFull){
            // Starts at most one task per call; further tasks start as running ones finish.
            AttachLoadTask job = mTasks.poll();
            if(job != null){
                append(1);
                checkStatus();
                job.execute();
            }
        }
    }

	/**
	 * task执行监听
	 */
	private LoaderManagerListener loaderManagerListener = new LoaderManagerListener() {

		@Override
		public void onFinished() {
			append(-1);
			checkStatus();
            scheduleNext();
		}
	};

	public interface LoaderManagerListener {
		public void onFinished();
	}

	public void execute(AttachLoadTask task) {
        task.setLoaderManagerListener(loaderManagerListener);
        mTasks.offer(task);
        task.getLoadTaskListener().onWatiting();
        scheduleNext();
    }

	
}

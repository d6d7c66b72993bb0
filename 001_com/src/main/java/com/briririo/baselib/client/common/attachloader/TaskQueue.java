package com.briririo.baselib.client.common.attachloader;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 等待执行的附件任务队列: offer adds at the tail, poll takes the head or null when empty.
 */
public class TaskQueue<T> extends ConcurrentLinkedQueue<T> {

    private static final long serialVersionUID = 1L;
}

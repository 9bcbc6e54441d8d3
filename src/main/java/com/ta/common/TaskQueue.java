package com.ta.common;

import java.util.Queue;

/**
 * 任务队列
 *
 */
@SuppressWarnings("rawtypes")
public interface TaskQueue extends Queue {

}

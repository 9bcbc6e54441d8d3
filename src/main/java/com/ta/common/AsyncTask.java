/*
 * Provides a base class for background tasks and, when the class loads, builds a shared thread
 * factory, a handler and four public executors, each with its own queueing limits. Subclasses
 * override the empty hooks. finish sends a result to onCancelled or onPostExecute, depending on
 * the cancel flag, and then marks the task finished. The static block fills every static field and
 * makes the serial executor the default.
 */
package com.ta.common;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* 替代原生异步任务AsyncTask
*/
public abstract class AsyncTask<Params, Progress, Result>
{

    private static final ThreadFactory threadFactory;
    private static final BlockingQueue<Runnable> workQueue;
    private static final BlockingQueue<Runnable> backupWorkQueue;
    private static final AsyncTaskHandler handler;
    /**
     * Volatile so that a changed default is seen by every thread; it starts as serialExecutor.
     */
    private static volatile Executor defaultExecutor;
    public static final Executor threadPoolExecutor;
    public static final Executor serialExecutor;
    public static final Executor fixedExecutor;
    public static final Executor backupExecutor;

    /**
     * The state of a com.ta.common.AsyncTask.
     */
    enum Status {
        FINISHED
    }

    /**
     * Null until finish runs. FINISHED is set only after the result callback returns, so a
     * callback that throws leaves the status unset.
     */
    private volatile Status status;
    private final AtomicBoolean cancelled = new AtomicBoolean();

    final void finish(Result result)
    {
        if(isCancelled())
            onCancelled(result);
        else
            onPostExecute(result);
        status = Status.FINISHED;
    }

    protected void onPreExecute()
    {
    }

    protected void onPostExecute(Result result)
    {
    }

    protected void onProgressUpdate(Progress... aprogress)
    {
    }

    protected void onCancelled(Result result)
    {
    }

    public final boolean isCancelled()
    {
        return cancelled.get();
    }

    static
    {
        threadFactory = new AsyncTaskThreadFactory();

        workQueue = new ArrayBlockingQueue<Runnable>(10);
        backupWorkQueue = new LinkedBlockingQueue<Runnable>(10);

        // Runs two core threads. Extra threads, up to 8, start only once the 10-slot queue is
        // full, and idle extras stop after one second. With 8 threads busy and 10 tasks queued, a
        // new task evicts the oldest queued one.
        threadPoolExecutor = new ThreadPoolExecutor(2, 8, 1L, TimeUnit.SECONDS, workQueue, threadFactory,new ThreadPoolExecutor.DiscardOldestPolicy());

        serialExecutor = ExecutorUtil.isSerialExecutorEnabled() ? new SerialExecutor() : Executors.newSingleThreadExecutor(threadFactory);
        fixedExecutor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(3),threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        backupExecutor = new ThreadPoolExecutor(2, 8, 1L, TimeUnit.SECONDS, backupWorkQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        handler = new AsyncTaskHandler();
        defaultExecutor = serialExecutor;
    }
}

/*
 * Runs submitted tasks one at a time, in the order they were submitted, on
 * AsyncTask.threadPoolExecutor. The next task is handed over only when SerialExecutorTask reports
 * that the previous one has ended.
 */
package com.ta.common;

import android.annotation.TargetApi;

import java.util.concurrent.Executor;

@TargetApi(11)
class SerialExecutor implements Executor {
      final java.util.ArrayDeque<Runnable> tasks = new java.util.ArrayDeque<Runnable>();
      Runnable active;

      protected synchronized void scheduleNext() {
          if ((active = tasks.poll()) != null) {
              AsyncTask.threadPoolExecutor.execute(active);
          }
      }

      
      public synchronized void execute(final Runnable r) {
          tasks.offer(new SerialExecutorTask(SerialExecutor.this, r));
          // Starts the chain only when no task is active; otherwise the task that is running pulls
          // this one when it ends.
          if (active == null) {
              scheduleNext();
          }
      }
  }

/*
 * Names each new thread "AsyncTask #n", where n counts up from 1; the atomic counter gives
 * concurrent calls distinct numbers.
 */
package com.ta.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

  final class AsyncTaskThreadFactory implements ThreadFactory {
      private final AtomicInteger mCount = new AtomicInteger(1);

      
      public Thread newThread(Runnable r) {
          return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
      }
  }

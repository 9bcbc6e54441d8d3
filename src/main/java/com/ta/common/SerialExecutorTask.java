/*
 * Wraps a task so that finishing it, even by throwing, makes the serial executor start the next
 * queued task.
 */
package com.ta.common;

 class SerialExecutorTask implements Runnable{
      final Runnable runnable;
      final SerialExecutor serial;

      SerialExecutorTask(SerialExecutor serial,Runnable r) {
          runnable = r;
          this.serial=serial;
      }

      
      public void run() {
          try {
              runnable.run();
          } finally {
              serial.scheduleNext();
          }
      }
  }

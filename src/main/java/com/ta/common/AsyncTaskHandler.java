/*
 * Routes AsyncTaskResult messages on the handler's thread: code 1 passes the single result to the
 * task's finish, code 2 passes all posted values to onProgressUpdate, and any other code is
 * ignored.
 */
package com.ta.common;

import android.os.Handler;
import android.os.Message;

class AsyncTaskHandler extends Handler {
      
      public void handleMessage(Message msg) {
          @SuppressWarnings("rawtypes")
		AsyncTaskResult result = (AsyncTaskResult) msg.obj;
          switch (msg.what) {
              case 1: // result posted
                  // There is only one result
				result.task.finish(result.data[0]);
                  break;
              case 2: // progress posted
				result.task.onProgressUpdate(result.data);
                  break;
          }
      }
  }

/*
 * Pairs an arbitrary result object with an AsyncTask of any parameter types. Both are set and read
 * through plain accessors and stay null until set.
 */
package com.ta.util.cache;

import com.ta.common.AsyncTask;
import com.ta.common.TABaseEntity;

public class TAFileResponseEntity extends TABaseEntity {

    private Object object;
    /**
     * The wildcard type parameters let any task be stored, but nothing typed about its progress or
     * result can be read back through this field.
     */
    private AsyncTask<?, ?, ?> task;

    private static final long serialVersionUID = 5525015855679979479L;

    /**
     * @return the object
     */
    public Object getObject() {
        return object;
    }

    /**
     * @return the task
     */
    public AsyncTask<?, ?, ?> getTask() {
        return task;
    }

    /**
     * @param object the object to set
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * @param task the task to set
     */
    public void setTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }
}

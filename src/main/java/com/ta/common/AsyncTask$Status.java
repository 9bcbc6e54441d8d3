package com.ta.common;

/**
 * The state of a com.ta.common.AsyncTask.
 */
enum AsyncTask$Status {
    FINISHED
}

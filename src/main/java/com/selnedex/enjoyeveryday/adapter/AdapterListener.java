/*
 * Callback that NoNetWorkListener invokes when the no-network page asks for a reload.
 */
package com.selnedex.enjoyeveryday.adapter;

public interface AdapterListener {
    public void onRefresh();
}

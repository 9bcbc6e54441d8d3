/*
 * Generic holder that pairs a cached value of type T with an AsyncEntity. Both are reached through
 * plain getters and setters and stay null until set.
 */
package com.ta.util.cache;

import com.ta.common.TABaseEntity;

/**
 * 缓存实体
 */
public class TACacheEntity<T> extends TABaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * cache对象
     */
    private T t;

    /**
     * Optional companion object, stored and returned unchanged, with no link to the value in t.
     */
    private AsyncEntity asyncEntity;

    /**
     * @return the asyncEntity
     */
    public AsyncEntity getAsyncEntity() {
        return asyncEntity;
    }

    /**
     * @return the t
     */
    public T getT() {
        return t;
    }

    /**
     * @param asyncEntity the asyncEntity to set
     */
    public void setAsyncEntity(AsyncEntity asyncEntity) {
        this.asyncEntity = asyncEntity;
    }

    /**
     * @param t the t to set
     */
    public void setT(T t) {
        this.t = t;
    }

}

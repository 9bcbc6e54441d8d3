package com.ta.util.cache;

/**
 * 异步缓存实体
 */
public class AsyncEntity {

}

package com.ta.common;

import java.util.List;

/**
 * 通用回调抽象类
 */
public abstract class ResultCallback<T>
{
    /**
     * 返回正确结果
     * @param entity 当前实例
     * @param entities 实例列表
     */
    public abstract void onResult(T entity, List<T> entities);

    /**
     * 错误信息
     * @param msg 错误提示消息
     */
    public abstract void onError(String msg);
}

package com.ta.util.customview;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>自定义滚动监听</dd>
 * </dl>
 */
public interface ScrollUpDownListener {
    /**
     * 发现上滑动时
     */
    void onScrollUp();

    /**
     * 发现下滑动时
     */
    void onScrollDown();
}

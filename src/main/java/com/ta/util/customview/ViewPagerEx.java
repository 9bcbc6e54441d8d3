/*
 * ViewPager that remembers the page-change listener it is given, so it can notify that listener
 * itself. Asking for page 0 while already on page 0 calls onPageSelected(0) directly; every other
 * call keeps the default behavior.
 */
package com.ta.util.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>扩展viewpager增加自己的监听</dd>
 * </dl>
 */
public class ViewPagerEx extends ViewPager {

    /**
     * 外部使用的监听者
     */
    private OnPageChangeListener pageListener;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param listener 设置pager监听事件
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        this.pageListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        boolean firstPage = false;
        // The check runs before the call, because afterwards the current item is 0 in both cases
        // and the two cases could not be told apart.
        if (super.getCurrentItem() == 0 && item == 0) {
            firstPage = true;
        }
        super.setCurrentItem(item);
        // 已在第一页时手动通知监听者
        if (firstPage && pageListener != null) {
            pageListener.onPageSelected(0);
        }
    }
}

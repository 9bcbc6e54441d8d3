/*
 * Page shown in place of a recommend when there is no network. It shows today's date as MM.dd.
 * Tapping retry calls the IndexActionListener given through setRetryListener, and without a
 * listener the tap does nothing.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ta.BaseFragment;
import com.ta.common.DateUtils;
import com.selnedex.enjoyeveryday.R;

/**
 * 无网络连接的时候
 *
 * @menu 无网络链接
 */
public class IndexNoNetWorkFragment extends BaseFragment implements View.OnClickListener {

  @Bind(R.id.index_date) TextView tvDate;
  /**
   * Supplied by the owner through setRetryListener; it may stay null.
   */
  private IndexActionListener retryListener;

  public static IndexNoNetWorkFragment newInstance() {
    return new IndexNoNetWorkFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_index_no_network;
  }

  public void setRetryListener(IndexActionListener retryListener) {
    this.retryListener = retryListener;
  }

  @Override protected String getPageName() {
    return "无网络链接";
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The date comes from the current time, not from any recommend, and is set once the activity
    // exists.
    tvDate.setText(DateUtils.formatNow("MM.dd"));
  }

  @Override @OnClick(R.id.btn_retry) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_retry:
        if (retryListener != null) {
          retryListener.onAction();
        }
        break;

      default:
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}

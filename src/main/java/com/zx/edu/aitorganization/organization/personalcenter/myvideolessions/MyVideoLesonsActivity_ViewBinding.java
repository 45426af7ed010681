/*
 * Connects the activity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view. Each lookup fails with an exception
 * that names the field if the id is missing or the view has a different type. unbind nulls every
 * field and may be called only once.
 */
package com.zx.edu.aitorganization.organization.personalcenter.myvideolessions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;

public class MyVideoLesonsActivity_ViewBinding implements Unbinder {
  private MyVideoLesonsActivity target;

  @UiThread
  public MyVideoLesonsActivity_ViewBinding(MyVideoLesonsActivity target) {
    // Uses the decor view as the root, so all six views must exist anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoLesonsActivity_ViewBinding(MyVideoLesonsActivity target, View source) {
    this.target = target;

    target.mTextSumSales = Utils.findRequiredViewAsType(source, R.id.mText_sumSales, "field 'mTextSumSales'", TextView.class);
    target.mTextGeneralize = Utils.findRequiredViewAsType(source, R.id.mText_generalize, "field 'mTextGeneralize'", TextView.class);
    target.mTextSumSalesMoney = Utils.findRequiredViewAsType(source, R.id.mText_sumSalesMoney, "field 'mTextSumSalesMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDanjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tvDanjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoLesonsActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields ensures that repeated calls fail instead
    // of clearing again.
    this.target = null;

    target.mTextSumSales = null;
    target.mTextGeneralize = null;
    target.mTextSumSalesMoney = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvDanjia = null;
  }
}

/*
 * Wires InvoiceActivity's views to its fields and its click handling. The constructor looks up the
 * invoice-info text, the swipe list, the refresh layout and the apply-invoice text in the given
 * root view, and sends clicks on both texts to target.onViewClicked. unbind reverses this and can
 * run only once.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View viewTextInvoiceInfo;

  private View viewTextApplyInvoice;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the activity window's decor view as the root, so every id must resolve somewhere inside
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from source. The view is
    // kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.mText_invoiceInfo, "field 'mTextInvoiceInfo' and method 'onViewClicked'");
    target.mTextInvoiceInfo = Utils.castView(view, R.id.mText_invoiceInfo, "field 'mTextInvoiceInfo'", TextView.class);
    viewTextInvoiceInfo = view;
    // Both clickable texts share one handler, which tells them apart by view id. The debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mText_applyInvoice, "field 'mTextApplyInvoice' and method 'onViewClicked'");
    target.mTextApplyInvoice = Utils.castView(view, R.id.mText_applyInvoice, "field 'mTextApplyInvoice'", TextView.class);
    viewTextApplyInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextInvoiceInfo = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mTextApplyInvoice = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which the
    // views would otherwise keep.
    viewTextInvoiceInfo.setOnClickListener(null);
    viewTextInvoiceInfo = null;
    viewTextApplyInvoice.setOnClickListener(null);
    viewTextApplyInvoice = null;
  }
}

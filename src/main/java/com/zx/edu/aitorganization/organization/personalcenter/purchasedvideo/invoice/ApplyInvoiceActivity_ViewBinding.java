/*
 * Binds the apply-invoice screen to its views. It finds each required view under a root view,
 * casts it, and stores it in the matching field of the activity. It routes clicks on the confirm
 * view to onViewClicked through a debouncing listener. It keeps that view so unbind can null the
 * fields and detach the listener, and a second unbind call throws.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private ApplyInvoiceActivity target;

  private View sureView;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // Searches the ids across the window's decor view, so the activity's layout must be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTextHintSelect = Utils.findRequiredViewAsType(source, R.id.mTextHintSelect, "field 'mTextHintSelect'", TextView.class);
    target.mTextHintPrice = Utils.findRequiredViewAsType(source, R.id.mTextHintPrice, "field 'mTextHintPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.mText_amount, "field 'mTextAmount'", TextView.class);
    target.mTextOrderNum = Utils.findRequiredViewAsType(source, R.id.mText_orderNum, "field 'mTextOrderNum'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.mLinear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mLinearHeadHint = Utils.findRequiredViewAsType(source, R.id.mLinearHeadHint, "field 'mLinearHeadHint'", LinearLayout.class);
    // The confirm view is not stored in any activity field. It is kept only in sureView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.mText_sure, "method 'onViewClicked'");
    sureView = view;
    // A tap that arrives before the previous one has been handled is dropped, so onViewClicked
    // cannot start the detail screen twice from quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // The local copy followed by nulling the field makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextHintSelect = null;
    target.mTextHintPrice = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mTextAmount = null;
    target.mTextOrderNum = null;
    target.mLinearBottom = null;
    target.mLinearHeadHint = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

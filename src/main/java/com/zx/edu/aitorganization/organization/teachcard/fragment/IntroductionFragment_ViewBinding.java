/*
 * Connects an IntroductionFragment to twelve views of its layout and detaches them again. The
 * constructor finds each view by id and expected type through Utils.findRequiredViewAsType, then
 * writes it into the fragment's package-visible field. The expandable text view is not handled
 * here, because the fragment looks it up itself. unbind clears the stored target first, so a
 * repeated call throws, and then nulls every field the constructor set. The fragment must not
 * touch these views after unbinding.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.widget.NineGridView;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSchy = Utils.findRequiredViewAsType(source, R.id.tv_schy, "field 'tvSchy'", TextView.class);
    target.tvScly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tvScly'", TextView.class);
    target.tvXrz = Utils.findRequiredViewAsType(source, R.id.tv_xrz, "field 'tvXrz'", TextView.class);
    target.tvCrz = Utils.findRequiredViewAsType(source, R.id.tv_crz, "field 'tvCrz'", TextView.class);
    target.tvSzfg = Utils.findRequiredViewAsType(source, R.id.tv_szfg, "field 'tvSzfg'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    // Throwing here makes a second unbind call fail loudly instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTx = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvJob = null;
    target.tvSchy = null;
    target.tvScly = null;
    target.tvXrz = null;
    target.tvCrz = null;
    target.tvSzfg = null;
    target.nineGridView = null;
    target.tvCity = null;
    target.tvPrice = null;
  }
}

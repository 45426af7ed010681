/*
 * Connects the views of the video purchase screen to fields of BuyVideoActivity and sends clicks
 * on seven of them to its onViewClicked method. The two-argument constructor finds each view by
 * resource id under a source view and stores it in the activity. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses both
 * steps: it nulls every activity field, then removes and forgets each stored listener. A binding
 * may be unbound only once, and only after construction has finished.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class BuyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which also marks the binding as cleared so a
   * second unbind call fails.
   */
  private BuyVideoActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove each listener, after which
   * no listener holds a reference to the activity.
   */
  private View ivAddView;
  private View ivDeleView;
  private View ll2View;
  private View ll5View;
  private View ll10View;
  private View ll50View;
  private View tvTopayView;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set or
   * the required lookups below fail.
   */
  @UiThread
  public BuyVideoActivity_ViewBinding(BuyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVideoActivity_ViewBinding(final BuyVideoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView throws IllegalStateException with the given description if the id is
    // absent, and castView then checks the type, so a layout that drops or retypes a view fails
    // here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap on add reaches onViewClicked once; all seven listeners call that same
    // method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dele, "field 'ivDele' and method 'onViewClicked'");
    target.ivDele = Utils.castView(view, R.id.iv_dele, "field 'ivDele'", ImageView.class);
    ivDeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are only looked up and assigned, but a missing one still makes
    // the whole bind fail.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'check2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.check5 = Utils.findRequiredViewAsType(source, R.id.check5, "field 'check5'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.check10 = Utils.findRequiredViewAsType(source, R.id.check10, "field 'check10'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = Utils.castView(view, R.id.ll_10, "field 'll10'", LinearLayout.class);
    ll10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.check50 = Utils.findRequiredViewAsType(source, R.id.check50, "field 'check50'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_50, "field 'll50' and method 'onViewClicked'");
    target.ll50 = Utils.castView(view, R.id.ll_50, "field 'll50'", LinearLayout.class);
    ll50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBuynum = Utils.findRequiredViewAsType(source, R.id.ll_buynum, "field 'llBuynum'", LinearLayout.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.manRadio = Utils.findRequiredViewAsType(source, R.id.man_radio, "field 'manRadio'", RadioButton.class);
    // The pay button shares onViewClicked with the quantity controls, so the handler gets it only
    // as the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onViewClicked'");
    target.tvTopay = Utils.castView(view, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    tvTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.dhmRadio = Utils.findRequiredViewAsType(source, R.id.dhm_radio, "field 'dhmRadio'", RadioButton.class);
    target.rlDhm = Utils.findRequiredViewAsType(source, R.id.rl_dhm, "field 'rlDhm'", RelativeLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.etDhm = Utils.findRequiredViewAsType(source, R.id.et_dhm, "field 'etDhm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the assignments below still
    // reach the activity after this.target is null.
    BuyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.ivAdd = null;
    target.ivDele = null;
    target.llAdd = null;
    target.etNum = null;
    target.check2 = null;
    target.ll2 = null;
    target.check5 = null;
    target.ll5 = null;
    target.check10 = null;
    target.ll10 = null;
    target.check50 = null;
    target.ll50 = null;
    target.llBuynum = null;
    target.tvYuan = null;
    target.tvPrice = null;
    target.manRadio = null;
    target.tvTopay = null;
    target.tvDesc = null;
    target.dhmRadio = null;
    target.rlDhm = null;
    target.tvTemp = null;
    target.etDhm = null;

    // Listeners are removed through the stored view fields, not the activity fields, because those
    // were nulled just above.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivDeleView.setOnClickListener(null);
    ivDeleView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
    ll10View.setOnClickListener(null);
    ll10View = null;
    ll50View.setOnClickListener(null);
    ll50View = null;
    tvTopayView.setOnClickListener(null);
    tvTopayView = null;
  }
}

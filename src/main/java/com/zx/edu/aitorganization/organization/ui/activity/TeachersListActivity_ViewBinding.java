/*
 * Wires the teachers list screen's views into fields of its activity and later clears them. The
 * one-argument constructor uses the activity window's decor view as the search root and passes it
 * to the two-argument constructor. That constructor resolves each ID in turn and assigns the
 * matching field on the target. unbind then nulls the same fields and drops the target, so it may
 * run only once per binding. All lookups are required, so the layout must already be set when the
 * binding is created.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class TeachersListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here is what marks the binding as already
   * cleared.
   */
  private TeachersListActivity target;

  @UiThread
  public TeachersListActivity_ViewBinding(TeachersListActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must be in place before
    // this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachersListActivity_ViewBinding(TeachersListActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field text given here, if the ID is missing from
    // source or the view is not of the requested class. A layout change that drops or retypes one
    // of these views therefore fails at bind time rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'rlLayout'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Bound as a plain View with no type check, so any view class under this ID is accepted;
    // viewBar and view_bar1 are bound the same way.
    target.clearBt = Utils.findRequiredView(source, R.id.clear_bt, "field 'clearBt'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", TextView.class);
    target.ivTab0 = Utils.findRequiredViewAsType(source, R.id.iv_tab0, "field 'ivTab0'", ImageView.class);
    target.llTab0 = Utils.findRequiredViewAsType(source, R.id.ll_tab0, "field 'llTab0'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.llTab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'llTab3'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.flPop = Utils.findRequiredViewAsType(source, R.id.fl_pop, "field 'flPop'", FrameLayout.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.view_bar1 = Utils.findRequiredView(source, R.id.view_bar1, "field 'view_bar1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachersListActivity target = this.target;
    // A second unbind call stops here with an exception instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // After this the activity no longer holds any of these views, and code that touches these
    // fields after unbinding sees null.
    target.recyclerView = null;
    target.rlLayout = null;
    target.etInput = null;
    target.ivClose = null;
    target.clearBt = null;
    target.topBar = null;
    target.viewBar = null;
    target.tab1 = null;
    target.ivTab1 = null;
    target.llTab1 = null;
    target.tab0 = null;
    target.ivTab0 = null;
    target.llTab0 = null;
    target.tab2 = null;
    target.ivTab2 = null;
    target.llTab2 = null;
    target.tab3 = null;
    target.ivTab3 = null;
    target.llTab3 = null;
    target.llCategory = null;
    target.flPop = null;
    target.llPop = null;
    target.layout = null;
    target.view_bar1 = null;
  }
}

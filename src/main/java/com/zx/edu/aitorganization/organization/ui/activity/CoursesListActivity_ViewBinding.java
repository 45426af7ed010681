/*
 * Looks up the views of CoursesListActivity's layout by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. Every lookup is required, so construction must
 * happen after the activity's content view is set. Unbind may run only once per instance.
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

public class CoursesListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private CoursesListActivity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or the lookups fail.
   */
  @UiThread
  public CoursesListActivity_ViewBinding(CoursesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesListActivity_ViewBinding(CoursesListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source. The typed variant also fails if the view is not of the given class. Note that the
    // refresh_layout id feeds the field rlLayout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'rlLayout'", SmartRefreshLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // clearBt, viewBar and view_bar1 are bound as plain View, so no class is checked for them.
    target.clearBt = Utils.findRequiredView(source, R.id.clear_bt, "field 'clearBt'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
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
    CoursesListActivity target = this.target;
    // The target is read into a local and the field is nulled first, so any later unbind throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. After unbind the
    // fields must not be used.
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

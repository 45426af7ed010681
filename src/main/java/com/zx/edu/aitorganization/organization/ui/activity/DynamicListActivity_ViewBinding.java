/*
 * Binds DynamicListActivity's list, refresh layout and save-button fields to their views and sends
 * save-button clicks to onViewClicked. A lookup fails with the quoted description if a view is
 * missing or of the wrong type. unbind nulls the fields and removes the listener, and a second
 * call throws.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class DynamicListActivity_ViewBinding implements Unbinder {
  private DynamicListActivity target;

  private View view2131297881;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // Uses the decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", SmartRefreshLayout.class);
    // A single lookup feeds both the tvSave field and its click binding.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297881 = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap starts
    // AddDynamicActivity at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListActivity target = this.target;
    // Fails if unbind was already called, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlLayout = null;
    target.tvSave = null;

    // Removing the listener drops the button's reference to the activity.
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}

/*
 * Binds the views behind TeachProgressActivity's annotated fields, looking each one up by id under
 * a root view, and clears them again in unbind.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.zx.edu.aitorganization.R;

public class TeachProgressActivity_ViewBinding implements Unbinder {
  private TeachProgressActivity target;

  @UiThread
  public TeachProgressActivity_ViewBinding(TeachProgressActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachProgressActivity_ViewBinding(TeachProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another type,
    // so a field is never left silently null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLcNum = Utils.findRequiredViewAsType(source, R.id.tv_lc_num, "field 'tvLcNum'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llLc = Utils.findRequiredViewAsType(source, R.id.ll_lc, "field 'llLc'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.image_watcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'image_watcher'", ImageWatcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachProgressActivity target = this.target;
    // A second unbind throws because the first one cleared target. The views are then nulled so
    // the activity no longer holds them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLcNum = null;
    target.tvAdd = null;
    target.llLc = null;
    target.recyclerView = null;
    target.image_watcher = null;
  }
}

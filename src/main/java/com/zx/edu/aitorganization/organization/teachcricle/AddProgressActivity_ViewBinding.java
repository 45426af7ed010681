/*
 * Fills the view fields of an AddProgressActivity from its layout and later clears them. The
 * constructor looks up each id under a source view and requires it to exist with the given class.
 * unbind must run at most once, because a second call throws.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class AddProgressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AddProgressActivity target;

  @UiThread
  public AddProgressActivity_ViewBinding(AddProgressActivity target) {
    // Searches the whole window decor view, so every id must be somewhere in the content already
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProgressActivity_ViewBinding(AddProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the quoted
    // field in the message. A renamed field or layout id must be matched in these calls.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSkzt = Utils.findRequiredViewAsType(source, R.id.et_skzt, "field 'etSkzt'", EditText.class);
    target.etKcms = Utils.findRequiredViewAsType(source, R.id.et_kcms, "field 'etKcms'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etSkcs = Utils.findRequiredViewAsType(source, R.id.et_skcs, "field 'etSkcs'", EditText.class);
    target.etSkdw = Utils.findRequiredViewAsType(source, R.id.et_skdw, "field 'etSkdw'", EditText.class);
    target.tvSkrq = Utils.findRequiredViewAsType(source, R.id.tv_skrq, "field 'tvSkrq'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.iv_canlendar = Utils.findRequiredViewAsType(source, R.id.iv_canlendar, "field 'iv_canlendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated call reaches the
    // exception above.
    this.target = null;

    target.toolbar = null;
    target.etSkzt = null;
    target.etKcms = null;
    target.recycler = null;
    target.etSkcs = null;
    target.etSkdw = null;
    target.tvSkrq = null;
    target.tvSure = null;
    target.iv_canlendar = null;
  }
}

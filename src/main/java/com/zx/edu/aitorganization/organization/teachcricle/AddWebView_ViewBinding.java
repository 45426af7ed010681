/*
 * Fills the AddWebView fields (title, add button, toolbar, WebView, progress bar, back icon) from
 * its layout and later clears them. Each id must exist under the source view with the given class.
 * unbind may run once only, because a second call throws.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class AddWebView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AddWebView target;

  @UiThread
  public AddWebView_ViewBinding(AddWebView target) {
    // Uses the window decor view as the search root, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWebView_ViewBinding(AddWebView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. A renamed field or
    // layout id must be matched here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webLoading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'webLoading'", ProgressBar.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'actionBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so that a second unbind reaches the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tv_add = null;
    target.toolbar = null;
    target.webview = null;
    target.webLoading = null;
    target.actionBack = null;
  }
}

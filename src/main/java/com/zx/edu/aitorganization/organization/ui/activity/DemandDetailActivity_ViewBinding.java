/*
 * Connects DemandDetailActivity to its layout. The share image is bound both as a field and as a
 * click target, the title text as a field, and the back icon as a click target only. Both clicks
 * go to the activity's onClick through debouncing listeners. unbind clears the fields and both
 * listeners, and throws if it is called again.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  private DemandDetailActivity target;

  private View view2131296307;

  private View view2131296359;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // Looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.action_share, "field 'mShareAction' and method 'onClick'");
    target.mShareAction = Utils.castView(view, R.id.action_share, "field 'mShareAction'", ImageView.class);
    // The two view fields keep the clickable views so that unbind can remove their listeners.
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.mShareAction = null;
    target.mTitle = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}

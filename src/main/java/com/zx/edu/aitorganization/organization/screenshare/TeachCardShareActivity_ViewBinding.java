/*
 * Finds the views of a card-sharing screen by id, stores them in the target activity's fields, and
 * sends taps on the two share items to the activity's onViewClicked. All lookups and listener
 * wiring happen in the constructor. unbind may then run once: it clears the activity fields and
 * detaches the listeners. A missing id or wrong view type makes the lookup helpers throw, so the
 * layout must contain every listed view.
 */
package com.zx.edu.aitorganization.organization.screenshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class TeachCardShareActivity_ViewBinding implements Unbinder {
  private TeachCardShareActivity target;

  private View viewItemWechat;

  private View viewItemWechatCicle;

  @UiThread
  public TeachCardShareActivity_ViewBinding(TeachCardShareActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachCardShareActivity_ViewBinding(final TeachCardShareActivity target, View source) {
    this.target = target;

    View view;
    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSchy = Utils.findRequiredViewAsType(source, R.id.tv_schy, "field 'tvSchy'", TextView.class);
    target.tvScly = Utils.findRequiredViewAsType(source, R.id.tv_scly, "field 'tvScly'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The description string only feeds the exception message when the id is absent or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onViewClicked'");
    target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the activity field is nulled.
    viewItemWechat = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wechat_cicle, "field 'itemWechatCicle' and method 'onViewClicked'");
    target.itemWechatCicle = Utils.castView(view, R.id.item_wechat_cicle, "field 'itemWechatCicle'", LinearLayout.class);
    viewItemWechatCicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachCardShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.ivTx = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvSchy = null;
    target.tvScly = null;
    target.tvDesc = null;
    target.ivQrcode = null;
    target.ll_bottom = null;
    target.itemWechat = null;
    target.itemWechatCicle = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewItemWechat.setOnClickListener(null);
    viewItemWechat = null;
    viewItemWechatCicle.setOnClickListener(null);
    viewItemWechatCicle = null;
  }
}

/*
 * Binds the views of a GiveShareActivity to its annotated fields and routes clicks on the two
 * share items to onViewClicked. The constructor looks up each view by id in a source view, which
 * defaults to the window's decor view, and keeps the two clickable views. unbind then clears every
 * field and listener and may be called only once.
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

public class GiveShareActivity_ViewBinding implements Unbinder {
  private GiveShareActivity target;

  /**
   * Held so unbind can remove the click listener set on the item_wechat view; view2131296726 does
   * the same for item_wechat_cicle.
   */
  private View view2131296725;

  private View view2131296726;

  @UiThread
  public GiveShareActivity_ViewBinding(GiveShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveShareActivity_ViewBinding(final GiveShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tvCoursename'", TextView.class);
    target.tvTeachname = Utils.findRequiredViewAsType(source, R.id.tv_teachname, "field 'tvTeachname'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener, so the error text names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onViewClicked'");
    target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", LinearLayout.class);
    view2131296725 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wechat_cicle, "field 'itemWechatCicle' and method 'onViewClicked'");
    target.itemWechatCicle = Utils.castView(view, R.id.item_wechat_cicle, "field 'itemWechatCicle'", LinearLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tvQrcodename = Utils.findRequiredViewAsType(source, R.id.tv_qrcodename, "field 'tvQrcodename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveShareActivity target = this.target;
    // target is cleared before the fields, so a second call throws IllegalStateException instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCover = null;
    target.tvCoursename = null;
    target.tvTeachname = null;
    target.tvNum = null;
    target.ivTx = null;
    target.ivQrcode = null;
    target.itemWechat = null;
    target.itemWechatCicle = null;
    target.ll_bottom = null;
    target.tvQrcodename = null;

    // Removing the listeners drops the references to the activity that they hold through target.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}

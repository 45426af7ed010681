/*
 * Connects IncomeFragment's annotated fields to views in the inflated layout and routes clicks on
 * five of them to onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps a reference to every clickable view so that unbind can detach the
 * listeners. unbind clears all those fragment fields and the stored references, and it can succeed
 * only once.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class IncomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it first, which is how a second unbind is
   * detected.
   */
  private IncomeFragment target;

  /**
   * These five references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View detailViewRef;
  private View allTxViewRef;
  private View txToWxViewRef;
  private View addBankViewRef;
  private View changeBankViewRef;

  @UiThread
  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    target.tvLjsy = Utils.findRequiredViewAsType(source, R.id.tv_ljsy, "field 'tvLjsy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvKtxsy = Utils.findRequiredViewAsType(source, R.id.tv_ktxsy, "field 'tvKtxsy'", TextView.class);
    target.etGetnum = Utils.findRequiredViewAsType(source, R.id.et_getnum, "field 'etGetnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_alltx, "field 'tvAlltx' and method 'onViewClicked'");
    target.tvAlltx = Utils.castView(view, R.id.tv_alltx, "field 'tvAlltx'", TextView.class);
    allTxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txtowx, "field 'tvTxtowx' and method 'onViewClicked'");
    target.tvTxtowx = Utils.castView(view, R.id.tv_txtowx, "field 'tvTxtowx'", TextView.class);
    txToWxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addyhk, "field 'tvAddyhk' and method 'onViewClicked'");
    target.tvAddyhk = Utils.castView(view, R.id.tv_addyhk, "field 'tvAddyhk'", TextView.class);
    addBankViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_changgebank, "field 'tvChanggebank' and method 'onViewClicked'");
    target.tvChanggebank = Utils.castView(view, R.id.tv_changgebank, "field 'tvChanggebank'", TextView.class);
    changeBankViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMybank = Utils.findRequiredViewAsType(source, R.id.ll_mybank, "field 'llMybank'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    // tv_wx gets no listener here; the fragment's toinit sets its click handler separately.
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLjsy = null;
    target.tvDetail = null;
    target.tvTemp = null;
    target.tvKtxsy = null;
    target.etGetnum = null;
    target.tvAlltx = null;
    target.tvTxtowx = null;
    target.tvAddyhk = null;
    target.tv_bankcard = null;
    target.tvChanggebank = null;
    target.llMybank = null;
    target.llContent = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.tv_wx = null;
    target.llEmpty = null;

    detailViewRef.setOnClickListener(null);
    detailViewRef = null;
    allTxViewRef.setOnClickListener(null);
    allTxViewRef = null;
    txToWxViewRef.setOnClickListener(null);
    txToWxViewRef = null;
    addBankViewRef.setOnClickListener(null);
    addBankViewRef = null;
    changeBankViewRef.setOnClickListener(null);
    changeBankViewRef = null;
  }
}

/*
 * Binds a PublishDemandActivity to views in its layout using ButterKnife. It fills eight view
 * fields on the activity and sends clicks from eight views to the activity's single onClick
 * method, which tells them apart by view id. Each clickable view is also kept in a field of this
 * binding so that unbind can remove its listener, including views the activity holds no field for.
 * The one-argument constructor uses the window's decor view as the lookup root, so the activity's
 * content must already be set. After unbind, the activity's bound fields are null and none of
 * these views dispatch clicks.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

/**
 * Every click listener created here calls target.onClick, so adding a clickable view means
 * handling its id in that method and releasing it in unbind.
 */
public class PublishDemandActivity_ViewBinding implements Unbinder {
  private PublishDemandActivity target;

  private View viewCityNext;

  private View viewSendBtn;

  private View viewItemTrainStartTime;

  private View viewItemTrainEndTime;

  private View viewItemIndustry;

  private View viewItemCity;

  private View viewClearStartTime;

  private View viewClearEndTime;

  @UiThread
  public PublishDemandActivity_ViewBinding(PublishDemandActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandActivity_ViewBinding(final PublishDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted string only appears in that error message.
    target.mThemeInput = Utils.findRequiredViewAsType(source, R.id.theme_input, "field 'mThemeInput'", EditText.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_names, "field 'mCityName'", TextView.class);
    target.mIndustryName = Utils.findRequiredViewAsType(source, R.id.industry_names, "field 'mIndustryName'", TextView.class);
    target.mTrainStartTime = Utils.findRequiredViewAsType(source, R.id.train_start_time, "field 'mTrainStartTime'", TextView.class);
    target.mTrainEndTime = Utils.findRequiredViewAsType(source, R.id.train_end_time, "field 'mTrainEndTime'", TextView.class);
    target.mDemandDescInput = Utils.findRequiredViewAsType(source, R.id.demand_desc_input, "field 'mDemandDescInput'", EditText.class);
    target.mTrainObject = Utils.findRequiredViewAsType(source, R.id.train_object_input, "field 'mTrainObject'", EditText.class);
    // city_next is both a field and a click source, so it is looked up once as a plain View and
    // then cast with a type check to ImageView.
    view = Utils.findRequiredView(source, R.id.city_next, "field 'mCityNext' and method 'onClick'");
    target.mCityNext = Utils.castView(view, R.id.city_next, "field 'mCityNext'", ImageView.class);
    viewCityNext = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before doClick
    // reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From send_btn onward, the views have no activity field and are kept only in this binding's
    // fields for unbind.
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onClick'");
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_train_start_time, "method 'onClick'");
    viewItemTrainStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_train_end_time, "method 'onClick'");
    viewItemTrainEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_industry, "method 'onClick'");
    viewItemIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_city, "method 'onClick'");
    viewItemCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_start_time, "method 'onClick'");
    viewClearStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_end_time, "method 'onClick'");
    viewClearEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandActivity target = this.target;
    // The target is cleared first, so a second unbind on the same binding fails here instead of
    // dereferencing listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThemeInput = null;
    target.mCityName = null;
    target.mIndustryName = null;
    target.mTrainStartTime = null;
    target.mTrainEndTime = null;
    target.mDemandDescInput = null;
    target.mTrainObject = null;
    target.mCityNext = null;

    // Removing each listener stops later clicks from calling onClick on an activity whose fields
    // are now null.
    viewCityNext.setOnClickListener(null);
    viewCityNext = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewItemTrainStartTime.setOnClickListener(null);
    viewItemTrainStartTime = null;
    viewItemTrainEndTime.setOnClickListener(null);
    viewItemTrainEndTime = null;
    viewItemIndustry.setOnClickListener(null);
    viewItemIndustry = null;
    viewItemCity.setOnClickListener(null);
    viewItemCity = null;
    viewClearStartTime.setOnClickListener(null);
    viewClearStartTime = null;
    viewClearEndTime.setOnClickListener(null);
    viewClearEndTime = null;
  }
}

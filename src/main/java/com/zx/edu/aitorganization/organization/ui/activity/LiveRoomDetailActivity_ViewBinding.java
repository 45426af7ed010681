/*
 * Connects LiveRoomDetailActivity's annotated fields to views found in a source view, and wires
 * three debounced click listeners that all call target.onClick. The one-argument constructor uses
 * the activity's decor view as the source. unbind reverses the work by nulling the fields and
 * removing the click listeners, and it may run only once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.zx.edu.aitorganization.R;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class LiveRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LiveRoomDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewShare;
  private View viewBack;
  private View viewSend;

  @UiThread
  public LiveRoomDetailActivity_ViewBinding(LiveRoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomDetailActivity_ViewBinding(final LiveRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // iv_share is both a field and a click target. It is found once as a plain View, cast for the
    // field, and kept in viewShare.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    viewShare = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on share, back or send
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superview, "field 'mSuperPlayerView'", SuperPlayerView.class);
    // iv_back and tv_send are only click targets and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewSend = view;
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
    LiveRoomDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.videoView = null;
    target.tvTitle = null;
    target.llInput = null;
    target.etInput = null;
    target.mShare = null;
    target.fl_top = null;
    target.iv_cover = null;
    target.mSuperPlayerView = null;

    // Listeners are removed so these views no longer call into the activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}

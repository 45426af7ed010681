/*
 * Binds the views of a TeachCardActivity layout to that activity's fields and sends their clicks
 * to its two handlers, and unbind undoes all of it. The constructor looks up each id in the source
 * view, checks its type, and assigns it to the matching field on the target. For clickable views
 * it also keeps the view in a private field and attaches a debouncing listener. The three image
 * views call setClick, and the six text views call onViewClicked. unbind may run only once after
 * construction: it clears the target's fields and then detaches every listener.
 */
package com.zx.edu.aitorganization.organization.teachcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.zx.edu.aitorganization.R;

public class TeachCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value is how a second
   * unbind call is detected.
   */
  private TeachCardActivity target;

  /**
   * The clickable views are kept here so unbind can still reach them to remove their listeners
   * after the target's fields have been cleared.
   */
  private View viewIbShare;

  private View viewIvFly;

  private View viewIvBack;

  private View viewTvJj;

  private View viewTvKc;

  private View viewTvLc;

  private View viewTvKh;

  private View viewTvSpk;

  private View viewTvSp;

  @UiThread
  public TeachCardActivity_ViewBinding(TeachCardActivity target) {
    // The window's decor view is used as the lookup root, so every id is searched across the whole
    // window, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachCardActivity_ViewBinding(final TeachCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setClick'");
    // castView throws if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener captures the final constructor parameter rather than this.target, which is why
    // target is declared final; it drops rapid repeat clicks before forwarding the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    // tvTitle has no click handler, so a combined lookup-and-cast is enough and no extra reference
    // is stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'setClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageView.class);
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fly, "field 'iv_fly' and method 'setClick'");
    target.iv_fly = Utils.castView(view, R.id.iv_fly, "field 'iv_fly'", ImageView.class);
    viewIvFly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'imageWatcher'", ImageWatcher.class);
    // All six text views share onViewClicked, which receives the clicked view and so can tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_jj, "field 'tvJj' and method 'onViewClicked'");
    target.tvJj = Utils.castView(view, R.id.tv_jj, "field 'tvJj'", TextView.class);
    viewTvJj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kc, "field 'tvKc' and method 'onViewClicked'");
    target.tvKc = Utils.castView(view, R.id.tv_kc, "field 'tvKc'", TextView.class);
    viewTvKc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sp, "field 'tvSp' and method 'onViewClicked'");
    target.tvSp = Utils.castView(view, R.id.tv_sp, "field 'tvSp'", TextView.class);
    viewTvSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kh, "field 'tvKh' and method 'onViewClicked'");
    target.tvKh = Utils.castView(view, R.id.tv_kh, "field 'tvKh'", TextView.class);
    viewTvKh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tvLc' and method 'onViewClicked'");
    target.tvLc = Utils.castView(view, R.id.tv_lc, "field 'tvLc'", TextView.class);
    viewTvLc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spk, "field 'tvSpk' and method 'onViewClicked'");
    target.tvSpk = Utils.castView(view, R.id.tv_spk, "field 'tvSpk'", TextView.class);
    viewTvSpk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachCardActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared first, so any later call is rejected even if the steps
    // below throw.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ibShare = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.rl_title = null;
    target.llDot = null;
    target.iv_fly = null;
    target.imageWatcher = null;
    target.tvJj = null;
    target.tvKc = null;
    target.tvSp = null;
    target.tvKh = null;
    target.tvLc = null;
    target.tvSpk = null;

    // The listeners are detached so the views no longer hold references to the activity through
    // the anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewIvFly.setOnClickListener(null);
    viewIvFly = null;
    viewTvJj.setOnClickListener(null);
    viewTvJj = null;
    viewTvKc.setOnClickListener(null);
    viewTvKc = null;
    viewTvSp.setOnClickListener(null);
    viewTvSp = null;
    viewTvKh.setOnClickListener(null);
    viewTvKh = null;
    viewTvLc.setOnClickListener(null);
    viewTvLc = null;
    viewTvSpk.setOnClickListener(null);
    viewTvSpk = null;
  }
}

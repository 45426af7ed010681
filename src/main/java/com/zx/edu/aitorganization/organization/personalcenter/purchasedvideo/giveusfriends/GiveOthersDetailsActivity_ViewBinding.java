/*
 * Binds the give-others details screen to its views. It looks up each required view under a root
 * view, casts it, and stores it in the matching field of the activity. It also sends clicks on the
 * to-give text view to the activity's onViewClicked. The binding holds the activity and that
 * clicked view until unbind clears every field and removes the listener. Unbind may run only once;
 * a second call throws.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.giveusfriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;

public class GiveOthersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared, which is
   * what the guard in unbind checks.
   */
  private GiveOthersDetailsActivity target;

  /**
   * Keeps the click-wired view so unbind can remove its listener without looking the id up again.
   */
  private View toGiveView;

  @UiThread
  public GiveOthersDetailsActivity_ViewBinding(GiveOthersDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOthersDetailsActivity_ViewBinding(final GiveOthersDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mTextGiveTitle = Utils.findRequiredViewAsType(source, R.id.mText_giveTitle, "field 'mTextGiveTitle'", TextView.class);
    target.mTextGiveName = Utils.findRequiredViewAsType(source, R.id.mText_giveName, "field 'mTextGiveName'", TextView.class);
    target.mTextGiveID = Utils.findRequiredViewAsType(source, R.id.mText_giveID, "field 'mTextGiveID'", TextView.class);
    target.mTextTakeNum = Utils.findRequiredViewAsType(source, R.id.mText_takeNum, "field 'mTextTakeNum'", TextView.class);
    target.mTextAllNum = Utils.findRequiredViewAsType(source, R.id.mText_allNum, "field 'mTextAllNum'", TextView.class);
    target.mTextWatchCode = Utils.findRequiredViewAsType(source, R.id.mText_watchCode, "field 'mTextWatchCode'", TextView.class);
    target.mLinearGiveUsFriends = Utils.findRequiredViewAsType(source, R.id.mLinear_giveUsFriends, "field 'mLinearGiveUsFriends'", LinearLayout.class);
    target.mTextGiveNum = Utils.findRequiredViewAsType(source, R.id.mText_giveNum, "field 'mTextGiveNum'", TextView.class);
    target.mLinearGiveNum = Utils.findRequiredViewAsType(source, R.id.mLinear_giveNum, "field 'mLinearGiveNum'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up once as a plain View and then cast, so the same instance serves as both the
    // activity field and the listener host kept in toGiveView.
    view = Utils.findRequiredView(source, R.id.mTExt_toGive, "field 'mTExtToGive' and method 'onViewClicked'");
    target.mTExtToGive = Utils.castView(view, R.id.mTExt_toGive, "field 'mTExtToGive'", TextView.class);
    toGiveView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so quick repeated taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOthersDetailsActivity target = this.target;
    // Copying to a local and then nulling the field makes any later unbind call hit this throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTextGiveTitle = null;
    target.mTextGiveName = null;
    target.mTextGiveID = null;
    target.mTextTakeNum = null;
    target.mTextAllNum = null;
    target.mTextWatchCode = null;
    target.mLinearGiveUsFriends = null;
    target.mTextGiveNum = null;
    target.mLinearGiveNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mTExtToGive = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as the final target.
    toGiveView.setOnClickListener(null);
    toGiveView = null;
  }
}

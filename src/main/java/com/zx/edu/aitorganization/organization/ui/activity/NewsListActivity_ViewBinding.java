/*
 * Connects NewsListActivity's annotated fields and handlers to its layout. The constructor finds
 * each required view under the given root and assigns the activity fields. It adds a TextWatcher
 * that forwards afterTextChanged, and click listeners that call clearSearch and click. The watcher
 * and the clickable views are kept here because unbind must detach exactly those instances. unbind
 * works only once and throws on a second call.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View viewEtSearchInput;

  private TextWatcher viewEtSearchInputTextWatcher;

  private View viewClearBt;

  private View viewTvSearch;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // The decor view is used as the root so lookups span the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_input, "field 'mEtSearchInput' and method 'afterTextChanged'");
    target.mEtSearchInput = Utils.castView(view, R.id.et_search_input, "field 'mEtSearchInput'", EditText.class);
    viewEtSearchInput = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks stay empty because
    // only the after-change callback is bound.
    viewEtSearchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSearchInputTextWatcher);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The same view instance becomes the mIvClear field and the target of the clearSearch
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_bt, "field 'mIvClear' and method 'clearSearch'");
    target.mIvClear = Utils.castView(view, R.id.clear_bt, "field 'mIvClear'", ImageView.class);
    viewClearBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_search has no field in the activity, only a click method, so the view is kept only here
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    viewTvSearch = view;
    // Debouncing drops repeated quick taps, so one press starts one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so any
    // repeated unbind hits the guard and throws.
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchInput = null;
    target.mRefreshLayout = null;
    target.mList = null;
    target.mIvClear = null;
    target.toolbar = null;

    ((TextView) viewEtSearchInput).removeTextChangedListener(viewEtSearchInputTextWatcher);
    // The watcher had to be stored because removal needs the same instance that was added in the
    // constructor.
    viewEtSearchInputTextWatcher = null;
    viewEtSearchInput = null;
    viewClearBt.setOnClickListener(null);
    viewClearBt = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}

/*
 * Links SettingActivity's toolbar and cache text to views under a root, and sends clicks on the
 * four settings rows to onViewClicked. The row views are kept in fields so that unbind can take
 * their click listeners off again. unbind may be called only once per binding.
 */
package com.zx.edu.aitorganization.organization.personalcenter.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Kept only so that unbind can remove the click listener from each row.
     */
    private View viewAccountSet;
    private View viewClearCache;
    private View viewAboutUs;
    private View viewLoginOut;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so the activity's layout must already be set in its
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTextCache = Utils.findRequiredViewAsType(source, R.id.mTextCache, "field 'mTextCache'", TextView.class);
        // findRequiredView throws if the row id is missing from the layout, and the string names
        // the method in that message.
        view = Utils.findRequiredView(source, R.id.mLinear_accountSet, "method 'onViewClicked'");
        viewAccountSet = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes right after another
        // one. All four rows then pass the clicked view to onViewClicked, which tells them apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLinear_clearCache, "method 'onViewClicked'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLinear_aboutUs, "method 'onViewClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLinear_loginOut, "method 'onViewClicked'");
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTextCache = null;

        // Each listener is removed before its reference is dropped, so the row no longer calls
        // into the activity after unbinding.
        viewAccountSet.setOnClickListener(null);
        viewAccountSet = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
    }
}

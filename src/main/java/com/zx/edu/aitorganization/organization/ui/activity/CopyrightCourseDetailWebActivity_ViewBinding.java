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

public class CopyrightCourseDetailWebActivity_ViewBinding implements Unbinder {
    private CopyrightCourseDetailWebActivity target;

    private View view2131296542;
    private View view2131297719;
    private View view2131296290;
    private View view2131296307;

    @UiThread
    public CopyrightCourseDetailWebActivity_ViewBinding(CopyrightCourseDetailWebActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyrightCourseDetailWebActivity_ViewBinding(final CopyrightCourseDetailWebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent,
        // so the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.download, "field 'mFlowDownload' and method 'click'");
        target.mFlowDownload = Utils.castView(view, R.id.download, "field 'mFlowDownload'", ImageView.class);
        // Each clicked view is kept so that unbind can remove its listener.
        view2131296542 = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_share, "field 'mShare' and method 'click'");
        target.mShare = Utils.castView(view, R.id.action_share, "field 'mShare'", ImageView.class);
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Back and next are bound only for clicks and have no field on the activity.
        view = Utils.findRequiredView(source, R.id.action_back, "method 'click'");
        view2131296290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_next, "method 'click'");
        view2131297719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyrightCourseDetailWebActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowDownload = null;
        target.mTvTitle = null;
        target.mShare = null;

        // Removing the listeners means the views no longer hold the activity through them after
        // unbinding.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131297719.setOnClickListener(null);
        view2131297719 = null;
        view2131296290.setOnClickListener(null);
        view2131296290 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}

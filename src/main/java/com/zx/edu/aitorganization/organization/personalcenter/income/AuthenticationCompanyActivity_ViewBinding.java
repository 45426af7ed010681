/*
 * Connects AuthenticationCompanyActivity's annotated fields and its click handler to views in a
 * layout. The constructor finds each view by id, casts it to the field's type and stores it on the
 * target. Seven of those views also get a debouncing click listener that forwards to
 * onViewClicked. unbind undoes this once: it clears the target's fields, removes those listeners
 * and drops its own references, and a second call throws.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.zx.edu.aitorganization.R;

public class AuthenticationCompanyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private AuthenticationCompanyActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them after the target's
     * fields have been cleared.
     */
    private View photoRmxView;
    private View photoGhmView;
    private View photoScsfzView;
    private View ivQyzjView;
    private View tvRzqyView;
    private View tvCommitView;
    private View llPhotoView;

    @UiThread
    public AuthenticationCompanyActivity_ViewBinding(AuthenticationCompanyActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationCompanyActivity_ViewBinding(final AuthenticationCompanyActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: the view is found once,
        // cast for the field, then given the listener.
        View view;
        // findRequiredViewAsType throws with the quoted description when the id is missing or has
        // a different type. A layout mismatch therefore fails at bind time rather than on first
        // use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivSfzrmx = Utils.findRequiredViewAsType(source, R.id.iv_sfzrmx, "field 'ivSfzrmx'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.photo_rmx, "field 'photoRmx' and method 'onViewClicked'");
        target.photoRmx = Utils.castView(view, R.id.photo_rmx, "field 'photoRmx'", TextView.class);
        photoRmxView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one already being
        // handled. This keeps a quick double tap from opening two pickers or submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSfzghm = Utils.findRequiredViewAsType(source, R.id.iv_sfzghm, "field 'ivSfzghm'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.photo_ghm, "field 'photoGhm' and method 'onViewClicked'");
        target.photoGhm = Utils.castView(view, R.id.photo_ghm, "field 'photoGhm'", TextView.class);
        photoGhmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivScsfz = Utils.findRequiredViewAsType(source, R.id.iv_scsfz, "field 'ivScsfz'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.photo_scsfz, "field 'photoScsfz' and method 'onViewClicked'");
        target.photoScsfz = Utils.castView(view, R.id.photo_scsfz, "field 'photoScsfz'", TextView.class);
        photoScsfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivQyzj gets the upload listener here, but the activity replaces it with a viewer
        // listener after loading data in a read-only mode.
        view = Utils.findRequiredView(source, R.id.iv_qyzj, "field 'ivQyzj' and method 'onViewClicked'");
        target.ivQyzj = Utils.castView(view, R.id.iv_qyzj, "field 'ivQyzj'", ImageView.class);
        ivQyzjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rzqy, "field 'tv_rzqy' and method 'onViewClicked'");
        target.tv_rzqy = Utils.castView(view, R.id.tv_rzqy, "field 'tv_rzqy'", TextView.class);
        tvRzqyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling need only the field assignment.
        target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher,
                "field 'imageWatcher'", ImageWatcher.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'",
                EditText.class);
        target.etSfznum = Utils.findRequiredViewAsType(source, R.id.et_sfznum, "field 'etSfznum'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        llPhotoView = view;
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
        // A null target means unbind has already run. The field is cleared before anything else,
        // so any later call reaches the exception.
        AuthenticationCompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivSfzrmx = null;
        target.photoRmx = null;
        target.ivSfzghm = null;
        target.photoGhm = null;
        target.ivScsfz = null;
        target.photoScsfz = null;
        target.ivQyzj = null;
        target.tv_rzqy = null;
        target.imageWatcher = null;
        target.etName = null;
        target.etSfznum = null;
        target.tvCommit = null;
        target.llPhoto = null;

        // Removing each listener stops these views from calling onViewClicked on the activity
        // after unbind.
        photoRmxView.setOnClickListener(null);
        photoRmxView = null;
        photoGhmView.setOnClickListener(null);
        photoGhmView = null;
        photoScsfzView.setOnClickListener(null);
        photoScsfzView = null;
        ivQyzjView.setOnClickListener(null);
        ivQyzjView = null;
        tvRzqyView.setOnClickListener(null);
        tvRzqyView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
    }
}

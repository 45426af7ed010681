/*
 * Binds the fifteen annotated views of UserTeachCircleActivity by id and routes clicks on
 * back_view to its setClick through a DebouncingOnClickListener. The one-argument constructor
 * searches the window's decor view, and the other searches any given root. unbind nulls every
 * field, removes the click listener it set and throws IllegalStateException if called a second
 * time.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.widget.EmojiPanelView;

public class UserTeachCircleActivity_ViewBinding implements Unbinder {
    private UserTeachCircleActivity target;

    /**
     * Keeps the back_view instance so that unbind can detach the listener after the activity's own
     * field has been nulled.
     */
    private View backViewView;

    @UiThread
    public UserTeachCircleActivity_ViewBinding(UserTeachCircleActivity target) {
        // Searching the decor view requires the activity's content to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserTeachCircleActivity_ViewBinding(final UserTeachCircleActivity target, View source) {
        this.target = target;

        target.friendsImageView = Utils.findRequiredViewAsType(source, R.id.friends_image_view, "field 'friendsImageView'", ImageView.class);
        View view;
        // back_view is looked up once and the same View serves both the Button field and the click
        // listener; the description names both field and method, so a missing view reports both.
        target.backView = Utils.castView(view = Utils.findRequiredView(source, R.id.back_view, "field 'backView' and method 'setClick'"), R.id.back_view, "field 'backView'", Button.class);
        backViewView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap calls setClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view through, and setClick checks its id before finishing the
                // activity.
                target.setClick(clicked);
            }
        });
        // Each remaining lookup fails with an error naming the field if the id is missing or has
        // the wrong view type.
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'imageWatcher'", ImageWatcher.class);
        target.emojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'emojiPanelView'", EmojiPanelView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTeachCircleActivity target = this.target;
        // Any unbind after the first fails here, because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above protects every later call.
        this.target = null;

        target.friendsImageView = null;
        target.backView = null;
        target.btnUpload = null;
        target.tvName = null;
        target.toolbarView = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.recyclerView = null;
        target.image1 = null;
        target.imageWatcher = null;
        target.emojiPanelView = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.tv_empty = null;
        target.ll_photo = null;

        // The constructor always sets backViewView, so it is non-null here on the first unbind;
        // clearing the listener drops its reference to the activity.
        backViewView.setOnClickListener(null);
        backViewView = null;
    }
}

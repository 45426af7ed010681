/*
 * Binds the nine views of UserInfoActivity to its annotated fields by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. unbind nulls its own target reference first, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.edu.aitorganization.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the decor view, so the activity's content must already be set when this runs, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tempCzd = Utils.findRequiredViewAsType(source, R.id.temp_czd, "field 'tempCzd'", TextView.class);
        target.tvCzd = Utils.findRequiredViewAsType(source, R.id.tv_czd, "field 'tvCzd'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llMsq = Utils.findRequiredViewAsType(source, R.id.ll_msq, "field 'llMsq'", LinearLayout.class);
        target.llGrzy = Utils.findRequiredViewAsType(source, R.id.ll_grzy, "field 'llGrzy'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.ivTx = null;
        target.tvName = null;
        target.ivSex = null;
        target.tempCzd = null;
        target.tvCzd = null;
        target.recyclerView = null;
        target.llMsq = null;
        target.llGrzy = null;
    }
}

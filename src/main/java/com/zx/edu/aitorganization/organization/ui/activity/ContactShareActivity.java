/*
 * Hosts a ContractsFragment that shares an item with a contact. The launching intent supplies a
 * share type and a Parcelable payload. start packs the type under "type" and the payload under
 * "msg", and onViewCreated reads them back and adds the fragment only once.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.fragment.ContractsFragment;

public class ContactShareActivity extends BaseActivity {
    private static final String CONTRACT_TAG = "contract";
    /**
     * These share type codes are passed as the "type" extra. A launch without that extra reads 0,
     * which matches none of them.
     */
    public static final int LIVE_SHARE = 1001;
    public static final int COPYRIGHT_SHARE = 1002;
    public static final int VIDEO_SHARE = 1003;
    public static final int TEACHER_SHARE = 1004;
    public static final int BEST_COURSE_SHARE = 1005;
    public static final int DEMAND_SHARE = 1006;

    public static void start(Context context, int type, Parcelable parcelable) {
        Intent starter = new Intent(context, ContactShareActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("msg", parcelable);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_share;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        int type = getIntent().getIntExtra("type", 0);
        Parcelable parcelable = getIntent().getParcelableExtra("msg");
        // After recreation the fragment manager restores the tagged fragment. The fragment is
        // therefore added only when the tag lookup finds nothing, which avoids a second copy.
        Fragment contractFrag = manager.findFragmentByTag(CONTRACT_TAG);
        if (contractFrag == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.container, ContractsFragment.instance(true, type, parcelable), CONTRACT_TAG);
            // Allows the commit even after the state has been saved, at the cost that the add may
            // be lost on a later state restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }
}

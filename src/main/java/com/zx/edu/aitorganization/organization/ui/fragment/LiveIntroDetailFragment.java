/*
 * Holds a text view that renders a live item's introduction as rich text when the host passes it
 * in.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zzhoujay.richtext.RichText;

public class LiveIntroDetailFragment extends BaseFragment {

    private TextView mIntroDetail;

    public static Fragment instance() {
        return new LiveIntroDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_intro;
    }

    @Override
    protected void onInitViews() {
        // mView is the layout inflated by BaseFragment. setIntroRich needs this lookup to have run
        // first, so it has no view to fill before onInitViews.
        mIntroDetail = mView.findViewById(R.id.tv_detail);
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    public void setIntroRich(String liveIntro) {
        // Strings rejected by EmptyObject.noEmptyString leave the current text in place.
        if (EmptyObject.noEmptyString(liveIntro)) {
            RichText.from(liveIntro)
                    .bind(getContext())
                    .borderRadius(1F)
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(mIntroDetail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases RichText resources tied to this context when the fragment is destroyed.
        RichText.clear(getContext());
    }
}

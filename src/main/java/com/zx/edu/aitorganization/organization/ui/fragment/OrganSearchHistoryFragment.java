/*
 * Shows the cached search history as a wrapping row of tappable tag TextViews and reports a tapped
 * tag's text through a callback. onInitDatas fills the FlexboxLayout once from
 * SearchHistoryCacheUtil, and later entries are put in front by addNewHistoryView, which caps the
 * row and can drop an older copy of the same text. addNewHistoryView changes only the views, while
 * onClear empties both the views and the cache. ButterKnife binding in onInitViews must have run
 * before onInitDatas or addNewHistoryView, since both use mFlexLayout.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.SysUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.utils.SearchHistoryCacheUtil;

import java.util.List;

public class OrganSearchHistoryFragment extends BaseFragment {
    @BindView(R.id.search_history_tag)
    FlexboxLayout mFlexLayout;

    /**
     * Set by the host through setClickCallback; while null, taps on tags do nothing.
     */
    private OnClickCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void onInitViews() {
        ButterKnife.bind(this,mView);
    }

    @Override
    protected void onInitDatas() {
        List<String> historyList = SearchHistoryCacheUtil.getsInstance().getHistory();

        for (String tag: historyList) {
            TextView tagView = createNewTagView(tag);
            mFlexLayout.addView(tagView);
        }
    }

    /**
     * Each tag gets wrap-content size, a dp_5 end and bottom margin, and dp_20 side and dp_10
     * top/bottom padding, all read as pixel offsets from dimension resources.
     */
    private TextView createNewTagView(final String tag){
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        int tb_padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);

        TextView textView = new TextView(getActivity());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_5));
        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.shape_search_item);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        // The sp_14 dimension comes back in pixels, and it is run through SysUtils.px2dp before
        // setTextSize, which reads its argument as sp.
        textView.setTextSize(SysUtils.px2dp(getContext(), getResources().getDimension(R.dimen.sp_14)));
        textView.setPadding(padding,tb_padding,padding,tb_padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tag);

        // tag is captured as final, so each view reports its own text and not the text of the last
        // view built.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != mCallback){
                    mCallback.onHistoryClick(tag);
                }
            }
        });

        return textView;
    }

    /**
     * 添加一个记录到 view 中
     */
    public void addNewHistoryView(String content, boolean isRepeat){
        // Null or empty content adds nothing.
        if(TextUtils.isEmpty(content)){
            return;
        }

        // The cap is checked before duplicates are removed. With 16 views and a matching
        // duplicate, the count goes 16→15→14 and then 15 after the add. With no duplicate, it goes
        // 16→15→16.
        if(mFlexLayout.getChildCount() >= 16){
            mFlexLayout.removeViewAt(mFlexLayout.getChildCount() - 1);
        }
        // Duplicates are removed only when the caller passes isRepeat. Only the first child whose
        // text matches is removed.
        if(isRepeat && mFlexLayout.getChildCount() > 0){
            for (int i = 0; i < mFlexLayout.getChildCount(); i++) {
                // The cast relies on every child of the layout being a TextView.
                TextView childView = (TextView)mFlexLayout.getChildAt(i);
                if(childView.getText().equals(content)){
                    mFlexLayout.removeViewAt(i);
                    break;
                }
            }
        }

        TextView tagView = createNewTagView(content);
        // Index 0 puts the newest entry first in the row.
        mFlexLayout.addView(tagView, 0);
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void reLoadDatas() {
    }

    @OnClick(R.id.clear_bt)
    public void onClear(){
        /**
         * 删除所有历史记录，包括保存的缓存
         */
        mFlexLayout.removeAllViews();
        // The persisted history is cleared too, so the tags do not come back the next time
        // onInitDatas runs.
        SearchHistoryCacheUtil.getsInstance().clearHistory();
    }

    public void setClickCallback(OnClickCallback callback){
        mCallback = callback;
    }

    /**
     * The host implements this to receive the exact text of the tag that was tapped.
     */
    public interface OnClickCallback{
        void onHistoryClick(String item);
    }
}

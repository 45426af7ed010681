/*
 * Switches one container between a search-history fragment and a search-result fragment. A word
 * submitted from the keyboard's search action, or a tapped history entry, goes through
 * showSearchResult. That method creates or reuses the result fragment, records the word in the
 * history cache, shows the loading bar and hides the history; onSearchSuccess hides the bar again.
 * Back from the result view returns to history instead of closing. Both fragment references
 * survive recreation through the saved-state bundle, and showSearchHistory runs after they are
 * restored so existing fragments are shown instead of being added a second time.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.KeyBoardUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.fragment.OrganSearchHistoryFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.OrganSearchResultFragment;
import com.zx.edu.aitorganization.utils.SearchHistoryCacheUtil;

public class OrganSearchActivity extends BaseActivity implements OrganSearchHistoryFragment.OnClickCallback,
        OrganSearchResultFragment.OnSearchCallback{


    @BindView(R.id.input_search)
    EditText mSearchInput;
    @BindView(R.id.search_loading)
    ProgressBar mProgress;
    @BindView(R.id.clear_view)
    View viewClear;

    /**
     * Key for the saved-state bundle passed to putFragment and getFragment; the fragments
     * themselves are added to the container without a tag.
     */
    public static final String HISTORY_TAG = "history";
    private static final String RESULT_TAG = "result";
    /**
     * Null until the first transaction creates it or saved state restores it; whether it is null
     * decides between add and show.
     */
    private OrganSearchHistoryFragment mSearchHistoryFragment;
    private OrganSearchResultFragment mSearchResultFragment;

    public static void start(Context context){
        Intent starter = new Intent(context, OrganSearchActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_organ_search;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Both fragments are restored by tag, so a restored result fragment is hidden by
        // showSearchHistory and gets its search callback back.
        if(savedInstanceState != null){
            mSearchHistoryFragment = (OrganSearchHistoryFragment) getSupportFragmentManager().getFragment(savedInstanceState, HISTORY_TAG);
            mSearchResultFragment = (OrganSearchResultFragment) getSupportFragmentManager().getFragment(savedInstanceState, RESULT_TAG);
            if(mSearchResultFragment != null)
                mSearchResultFragment.setOnSearchCallback(this);
        }
        // Binding must come before requestFocus, because mSearchInput is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        mSearchInput.requestFocus();
        showSearchHistory();
    }

    @Override
    protected void onInitDatas() {

    }

    /**
     * Adds the history fragment on the first call and only shows it afterwards. The click callback
     * is set on every call, which also covers a fragment restored from saved state.
     */
    private void showSearchHistory(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mSearchHistoryFragment == null){
            mSearchHistoryFragment = new OrganSearchHistoryFragment();
            transaction.add(R.id.container,mSearchHistoryFragment);
        }else{
            transaction.show(mSearchHistoryFragment);
        }
        mSearchHistoryFragment.setClickCallback(this);
        if(mSearchResultFragment != null)
            transaction.hide(mSearchResultFragment);
        transaction.commit();
    }

    @OnClick(R.id.back_iv)
    void onBack(){
        onBackPressed();
    }



    /**
     * While results are visible, back shows history again instead of finishing. Once the result
     * fragment is hidden, isVisible is false, so a second back falls through to the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if(mSearchResultFragment != null && mSearchResultFragment.isVisible()){
            showSearchHistory();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Only fragments that exist are stored, so after a restore either reference may still be null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mSearchHistoryFragment != null){
            getSupportFragmentManager().putFragment(outState, HISTORY_TAG, mSearchHistoryFragment);
        }
        if(mSearchResultFragment != null){
            getSupportFragmentManager().putFragment(outState, RESULT_TAG, mSearchResultFragment);
        }
    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * The first search builds the result fragment with the word as its argument and adds it. Later
     * searches show the existing fragment and call search on it directly. The progress bar shown
     * here is hidden only by onSearchSuccess.
     */
    public void showSearchResult(String searchWord){
        mProgress.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(mSearchResultFragment == null){
            mSearchResultFragment = OrganSearchResultFragment.instance(searchWord);
            mSearchResultFragment.setOnSearchCallback(this);
            transaction.add(R.id.container,mSearchResultFragment);
        }else{
            transaction.show(mSearchResultFragment);
            mSearchResultFragment.search(searchWord);
        }
        if(mSearchHistoryFragment != null) {
            // addHistory returns a flag from the cache, and that flag is passed to the history
            // fragment together with the word.
            boolean isNew = SearchHistoryCacheUtil.getsInstance().addHistory(searchWord);
            mSearchHistoryFragment.addNewHistoryView(searchWord,isNew);
        }
        if(mSearchHistoryFragment != null)
            transaction.hide(mSearchHistoryFragment);
        transaction.commit();
    }

    @Override
    protected void onInitEvents() {
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed. Other actions return false and keep
                // their default handling; an empty box is searched as an empty string.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showSearchResult(v.getText().toString());
                    KeyBoardUtils.closeKeyboard(OrganSearchActivity.this, mSearchInput);
                    return true;
                }
                return false;
            }
        });
        viewClear.setOnClickListener((View v) -> {mSearchInput.setText("");});
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text. INVISIBLE rather than GONE
                // keeps its layout space.
                if(s.length() == 0){
                    viewClear.setVisibility(View.INVISIBLE);
                }else{
                    viewClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Fills the box with the word and puts the cursor at its end, which also fires the text
     * watcher and shows the clear button, then searches. Nothing happens if the views are not
     * bound.
     */
    @Override
    public void onHistoryClick(String searchWord) {
        if(mSearchInput != null){
            mSearchInput.setText(searchWord);
            mSearchInput.setSelection(searchWord.length());
            showSearchResult(searchWord);
        }
    }

    /**
     * Called back by the result fragment; it only hides the loading bar.
     */
    @Override
    public void onSearchSuccess() {

        mProgress.setVisibility(View.GONE);


    }
}

/*
 * Shows a centred TextView with the fragment's name as its whole view. Once the host activity is
 * created, it obtains a TestViewModel scoped to this fragment.
 */
package com.zx.edu.aitorganization.organization.ui.activity.ui.test;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.organization.viewmodel.TestViewModel;

/**
 * The page TestActivity shows: its name in the middle, with a TestViewModel kept for it.
 */
public class TestFragment extends Fragment {

    private TestViewModel mViewModel;

    public static Fragment newInstance() {
        return new TestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is built in code, so no layout is inflated and the container is not used.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText("TestFragment");
        return textView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) returns the same TestViewModel for this fragment across
        // configuration changes until the fragment is finally destroyed.
        mViewModel = ViewModelProviders.of(this).get(TestViewModel.class);
    }
}

/*
 * Hosts a single test fragment in the layout's container, adding it only on a fresh start.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.activity.ui.test.TestFragment;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        // After recreation the fragment manager restores the earlier fragment, so replacing again
        // would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, TestFragment.newInstance())
                    .commitNow();
        }
    }

}

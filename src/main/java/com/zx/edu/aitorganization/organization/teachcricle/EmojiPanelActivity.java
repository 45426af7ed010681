/*
 * A bare AppCompatActivity that only forwards onCreate to its superclass. It sets no layout and
 * holds no state.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class EmojiPanelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

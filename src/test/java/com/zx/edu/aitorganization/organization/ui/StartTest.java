/*
 * Checks what happens at launch: MainActivity's discover list fills from the server, a saved
 * session connects the RongIM chat during startup, and a logged-out tap on the Work tab starts
 * LoginActivity. The server is started before each test and shut down after it.
 */
package com.zx.edu.aitorganization.organization.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import io.rong.imkit.RongIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher leads to MainActivity; a saved session connects the chat; Work needs a login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    @Test
    public void launcherShowsTheDiscoverTabFilledFromTheServer() throws Exception {
        MainActivity main = AppDriver.start();
        RecyclerView feed = main.findViewById(R.id.find_list);
        // A count above three shows that server content has reached the list.
        AppDriver.waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3, 5000);
    }

    @Test
    public void savedSessionConnectsTheChatOnTheWay() throws Exception {
        AppDriver.startLoggedIn();
        // Logging in by saved session is enough for RongIM to report user_1 as the current user.
        assertEquals("user_1", RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void loggedOutUserTappingWorkLandsOnLogin() throws Exception {
        MainActivity main = AppDriver.start();
        AppDriver.tapTab(main, 1);
        // Tab index 1 is Work, and the tap must have started LoginActivity as the next activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue(started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName()));
    }
}

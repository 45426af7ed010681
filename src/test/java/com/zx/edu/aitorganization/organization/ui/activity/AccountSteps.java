/*
 * Static steps shared by the account screen tests: typing into fields, tapping with a short
 * settle, waiting for a toast, and choosing an organization in SearchCompanyActivity. pickCompany
 * must be called right after the tap in from that starts the search screen, because it takes that
 * screen through AppDriver.next and hands its result back to from.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps the account screens share: typing, tapping, picking the organization. */
final class AccountSteps {
    private AccountSteps() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails the test.
        assertTrue(a.findViewById(id).performClick());
        AppDriver.settle(50);
    }

    /** Taps and waits for a toast with the text. */
    static void tapAndExpectToast(Activity a, int id, String toast) {
        // Resetting first means a toast from an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        tap(a, id);
        AppDriver.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** In the SearchCompanyActivity {@code from} just started: types the name, taps the match, hands the result back. */
    static void pickCompany(Activity from, String name) {
        SearchCompanyActivity search = AppDriver.next(from, SearchCompanyActivity.class, 5000);
        type(search, R.id.et_search, name);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        list.measure(0, 0);
        // measure(0, 0) uses unspecified specs, and the layout pass then creates the row views, so
        // getChildAt(0) exists.
        list.layout(0, 0, 720, 1280);
        TextView row = list.getChildAt(0).findViewById(R.id.tv_label);
        // The first row must be exactly the typed name, not only a partial match.
        assertTrue(row.getText().toString().equals(name));
        row.performClick();
        // Picking a row must finish the search screen.
        assertTrue(search.isFinishing());
        ShadowActivity shadow = shadowOf(search);
        // Robolectric does not deliver activity results itself, so the search screen's result code
        // and intent are passed to from by hand.
        shadowOf(from).receiveResult(search.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }
}

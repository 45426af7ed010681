/*
 * Covers the lecturer's teaching-case list, which AppDriver.hostStart opens directly after login:
 * a case is added with a picture, edited, deleted, and saved without media after the video picker
 * comes back empty. It also covers the syllabus web page's token cookie and its add button.
 * emptyCaseList establishes a count of 0, and every later count check is measured from that. Tests
 * that need media set picture.dir in their own body, and teardown clears it.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.popup;
import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.row;
import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My teaching cases (nothing in the app starts that screen: the host does), added with a picture, edited, deleted; the syllabus page. */
@RunWith(RobolectricTestRunner.class)
public class TeachingCaseTest {
    @Before
    public void server() throws Exception {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
        // Two tests set picture.dir in their body, so it is cleared here for all of them.
        System.clearProperty("picture.dir");
    }

    /**
     * Replaces the text of the EditText with that id on the given page.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Choosing a date goes through two dialogs in turn, each confirmed with its positive button.
     * The short settle lets the second dialog appear before the latest dialog is looked up.
     */
    private static void pickDate(AddProgressActivity add) {
        add.findViewById(R.id.tv_skrq).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The lecturer's teaching cases, started by the host after login, with none yet. */
    private static TeachProgressActivity emptyCaseList() throws Exception {
        // Logs in first so the host-started list loads for that user, then waits for the count
        // label to read 0, which every test takes as its starting state.
        AppDriver.startLoggedIn();
        TeachProgressActivity cases = AppDriver.hostStart(TeachProgressActivity.class);
        AppDriver.waitUntil(() -> "0".equals(text(cases.getWindow().getDecorView(), R.id.tv_lc_num)), 5000);
        return cases;
    }

    @Test
    public void aCaseIsAddedWithAPictureEditedAndDeleted() throws Exception {
        File pictures = Files.createTempDirectory("pictures").toFile();
        System.setProperty("picture.dir", pictures.getPath());
        // One 4x4 PNG is the only file the photo picker can return, which matches the single grid
        // image checked later.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pictures, "lesson.png")));
        TeachProgressActivity cases = emptyCaseList();
        View list = cases.getWindow().getDecorView();

        cases.findViewById(R.id.tv_add).performClick();
        AddProgressActivity add = AppDriver.next(cases, AddProgressActivity.class, 3000);
        add.findViewById(R.id.tv_sure).performClick();
        // Confirming an empty form must stop at the missing-topic toast before any other field is
        // checked.
        assertEquals("请填写授课主题!", ShadowToast.getTextOfLatestToast());
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_skzt, "团队管理");
        type(form, R.id.et_kcms, "两天的中层管理课");
        type(form, R.id.et_skcs, "北京市");
        type(form, R.id.et_skdw, "某科技公司");
        pickDate(add);
        RecyclerView grid = add.findViewById(R.id.recycler);
        // On an empty form, position 0 of the media grid is the add cell, and tapping it shows the
        // photo/video popup.
        row(grid, 0).performClick();
        popup().getContentView().findViewById(R.id.tv_photo).performClick();
        // Two items means the picked picture plus the add cell.
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2, 3000);
        add.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitUntil(() -> "1".equals(text(list, R.id.tv_lc_num)), 8000);
        RecyclerView rows = cases.findViewById(R.id.recycler_view);
        assertEquals("团队管理", text(row(rows, 0), R.id.tv_title));
        assertEquals(1, ((ViewGroup) row(rows, 0).findViewById(R.id.nine_grid_view)).getChildCount());

        row(rows, 0).findViewById(R.id.iv_detail).performClick();
        ((ViewGroup) popup().getContentView()).getChildAt(0).performClick();
        AddProgressActivity edit = AppDriver.next(cases, AddProgressActivity.class, 3000);
        View editForm = edit.getWindow().getDecorView();
        // The edit form fills from the server asynchronously, so the old topic is awaited before
        // it is overwritten.
        AppDriver.waitUntil(() -> "团队管理".equals(text(editForm, R.id.et_skzt)), 5000);
        type(editForm, R.id.et_skzt, "团队管理进阶");
        edit.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitUntil(() -> "团队管理进阶".equals(text(row(rows, 0), R.id.tv_title)), 8000);
        // Changing only the topic keeps the picture.
        assertEquals(1, ((ViewGroup) row(rows, 0).findViewById(R.id.nine_grid_view)).getChildCount());

        row(rows, 0).findViewById(R.id.iv_detail).performClick();
        ((ViewGroup) popup().getContentView()).getChildAt(1).performClick();
        // After the deletion the count returns to the starting 0.
        AppDriver.waitUntil(() -> "0".equals(text(list, R.id.tv_lc_num)), 5000);
    }

    @Test
    public void aCaseIsSavedWithoutMediaWhenTheVideoPickerIsCancelled() throws Exception {
        System.setProperty("picture.dir", Files.createTempDirectory("pictures").toFile().getPath());
        TeachProgressActivity cases = emptyCaseList();
        View list = cases.getWindow().getDecorView();

        cases.findViewById(R.id.tv_add).performClick();
        AddProgressActivity add = AppDriver.next(cases, AddProgressActivity.class, 3000);
        row(add.findViewById(R.id.recycler), 0).performClick();
        // The picture directory is empty, so the video picker comes back with nothing chosen, and
        // the form must still submit.
        popup().getContentView().findViewById(R.id.tv_video).performClick();
        AppDriver.settle(100);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_skzt, "团队管理");
        type(form, R.id.et_kcms, "两天的中层管理课");
        pickDate(add);
        add.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitUntil(() -> "1".equals(text(list, R.id.tv_lc_num)), 8000);
        RecyclerView rows = cases.findViewById(R.id.recycler_view);
        assertEquals("团队管理", text(row(rows, 0), R.id.tv_title));
        // With no media the row's nine grid has no children.
        assertEquals(0, ((ViewGroup) row(rows, 0).findViewById(R.id.nine_grid_view)).getChildCount());
    }

    @Test
    public void theSyllabusPageCarriesTheTokenAndOpensTheAddPage() throws Exception {
        AppDriver.startLoggedIn();
        String page = "http://platforms.h5.training-site.example/lecturerApp/syllabus";
        // Here WebView is the app's activity of that name. The platform android.webkit.WebView is
        // the view found inside it by id.
        WebView web = Robolectric.buildActivity(WebView.class, new Intent().putExtra("url", page).putExtra("title", "课纲").putExtra("isadd", true)).setup().get();
        assertEquals(page, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // After login, the cookie stored for the page URL begins with h5_token=.
        assertEquals(true, CookieManager.getInstance().getCookie(page).startsWith("h5_token="));
        // This test opens the screen with isadd set to true and expects the add button to lead to
        // AddWebView with the add-syllabus title.
        web.findViewById(R.id.tv_add).performClick();
        AddWebView add = AppDriver.next(web, AddWebView.class, 3000);
        assertEquals("添加课纲", text(add.getWindow().getDecorView(), R.id.tv_title));
    }
}

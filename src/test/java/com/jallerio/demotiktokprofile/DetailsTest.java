/*
 * Tests of the details screen opened by tapping a search result: history, HD view and save,
 * storage permission, network and copy failures, and reading the size from the large avatar URL.
 * Each test starts from a fresh launch, drives the UI through AppDriver, and checks starter's
 * static lists, files on disk, toasts, dialogs and started intents.
 */
package com.jallerio.demotiktokprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private framgent_chitietuser details() {
        return (framgent_chitietuser) app.top();
    }

    /**
     * Counts only an ImageView with a drawable that is more than 200 px wide, the test's measure
     * of the large photo being shown.
     */
    private boolean photoShown() {
        for (android.view.View v : app.views())
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getWidth() > 200)
                return true;
        return false;
    }

    @Test
    public void openingAResultShowsTheUserAndAddsItToHistoryOnce() throws Exception {
        app.search("dance");
        app.tap("card", 0);
        assertEquals("Lina Moves\nlina.dance", details()._lbltitleusername.getObject().getText().toString());
        assertTrue(photoShown());
        app.click("BACK");
        assertTrue(app.top() instanceof main);
        // Opening the same card again must not add a second history entry.
        app.tap("card", 0);
        app.click("BACK");
        assertEquals(1, starter._listlichsu.getSize());
    }

    @Test
    public void viewHdThenSaveStoresThePhotoAndGoesToSaved() throws Exception {
        app.search("dance");
        app.tap("card", 1);
        app.click("VIEW HD");
        assertEquals("Tom Steps\ntom_dancer (1080x1080)", details()._lbltitleusername.getObject().getText().toString());
        // After VIEW HD the button shows a character followed by " SAVE".
        assertEquals((char) 57697 + " SAVE", details()._cmd_hd_image._xlbl.getText());
        // The name comes from the user held in the screen's static _userdata; VIEW HD must already
        // have cached the photo under it.
        String name = utils._getfilename(null, framgent_chitietuser._userdata);
        assertTrue(File.Exists(File.getDirInternalCache(), name));
        app.click("SAVE");
        // Grants the write request raised by SAVE, after which the copy, scan, toast, saved list
        // and move to the saved grid follow.
        app.permission(true);
        assertTrue(app.top() instanceof main);
        assertTrue(File.Exists(utils._getsavefolder(null), name));
        assertEquals("HD Profile Photo has been downloaded and saved on folder Phone/", toast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(File.Combine(utils._getsavefolder(null), name)));
        assertEquals(1, starter._listtaive.getSize());
        assertTrue(m._pnl_itemssaved.getObject().isShown());
        assertEquals("Rate app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void saveWithThePermissionGrantedCopiesAtOnce() throws Exception {
        // Granted up front, so SAVE raises no request and pressSave alone completes the save.
        shadowOf(app.app).grantPermissions(WRITE);
        pressSave("cook", 0);
        assertTrue(app.top() instanceof main);
        assertEquals(1, starter._listtaive.getSize());
    }

    @Test
    public void deniedPermissionOffersTheAppSettings() throws Exception {
        pressSave("cook", 0);
        // Denial leads to a dialog whose YES opens this package's settings page, and nothing is
        // saved.
        app.permission(false);
        assertEquals("Permission denied!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        app.answer("YES");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", lastStarted().getAction());
        assertEquals("package:com.jallerio.demotiktokprofile", lastStarted().getDataString());
        assertTrue(starter._listtaive.getSize() == 0);
    }

    @Test
    public void failedDownloadShowsNetworkError() throws Exception {
        app.search("dance");
        // Set after the search so the results still load, while downloads made on the details
        // screen fail.
        System.setProperty("tiktok.standin", "http://127.0.0.1:1");
        app.tap("card", 0);
        assertEquals("Network error! Please try again!!!", toast());
        assertFalse(photoShown());
        // The count proves VIEW HD raised its own toast instead of leaving the earlier one.
        int toasts = ShadowToast.shownToastCount();
        app.click("VIEW HD");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Network error! Please try again!!!", toast());
        assertTrue(app.top() instanceof framgent_chitietuser);
    }

    @Test
    public void failedCopyShowsAnErrorAndSavesNothing() throws Exception {
        shadowOf(app.app).grantPermissions(WRITE);
        app.search("dance");
        app.tap("card", 0);
        app.click("VIEW HD");
        // Removing the cached HD file makes the copy fail, so the screen stays open and the saved
        // list stays empty.
        File.Delete(File.getDirInternalCache(), utils._getfilename(null, framgent_chitietuser._userdata));
        app.click("SAVE");
        assertEquals("Can not save the photo! Please try again!!!", toast());
        assertTrue(app.top() instanceof framgent_chitietuser);
        assertEquals(0, starter._listtaive.getSize());
    }

    @Test
    public void sizeIsTheLastWidthByHeightOfTheLargeAvatarUrl() throws Exception {
        Map user = new Map();
        user.Initialize();
        user.Put("avatarLarger", "https://host/a/100x100/b_720x720.png");
        assertEquals("720x720", framgent_chitietuser._extractsize(user));
        user.Put("avatarLarger", "https://host/a.png");
        assertEquals("", framgent_chitietuser._extractsize(user));
    }
}

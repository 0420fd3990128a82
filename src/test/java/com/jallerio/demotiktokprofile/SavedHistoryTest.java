/*
 * Drives the History and Saved tabs through the AppTest helpers and checks the users each tab
 * lists, their order, deleting with a confirm dialog, and what comes back after a restart. Users
 * come from searches, where index 0 and 1 of "dance" are lina.dance and tom_dancer and index 1 of
 * "cook" is jo.bakes (see SearchTest), so each expected order traces back to which index was
 * opened or saved last. The last test uses keyvaluestore directly.
 */
package com.jallerio.demotiktokprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SavedHistoryTest extends AppTest {
    /**
     * Saving leaves a dialog open, and this helper answers it with Cancel before the test goes on.
     */
    private void save(String name, int n) throws Exception {
        pressSave(name, n);
        app.answer("Cancel");
    }

    @Test
    public void historyListsOpenedUsersNewestFirstAndDeletes() throws Exception {
        open("dance", 0);
        open("dance", 1);
        app.click("History");
        // lina.dance (index 0) was opened first and tom_dancer (index 1) second, so newest first
        // puts tom_dancer ahead.
        assertEquals(List.of("tom_dancer", "lina.dance"), shownUsers());
        app.tap("delete", 0);
        assertEquals("Do you want to delete item from history?", shadowOf((android.app.AlertDialog) app.dialog()).getMessage());
        app.answer("Cancel");
        // Cancel leaves the list unchanged; only Yes deletes row 0, which is tom_dancer.
        assertEquals(List.of("tom_dancer", "lina.dance"), shownUsers());
        app.tap("delete", 0);
        app.answer("Yes");
        assertEquals(List.of("lina.dance"), shownUsers());
        app.tap("card", 0);
        assertEquals("lina.dance", framgent_chitietuser._userdata.Get("unique_id"));
        app.click("BACK");
        app.click("Remove all");
        app.answer("Yes");
        assertTrue(shownUsers().isEmpty());
        // Checks the list held in starter as well as the rows on screen.
        assertEquals(0, starter._listlichsu.getSize());
    }

    @Test
    public void savedListsPhotosNewestFirstToOpenShareAndDelete() throws Exception {
        // Saving writes to external storage, so the permission is granted first on Robolectric's
        // shadow application.
        shadowOf(app.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        save("dance", 0);
        save("dance", 1);
        save("dance", 1);
        // Three saves give two rows: saving tom_dancer twice still yields one row, and the latest
        // saved user comes first.
        assertEquals(List.of("tom_dancer", "lina.dance"), shownUsers());
        Uri tom = Uri.parse("content://com.jallerio.demotiktokprofile.provider/tiktok_tom_dancer_hd.jpg");
        app.tap("card", 0);
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        assertEquals(tom, lastStarted().getData());
        assertEquals("image/*", lastStarted().getType());
        // The content URI must open through the provider and give at least one byte, since read()
        // returns -1 only at end of stream.
        assertTrue(app.app.getContentResolver().openInputStream(tom).read() >= 0);
        app.tap("share", 0);
        assertEquals(Intent.ACTION_SEND, lastStarted().getAction());
        assertEquals(tom, lastStarted().getParcelableExtra(Intent.EXTRA_STREAM));
        app.tap("delete", 0);
        app.answer("Yes");
        assertEquals(List.of("lina.dance"), shownUsers());
        // Deleting also removes the image file from the save folder, while the other user's file
        // stays.
        assertFalse(File.Exists(utils._getsavefolder(null), "tiktok_tom_dancer_hd.jpg"));
        assertTrue(File.Exists(utils._getsavefolder(null), "tiktok_lina.dance_hd.jpg"));
    }

    @Test
    public void bothListsComeBackAfterARestart() throws Exception {
        shadowOf(app.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        save("cook", 1);
        open("dance", 0);
        app.restart();
        app.click("Saved");
        assertEquals(List.of("jo.bakes"), shownUsers());
        app.click("History");
        // jo.bakes shows in History too, older than lina.dance, so the save path is expected to
        // add a history entry; both lists must survive the restart.
        assertEquals(List.of("lina.dance", "jo.bakes"), shownUsers());
    }

    @Test
    public void storeKeepsListsOfMapsForANewStoreOnTheSameFile() throws Exception {
        keyvaluestore kvs = new keyvaluestore();
        kvs._initialize(null, File.getDirInternal(), "test");
        Map.MyMap user = new Map.MyMap();
        user.put("uid", "7");
        user.put("mode", 2);
        List<Object> list = new ArrayList<>(List.of(user));
        kvs._put("list", list);
        keyvaluestore again = new keyvaluestore();
        again._initialize(null, File.getDirInternal(), "test");
        // A second store on the same directory and name must see the key the first one wrote, and
        // only that key.
        assertTrue(again._containskey("list"));
        assertFalse(again._containskey("other"));
        assertEquals(list, again._get("list"));
        // The int 2 must come back as an Integer equal to 2; a value read back as another number
        // type would fail this check.
        assertEquals(2, ((Map.MyMap) ((List<?>) again._get("list")).get(0)).get("mode"));
    }
}

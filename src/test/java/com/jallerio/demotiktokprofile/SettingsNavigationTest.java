/*
 * Clicks through the Settings rows, the rating dialog, the bottom navigation with its pager, the
 * double back press and the TikTok icon. It checks which dialog opens and which intents are
 * started, counting started intents through the size of app.external.
 */
package com.jallerio.demotiktokprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class SettingsNavigationTest extends AppTest {
    private String dialogTitle() {
        // String.valueOf turns the dialog's title into a String, or into "null" if there is none.
        return String.valueOf(shadowOf((AlertDialog) app.dialog()).getTitle());
    }

    @Test
    public void settingsRowsShareRateMailAndAsk() throws Exception {
        app.click("Settings");
        app.click("Share app");
        Intent chosen = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, lastStarted().getAction());
        // The chooser must wrap an intent whose text ends with the store details link for this
        // package.
        assertTrue(chosen.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.jallerio.demotiktokprofile"));
        app.click("Send feedback");
        assertEquals("Feedback for Profile Photo Viewer", lastStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        for (String row : new String[]{"Privacy Policy", "More apps"}) {
            app.click(row);
            // The "More apps" dialog has its own title; the other rows' dialog titles start with
            // the row name.
            assertTrue(dialogTitle().startsWith(row.equals("More apps") ? "View more our apps" : row));
            app.answer("Cancel");
            assertNull(app.dialog());
            int started = app.external.size();
            app.click(row);
            app.answer("Yes");
            // Cancel starts nothing, while Yes starts exactly one ACTION_VIEW intent.
            assertEquals(started + 1, app.external.size());
            assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        }
        int started = app.external.size();
        app.click("About app");
        assertNull(app.dialog());
        // "About app" opens no dialog and starts no intent.
        assertEquals(started, app.external.size());
        app.click("Rate app on Google Play");
        assertEquals("Rate app", dialogTitle());
    }

    @Test
    public void ratingAnswersOpenTheStoreMailOrNothing() throws Exception {
        main._xinratingforapp();
        // Runs the posted work so the rating dialog is showing before it is answered.
        app.settle();
        app.answer("5 Stars");
        assertEquals("market://details?id=com.jallerio.demotiktokprofile", lastStarted().getDataString());
        main._xinratingforapp();
        app.settle();
        app.answer("1-4 Stars");
        assertEquals("Suggestion for Profile Photo Viewer", lastStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        int started = app.external.size();
        main._xinratingforapp();
        app.settle();
        app.answer("Cancel");
        // Three outcomes: 5 Stars opens the store page, 1-4 Stars opens a mail with a Suggestion
        // subject, and Cancel starts nothing.
        assertEquals(started, app.external.size());
        assertNull(app.dialog());
    }

    @Test
    public void bottomItemsMoveThePagerAndThePagerSelectsTheItem() throws Exception {
        // At start, item 0's panel has a transparent background.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) m._bottomnavigation._itempnl[0].getObject().getBackground()).getColor());
        Object icon = m._bottomnavigation._itemimg[2].getObject().getDrawable();
        m._bottomnavigation._itempnl[2].getObject().performClick();
        app.settle();
        assertTrue(m._pnl_itemshistory.getObject().isShown());
        assertEquals(2, m._bottomnavigation._curentitem());
        // Selecting item 2 must swap its icon drawable for another object.
        assertNotSame(icon, m._bottomnavigation._itemimg[2].getObject().getDrawable());
        m._tablayout.ScrollTo(3, true);
        app.settle();
        // Moving the pager to page 3 must also select bottom item 3, so the sync works in both
        // directions.
        assertTrue(m._pnl_settings.getObject().isShown());
        assertEquals(3, m._bottomnavigation._curentitem());
    }

    @Test
    public void backNeedsASecondPressWithinTwoSeconds() throws Exception {
        app.back();
        assertEquals("Press back again to exit...", toast());
        // After 3 seconds the 2-second window has passed, so the next press only counts as a new
        // first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.back();
        assertFalse(m.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.back();
        // This press comes 1 second after the previous one, inside the window, so the activity
        // finishes.
        assertTrue(m.isFinishing());
    }

    @Test
    public void tiktokIconInstallsLaunchesOrLetsChoose() throws Exception {
        app.press("img_openapptiktok");
        // With no TikTok package installed, a toast is shown and then an install chooser.
        assertEquals("We found you dont install any Tiktok app, please install it to download video", toast());
        assertEquals("Select TikTok App to Install", dialogTitle());
        app.answer("TikTok");
        assertEquals("market://details?id=com.ss.android.ugc.trill", lastStarted().getDataString());
        app.install("com.ss.android.ugc.trill");
        int started = app.external.size();
        app.press("img_openapptiktok");
        // With one app installed, the icon launches it directly: exactly one intent, aimed at that
        // package.
        assertEquals(started + 1, app.external.size());
        assertEquals("com.ss.android.ugc.trill", lastStarted().getPackage());
        app.install("com.zhiliaoapp.musically.go");
        app.press("img_openapptiktok");
        assertEquals("Select TikTok App to Open", dialogTitle());
        // With both apps installed, a chooser lists them in this order.
        assertEquals(Arrays.asList("TikTok", "TikTok/Musical.ly Lite"),
                Arrays.asList(Arrays.stream(shadowOf((AlertDialog) app.dialog()).getItems()).map(String::valueOf).toArray()));
        app.answer("TikTok/Musical.ly Lite");
        assertEquals("com.zhiliaoapp.musically.go", lastStarted().getPackage());
    }
}

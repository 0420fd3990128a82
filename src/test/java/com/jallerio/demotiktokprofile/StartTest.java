/*
 * Checks the main screen right after start: title, logo, the four tabs, the bottom navigation, the
 * banner and the rows of the Settings tab.
 */
package com.jallerio.demotiktokprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void mainOpensWithTitleTabsBottomNavigationAndSettings() throws Exception {
        assertEquals("Profile Photo Viewer", m._lbl_titleappname.getObject().getText().toString());
        assertNotNull(m._img_logoapp.getObject().getDrawable());
        assertTrue(app.texts().containsAll(List.of("HOME", "Saved", "History", "Settings")));
        assertTrue(m._pnl_homepage.getObject().isShown());
        assertEquals("", m._metroui_textview1._gettext());
        assertNull("the loading dialog is gone", app.dialog());
        // The bottom bar holds four items, and the loop below requires each one to sit further
        // right than the one before.
        assertEquals(4, m._bottomnavigation._itemcount());
        for (int i = 1; i < 4; i++)
            assertTrue(m._bottomnavigation._itempnl[i].getLeft() > m._bottomnavigation._itempnl[i - 1].getLeft());
        assertTrue(m._bannerad.getObject().isShown());
        app.click("Settings");
        assertTrue(app.texts().containsAll(List.of("Share app", "Rate app", "Send feedback", "Privacy Policy",
                "More apps", "About app", "Rate app on Google Play", "View privacy policy")));
    }
}

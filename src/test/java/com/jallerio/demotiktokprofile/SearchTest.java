/*
 * Runs searches by name, by profile link and with bad input, and checks the grid of users, the
 * toasts and that the loading dialog is closed. The last two tests check utils._substringbetween
 * and B4A's JSONParser on their own.
 */
package com.jallerio.demotiktokprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.List;

import org.junit.Test;

public class SearchTest extends AppTest {
    @Test
    public void namePartShowsTheMatchingUsersAsATwoColumnGrid() throws Exception {
        app.search("dance");
        assertEquals(List.of("lina.dance", "tom_dancer"), shownUsers());
        assertTrue(app.texts().containsAll(List.of("Lina Moves", "@lina.dance", "Tom Steps", "@tom_dancer")));
        List<View> cards = app.tagged("card");
        // The first two cards' parents share a top edge but not a left edge, so they sit side by
        // side in one row.
        assertEquals(((View) cards.get(0).getParent()).getTop(), ((View) cards.get(1).getParent()).getTop());
        assertNotEquals(((View) cards.get(0).getParent()).getLeft(), ((View) cards.get(1).getParent()).getLeft());
        // The card's first child is an ImageView, and it must already hold a picture.
        assertTrue(((ImageView) ((android.view.ViewGroup) cards.get(0)).getChildAt(0)).getDrawable() != null);
        assertNull("the loading dialog is closed", app.dialog());
    }

    @Test
    public void profileLinkIsResolvedToItsUser() throws Exception {
        app.search("https://www.tiktok.com/@river.sketch?lang=en");
        // The expected id is the part after @, without the ?lang=en query.
        assertEquals(List.of("river.sketch"), shownUsers());
    }

    @Test
    public void nameMatchingNobodyShowsNotFoundAndKeepsTheGrid() throws Exception {
        app.search("cook");
        app.search("zzz");
        assertEquals("Not found any user, please check your username is correct or re-try if network is error??", toast());
        // A search that finds nobody leaves the earlier "cook" results in place.
        assertEquals(List.of("mika_cooks", "jo.bakes"), shownUsers());
    }

    @Test
    public void unreachableSiteShowsNotFound() throws Exception {
        // Points the tiktok.standin property at loopback port 1, where a connection normally
        // fails, so the search must end in the not-found toast with the dialog closed.
        System.setProperty("tiktok.standin", "http://127.0.0.1:1");
        app.search("dance");
        assertEquals("Not found any user, please check your username is correct or re-try if network is error??", toast());
        assertNull("the loading dialog is closed", app.dialog());
    }

    @Test
    public void emptyBoxAsksForAName() throws Exception {
        // Input of only spaces counts as empty.
        app.search("  ");
        assertEquals("Please enter username to search!!", toast());
        assertTrue(shownUsers().isEmpty());
    }

    @Test
    public void lastKeywordComesBackAtTheNextStart() throws Exception {
        app.search("cook");
        // m is rebound to the restarted activity, and its search box must show the last keyword.
        m = app.restart();
        assertEquals("cook", m._metroui_textview1._gettext());
    }

    @Test
    public void substringBetweenNeedsBothMarks() throws Exception {
        assertEquals("b", utils._substringbetween(null, "a[b]c[d]", "[", "]", true));
        // The result is an empty string when either the opening or the closing mark is missing;
        // with both present, as in the line above, the first pair wins and gives "b".
        assertEquals("", utils._substringbetween(null, "abc]", "[", "]", true));
        assertEquals("", utils._substringbetween(null, "a[bc", "[", "]", true));
    }

    @Test
    public void pageJsonBecomesMapsListsAndNumbers() throws Exception {
        JSONParser p = new JSONParser();
        p.Initialize("{\"query\":{\"user_list\":[{\"user_info\":{\"uid\":\"7\",\"n\":2,\"x\":null}}]}}");
        Map.MyMap query = (Map.MyMap) p.NextObject().Get("query");
        Map.MyMap info = (Map.MyMap) ((Map.MyMap) ((List<?>) query.get("user_list")).get(0)).get("user_info");
        assertEquals("7", info.get("uid"));
        // JSON numbers come back as Integer and JSON null as Java null.
        assertEquals(2, info.get("n"));
        assertNull(info.get("x"));
    }
}

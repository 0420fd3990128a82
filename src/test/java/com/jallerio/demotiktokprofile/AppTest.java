package com.jallerio.demotiktokprofile;

import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the TikTok stand-in and the app from its launcher before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppDriver app;
    protected main m;

    @Before
    public void launch() throws Exception {
        AppDriver.startServer();
        app = new AppDriver();
        m = app.launch();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The unique ids of the cards shown, in order. */
    protected List<String> shownUsers() {
        List<String> ids = new ArrayList<>();
        for (View card : app.tagged("card"))
            ids.add((String) ((Map.MyMap) card.getTag()).get("unique_id"));
        return ids;
    }

    protected Intent lastStarted() {
        return app.external.get(app.external.size() - 1);
    }

    /** Opens the n-th card of the search for name, shows its HD photo and presses SAVE. */
    protected void pressSave(String name, int n) throws Exception {
        app.search(name);
        app.tap("card", n);
        app.click("VIEW HD");
        app.click("SAVE");
    }

    /** Opens the n-th card of the search for name, and comes back with the back button. */
    protected void open(String name, int n) throws Exception {
        app.search(name);
        app.tap("card", n);
        app.click("BACK");
    }
}

package com.jallerio.demotiktokprofile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start (see README): launches main with the TikTok stand-in running, prints what the
 * screen shows after each step of -Dapp.steps and saves the window as target/start.png.
 * Steps, separated by ';': search:TEXT, click:TEXT, press:VIEWNAME, card:N, share:N, delete:N, answer:TEXT,
 * permission:grant|deny, back, wait:MS, install:PACKAGE, restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("TikTok stand-in at " + AppDriver.startServer());
        AppDriver app = new AppDriver();
        app.launch();
        System.out.println(app.describe());
        for (String step : System.getProperty("app.steps", "").split(";")) {
            String[] s = step.trim().split(":", 2);
            String arg = s.length > 1 ? s[1] : "";
            switch (s[0]) {
                case "": continue;
                case "search": app.search(arg); break;
                case "click": app.click(arg); break;
                case "press": app.press(arg); break;
                case "card": case "share": case "delete": app.tap(s[0], Integer.parseInt(arg)); break;
                case "answer": app.answer(arg); break;
                case "permission": app.permission(arg.equals("grant")); break;
                case "back": app.back(); break;
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg))); break;
                case "install": app.install(arg); break;
                case "restart": app.restart(); break;
                default: throw new IllegalArgumentException("Unknown step " + step);
            }
            System.out.println("> " + step.trim() + "\n" + app.describe());
        }
        if (!app.stack.isEmpty()) {
            app.savePng("target/start.png");
            System.out.println("Window saved as target/start.png");
        }
        AppDriver.stopServer();
    }
}

package com.jallerio.demotiktokprofile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import standin.tiktok.TikTokServer;

/**
 * Runs the app under Robolectric as Android would: the launcher starts main, activities that the
 * app starts are created on top and finished ones are closed, and the main looper and the
 * background threads run until the app settles. Used by the README's start and by the tests.
 */
public class AppDriver {
    private static TikTokServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents started for other apps (share, e-mail, store pages, ...). */
    public final List<Intent> external = new ArrayList<>();
    private int toastsSeen, intentsSeen;
    private final java.util.Set<Thread> threads = Thread.getAllStackTraces().keySet();

    /** Starts the TikTok stand-in once and points the app's HTTP stand-ins at it. */
    public static String startServer() throws Exception {
        if (server == null)
            server = TikTokServer.start(0);
        System.setProperty("tiktok.standin", server.baseUrl());
        return server.baseUrl();
    }

    public static void stopServer() {
        if (server != null)
            server.stop();
        server = null;
        System.clearProperty("tiktok.standin");
    }

    /** Starts the process anew, as after the app was killed: the modules' statics are reset. */
    public main launch() throws Exception {
        for (Class<?> c : new Class<?>[]{main.class, framgent_chitietuser.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "previousOne", null);
            if (c == main.class)
                set(c, "processGlobalsRun", false);
        }
        set(starter.class, "processBA", null);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        stack.push(Robolectric.buildActivity(main.class, launcher).setup());
        settle();
        return m();
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private main m() {
        return (main) stack.getLast().get();
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper and waits for the app's threads until nothing is left to do. */
    public void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, rounds = 0; quiet < 5 && rounds < 1000; rounds++) {
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
            boolean changed = followActivities();
            quiet = looper.isIdle() && !changed && !working() ? quiet + 1 : 0;
        }
    }

    private boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!t.isDaemon() && !threads.contains(t) && t.getState() != Thread.State.WAITING)
                return true;
        return false;
    }

    /** Creates the app's own activities that were started, and closes the finished ones. */
    private boolean followActivities() {
        boolean changed = false;
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            if (i.getComponent() != null && i.getComponent().getClassName().equals(framgent_chitietuser.class.getName())) {
                stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(framgent_chitietuser.class, i).setup());
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                external.add(i);
            }
        }
        while (stack.size() > 0 && top().isFinishing()) {
            changed = true;
            stack.pop().pause().stop().destroy();
            if (stack.size() > 0)
                stack.peek().restart().resume();
        }
        return changed;
    }

    /** All shown views of the top activity, in drawing order. */
    public List<View> views() {
        List<View> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown())
            return;
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The texts that the top activity shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views())
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Clicks the first shown view whose text contains the given text. */
    public void click(String text) throws Exception {
        for (View v : views()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                View target = v;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View)
                    target = (View) target.getParent();
                target.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No view shows " + text + " in " + texts());
    }

    /** The shown result cards ("card") or their share ("share") or delete ("delete") labels, in order. */
    public List<View> tagged(String what) {
        List<View> out = new ArrayList<>();
        for (View v : views())
            if (v.getTag() instanceof Map.MyMap && v.hasOnClickListeners() && what.equals(kind(v)))
                out.add(v);
        return out;
    }

    private static String kind(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString().equals("\uF064") ? "share" : "delete" : "card";
    }

    /** Clicks the n-th shown card ("card"), share label ("share") or delete label ("delete"). */
    public void tap(String what, int n) throws Exception {
        tagged(what).get(n).performClick();
        settle();
    }

    /** Types into the search box of HOME and presses Enter. */
    public void search(String text) throws Exception {
        if (!m()._pnl_homepage.getObject().isShown())
            click("HOME");
        EditText box = null;
        for (View v : views())
            if (v instanceof EditText)
                box = (EditText) v;
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_NULL);
        settle();
    }

    public void back() throws Exception {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** The dialog on screen, or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Presses the dialog button with the given text, or picks the list item with it. */
    public void answer(String text) throws Exception {
        AlertDialog d = (AlertDialog) dialog();
        for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            if (d.getButton(b) != null && d.getButton(b).getText().toString().equals(text)) {
                d.getButton(b).performClick();
                settle();
                return;
            }
        }
        CharSequence[] items = d.getListView() == null ? null : shadowOf(d).getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i].toString().equals(text)) {
                shadowOf(d).clickOnItem(i);
                settle();
                return;
            }
        }
        throw new AssertionError("The dialog has no " + text);
    }

    /** Answers the last permission request of the top activity. */
    public void permission(boolean grant) throws Exception {
        String permission = shadowOf(top()).getLastRequestedPermission().requestedPermissions[0];
        if (grant)
            shadowOf(app).grantPermissions(permission);
        top().onRequestPermissionsResult(1, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        settle();
    }

    /** Clicks the view that the top activity holds in its field _name. */
    public void press(String name) throws Exception {
        Object wrapper = top().getClass().getField("_" + name).get(top());
        ((View) ((anywheresoftware.b4a.AbsObjectWrapper<?>) wrapper).getObject()).performClick();
        settle();
    }

    /** A description of what the app shows now: screen texts, dialog, latest toast. */
    public String describe() {
        if (stack.isEmpty())
            return "no activity shown: the app was closed\n";
        StringBuilder sb = new StringBuilder("screen (" + top().getClass().getSimpleName() + "):\n");
        for (String t : texts())
            sb.append("  | ").append(t.replace("\n", " / ")).append('\n');
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            AlertDialog a = (AlertDialog) d;
            sb.append("dialog: ").append(shadowOf(a).getTitle()).append(" - ")
                    .append(shadowOf(a).getMessage()).append('\n');
            for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE})
                if (a.getButton(b) != null && a.getButton(b).getVisibility() == View.VISIBLE)
                    sb.append("  [").append(a.getButton(b).getText()).append("]\n");
            CharSequence[] items = a.getListView() == null ? null : shadowOf(a).getItems();
            for (int i = 0; items != null && i < items.length; i++)
                sb.append("  - ").append(items[i]).append('\n');
        } else if (d != null) {
            sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsSeen)
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsSeen = ShadowToast.shownToastCount();
        for (Intent i : external.subList(intentsSeen, external.size()))
            sb.append("started: ").append(i).append(i.getExtras() == null ? "" : " " + i.getExtras()).append('\n');
        intentsSeen = external.size();
        return sb.toString();
    }

    /** Saves a picture of the top activity's window. */
    public void savePng(String path) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Closes every activity and starts the app again. */
    public main restart() throws Exception {
        while (stack.size() > 0)
            stack.pop().pause().stop().destroy();
        return launch();
    }

    /** Installs an app with a launcher activity, as the store would. */
    public void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        android.content.ComponentName launcher = new android.content.ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}

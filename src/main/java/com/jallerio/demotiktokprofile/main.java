/*
 * Runs the app's main screen: a four-page tab pager (home search, saved, history, settings) with a
 * matching bottom navigation bar, a banner ad, an interstitial ad, and a user search that loads a
 * TikTok search page in a WebView and turns its embedded JSON into a list of user maps. Android
 * lifecycle callbacks are passed to processBA as named events and hooks. Layout work waits until
 * WaitForLayout sees a measured root view, after which afterFirstLayout creates activityBA and the
 * globals and raises activity_create. Each multi-step task is a ResumableSub state machine whose
 * resume() is re-entered after a Sleep, a Wait For or a dialog answer. The static handlers work
 * through the shared mostCurrent instance and through starter's key-value store and its history
 * and saved lists, so they expect an instance that has finished afterFirstLayout.
 */
package com.jallerio.demotiktokprofile;

import renritec.bottom.navigation.lib.renritec_bottomnavigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set, so null means
     * no instance of this activity is in the foreground. The static handlers below dereference it
     * without checks, so they rely on being called while an instance is current.
     */
    public static main mostCurrent;
    /**
     * Reset to false by every onCreate and set by WaitForLayout once the root layout has a width.
     * WaitForLayout returns at once while it is true, so afterFirstLayout() runs at most once per
     * created instance.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first activity_create of the process has been raised. It is passed to
     * that event as the first-time flag, and in shell mode it decides whether the SHELL event is
     * raised.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
    // key material used by xorDecode, built on first use
    private static byte[][] keyParts;
    /**
     * Root content view set in onCreate; WaitForLayout reads its measured width and height and
     * pins them into its layout params.
     */
    BALayout layout;
    /**
     * Created by the first onCreate of the process and then reused by every later instance, which
     * is why a later onCreate only has to finish the stale instance kept in previousOne.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items handed to addMenuItem in the order they arrive. onCreateOptionsMenu turns each into a
     * platform menu item; while it is still null no menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * These six strings are set by _process_globals. The remote config load later overwrites
     * publisherId, bannerAdUnitId and interstitialAdUnitId, and Activity_Create reads the two ad
     * unit ids only after that load has completed.
     */
    public static String downloadFolder = "";
    public static String privacyPolicyUrl = "";
    public static String authorEmail = "";
    public static String publisherId = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    /**
     * Cached answer of processBA.subExists for the key handlers: null means not looked up yet, so
     * each lookup happens on the first key event only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * WebView driven by ResumableSub_TimKiemBangWV; _webextrasobj wraps it there to add the
     * JavaScript interface and the page client.
     */
    public WebViewWrapper _wvloginaccount = null;
    public WebViewExtras _webextrasobj = null;
    /**
     * Exposed to page scripts under the name "B4A"; the script injected in
     * ResumableSub_TimKiemBangWV calls its CallSub to hand the page HTML to Process_LoginApp.
     */
    public DefaultJavascriptInterface _jsinterface = null;
    /**
     * Icon font loaded from assets in _globals; every glyph icon drawn in this class (bottom bar,
     * dialog icons) uses it.
     */
    public TypefaceWrapper _icontypeface = null;
    public renritec_bottomnavigation _bottomnavigation = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public AdViewWrapper _bannerad = null;
    public TabStripViewPager _tablayout = null;
    public Amir_RecyclerView _recyclerhome = null;
    public Amir_RecyclerView _recycler_saved = null;
    public Amir_RecyclerView _recycler_history = null;
    /**
     * Data backing the three recyclers. The getitemcount and onbindviewholder callbacks index into
     * these lists, so each list is replaced before its recycler is rebuilt.
     */
    public List _homeitems = null;
    public List _contentitems_saved = null;
    public List _contentitems_history = null;
    public PanelWrapper _pnl_homepage = null;
    public metroui_textview _metroui_textview1 = null;
    public PanelWrapper _pnl_itemssaved = null;
    public PanelWrapper _pnl_settings = null;
    public PanelWrapper _pnl_itemshistory = null;
    /**
     * Holds the progress HUD returned by showLoading so _hideloading can dismiss it later.
     */
    public JavaObject _loadingdialog = null;
    /**
     * Initialized in Activity_Create with the text "Press back again to exit..." and given every
     * back press by _activity_keypress.
     */
    public quitapphoilai _quitapp = null;
    public ButtonWrapper _cmd_removeallhistory = null;
    public ImageViewWrapper _img_openapptiktok = null;
    public LabelWrapper _lbl_titleappname = null;
    public ImageViewWrapper _img_logoapp = null;
    public dateutils _dateutils = null;
    public starter _starter = null;
    public utils _utils = null;
    public act_sendprofileurl _act_sendprofileurl = null;
    public framgent_chitietuser _framgent_chitietuser = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Posted by onResume when activityBA already exists, so activity_resume is raised on a later
     * pass of the main-thread handler. It holds its activity weakly and does nothing when
     * mostCurrent is null or is another instance by the time it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            main mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // The identity is checked again right before the event, so a change of mostCurrent
            // during the steps above also suppresses activity_resume.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as current first, so WaitForLayout and the static handlers reach this
        // instance.
        mostCurrent = this;
        // The first instance of the process builds processBA, loads the handler subs of this class
        // and stores the display density for BALayout; for example a density of 3.0 makes 1 dip
        // equal 3 pixels.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.jallerio.demotiktokprofile", "com.jallerio.demotiktokprofile.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Counted as paused until afterFirstLayout raises activity_resume, and the shared
        // activityBA reference is cleared until the new one is built.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Layout-dependent setup is deferred: when startFromActivity returns true the first poll
        // is posted after 5 ms, and WaitForLayout re-posts itself every 5 ms until the root layout
        // has a width.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout; in
        // that case this one skips all setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.jallerio.demotiktokprofile", "com.jallerio.demotiktokprofile.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View id numbering restarts at 0 for each new instance before any layout is loaded.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised for the first instance of the process, CREATE for every
        // instance, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.jallerio.demotiktokprofile.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before _globals, and both come before activity_create, which uses
        // fields that _globals creates, such as _quitapp, _tablayout and _bottomnavigation.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so recreated instances receive false.
        isFirst = false;
        // The activity_create handler may change mostCurrent; then activity_resume is not raised
        // for this instance.
        if (this != mostCurrent)
            return;
        // onResume already ran before the layout was measured and skipped ResumeMessage because
        // activityBA was still null, so activity_resume is raised here directly.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later so the options menu is
        // rebuilt after activity_create has run; failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem menuItem) {
        // Created on first use. Items are not checked for duplicates, so adding the same item
        // twice gives two menu entries.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled, through reflection, only when an
            // activity_actionbarhomeclick handler exists; onOptionsItemSelected then raises that
            // event for android.R.id.home. Any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Items flagged addToBar are shown in the action bar when there is room; the
                    // call is made by reflection and only on API 11 and later.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A click raises the item's event name lower-cased with "_click" appended; for example
            // an event name "Mnu_Share" raises "mnu_share_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returns true whatever the hook does, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // activity_windowfocuschanged is raised only when such a handler exists, carrying the new
        // focus state.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<event>_click" from the UI thread with the item's title as sender and always reports
     * the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class itself; it is passed as the event target module when the bottom navigation
     * and each httpjob are initialized.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // With an activity_keypress handler, back on API 18 and later is handled on a later pass
        // of the main-thread handler and reported consumed at once; the posted run may still
        // finish the activity. Other keys are handled now and reach the platform only when
        // runDirectly returns false.
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * kc carries the key code for the posted back-key form; runDirectly is the synchronous form
     * used for other keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts like true and consumes the key. A false result finishes the
            // activity for back, while any other key with false is left to the platform.
            // _activity_keypress returns true for back, so back goes to _quitapp instead of
            // finishing.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as runDirectly: a null or true answer from activity_keyup consumes the
            // key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored with setIntent so later getIntent calls see this newest intent instead of the one
        // that started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is raised when creation never finished (_activity still null) or when another
        // instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Any open message box is dismissed before the pause is reported.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is the UserClosed value
        // logged above.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause marks processBA paused and clears mostCurrent; with dontPause the
        // static handlers keep their instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later onCreate does not try to finish an instance that is already gone.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Made current again before the hook runs; activity_resume itself is raised later by
        // ResumeMessage or, during creation, by afterFirstLayout.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook then gets only the request and result
        // codes, without the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises "globals", which _globals below is named to receive; it allocates the view and
        // helper wrappers on mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per entry, pairing the permission with whether its
        // grant result equals PERMISSION_GRANTED; an empty array raises nothing.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when at least one of the three activity classes has a non-null mostCurrent; for this
     * class that means an instance between onResume and onPause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (act_sendprofileurl.mostCurrent != null);
        vis = vis | (framgent_chitietuser.mostCurrent != null);
        return vis;
    }

    public static String _activity_click() throws Exception {
        return "";
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // Started with no parent; its first steps run synchronously until the first Sleep, after
        // which activity creation returns.
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * Builds the main screen in order: main layout and four tab pages under a progress dialog, one
     * yield, bottom navigation, restored search text, settings list, remote config wait, then ads.
     * Each case sets the next state before acting and breaks back into the loop; a return after
     * Sleep or Wait For suspends until resume() is called again with result filled.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }
        main parent;
        boolean _firsttime;
        String _kk = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // The back-press helper is set up before anything else so
                        // _activity_keypress can use it as soon as keys arrive.
                        mostCurrent._quitapp._initialize(processBA, "Press back again to exit...");
                        mostCurrent._activity.LoadLayout("xml_maintabform", mostCurrent.activityBA);
                        mostCurrent._lbl_titleappname.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
                        mostCurrent._img_logoapp.setBitmap(B4AApplication.getIcon().getObject());
                        // A non-cancelable progress dialog that stays up until case 6 hides it,
                        // after the remote config wait.
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading...."), false);
                        // The order of these pages fixes the page indices used elsewhere: 0 HOME,
                        // 1 Saved, 2 History, 3 Settings. _tablayout_pageselected refreshes 1 and
                        // 2, and _tienhanhcacbuoctieptheo scrolls to 1.
                        mostCurrent._tablayout.LoadLayout("xml_trangchu", BA.ObjectToCharSequence("HOME"));
                        mostCurrent._tablayout.LoadLayout("xml_dataive", BA.ObjectToCharSequence("Saved"));
                        mostCurrent._tablayout.LoadLayout("xml_lichsu", BA.ObjectToCharSequence("History"));
                        mostCurrent._tablayout.LoadLayout("xml_caidat", BA.ObjectToCharSequence("Settings"));
                        // Suspends for one pass of the message queue; resume continues at case 5.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 5;
                        return;

                    case 5:
                        state = 1;
                        Common.DoEvents();
                        // The bar spans the full width, is 55 dip tall and sits at the bottom: top
                        // = 100%y − 55 dip, so on a 2000 px tall screen at density 3 it starts at
                        // 2000 − 165 = 1835 px. The event prefix "AlimoBottomNavigation" matches
                        // _alimobottomnavigation_itemclicked and
                        // _alimobottomnavigation_pagechanged.
                        mostCurrent._bottomnavigation._initialize(mostCurrent.activityBA, main.getObject(), "AlimoBottomNavigation",
                                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                                0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(55),
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(55));
                        // Four gray 24-size icons, one per tab page. Their code points differ from
                        // the ones _setupbottomicons uses, so the first page change replaces all
                        // four.
                        mostCurrent._bottomnavigation._additem(_createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61495)), 24.0F, Colors.Gray));
                        mostCurrent._bottomnavigation._additem(_createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61699)), 24.0F, Colors.Gray));
                        mostCurrent._bottomnavigation._additem(_createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(62115)), 24.0F, Colors.Gray));
                        mostCurrent._bottomnavigation._additem(_createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61573)), 24.0F, Colors.Gray));
                        // Simple mode with item 0 selected at start.
                        mostCurrent._bottomnavigation._setbottomnavigationmode(mostCurrent._bottomnavigation._simplemode, 0);
                        mostCurrent._bottomnavigation._setcontentbottomnavigationcolor(Colors.RGB(27, 27, 27));
                        mostCurrent._metroui_textview1._setfont(B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.LoadFromAssets("mainfont.ttf"), 14.0F));
                        break;

                    case 1:
                        state = 4;
                        // The last search text, written under "recentsearch" by
                        // ResumableSub_SearchUserName, is put back into the search field when the
                        // store has it.
                        if (starter._kvs._containskey("recentsearch")) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        mostCurrent._metroui_textview1._settext(BA.ObjectToString(starter._kvs._get("recentsearch")));
                        break;

                    case 4:
                        state = -1;
                        // The settings list is built before the wait, using the settings page
                        // height already loaded in case 0.
                        _setupsettingslist();
                        // Suspends until the config loader finishes; its return value arrives in
                        // result[0] in case 6.
                        Common.WaitFor("complete", processBA, this, _remoteconfigload());
                        state = 6;
                        return;

                    case 6:
                        state = -1;
                        _kk = BA.ObjectToString(result[0]);
                        // The ad unit ids are read only now, after the config load may have
                        // replaced them. The banner is placed 55 dip from the top, full width and
                        // 50 dip tall, with event prefix "BannerAd".
                        mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAd",
                                utils._getadunitid(mostCurrent.activityBA, bannerAdUnitId), AdViewWrapper.SIZE_BANNER);
                        mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0), Common.DipToCurrent(55),
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
                        mostCurrent._bannerad.LoadAd();
                        // Interstitial events use the prefix "idamain", so _idamain_adclosed
                        // reloads it after each close.
                        mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "idamain",
                                utils._getadunitid(mostCurrent.activityBA, interstitialAdUnitId));
                        mostCurrent._interstitialad.LoadAd();
                        // Closes the dialog from case 0 whatever the config load returned.
                        Common.ProgressDialogHide();
                        break;
                }
            }
        }
    }

    /**
     * No body: the HTML that the injected script passes here is taken by the Wait For on
     * process_loginapp in ResumableSub_TimKiemBangWV.
     */
    public static void _process_loginapp(String _html) throws Exception {
    }

    /**
     * No body; the name matches the "complete" event that ResumableSub Wait For calls in this
     * class wait on.
     */
    public static void _complete(String _html) throws Exception {
    }

    /**
     * No body; the page-finished event is taken by the Wait For in ResumableSub_TimKiemBangWV,
     * which reads the URL from result[0].
     */
    public static void _wvlogininsta_pagefinished(String _url) throws Exception {
    }

    public static Common.ResumableSubWrapper _timkiembangwv(String _diachi) throws Exception {
        // Runs the first synchronous steps and returns a wrapper at once; callers Wait For
        // "complete" on it to receive the resulting List.
        ResumableSub_TimKiemBangWV rsub = new ResumableSub_TimKiemBangWV(null, _diachi);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Loads a page in the login WebView and turns its embedded JSON into a List of user_info maps.
     * The page must finish loading, then the injected script must send back its HTML, before
     * parsing starts; each step waits for its event in order.
     */
    public static class ResumableSub_TimKiemBangWV extends BA.ResumableSub {
        public ResumableSub_TimKiemBangWV(main parent, String _diachi) {
            this.parent = parent;
            this._diachi = _diachi;
        }
        main parent;
        String _diachi;
        BA.IterableList group32;
        int groupLen32;
        int index32;
        DefaultWebViewClient _webviewclient = null;
        String _url = "";
        String _javascript = "";
        String _html = "";
        String _nguondung = "";
        JSONParser _parser = null;
        Map _root = null;
        Map _query = null;
        List _user_list = null;
        List _listketquave = null;
        Map _map1user = null;
        Map _tmpmap = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        state = 1;
                        // The JavaScript interface is registered before any page loads so the
                        // script injected in case 7 can call B4A.CallSub. The page client uses the
                        // event prefix "WvLogininsta", which produces the
                        // wvlogininsta_pagefinished event waited on in case 6.
                        mostCurrent._webextrasobj.Initialize(mostCurrent._wvloginaccount.getObject());
                        mostCurrent._jsinterface.Initialize(mostCurrent.activityBA);
                        mostCurrent._webextrasobj.AddJavascriptInterface(mostCurrent._jsinterface, "B4A");
                        _webviewclient = new DefaultWebViewClient();
                        _webviewclient.Initialize(mostCurrent.activityBA, "WvLogininsta");
                        mostCurrent._webextrasobj.SetWebViewClient(_webviewclient.getObject());
                        // Two one-pass sleeps (here and in case 5) run before the WebView settings
                        // are applied in case 6.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 5;
                        return;

                    case 5:
                        state = 1;
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        state = 6;
                        return;

                    case 6:
                        state = 1;
                        mostCurrent._webextrasobj.setColor(Colors.White);
                        mostCurrent._webextrasobj.GetSettings().SetDOMStorageEnabled(true);
                        mostCurrent._webextrasobj.GetSettings().SetJavaScriptCanOpenWindowsAutomatically(true);
                        mostCurrent._webextrasobj.GetSettings().SetDatabaseEnabled(true);
                        mostCurrent._webextrasobj.GetSettings().SetAppCacheEnabled(true);
                        mostCurrent._webextrasobj.GetSettings().SetPluginState("");
                        // Every request from this WebView carries this fixed mobile user-agent
                        // string.
                        mostCurrent._webextrasobj.GetSettings().SetUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599)");
                        mostCurrent._webextrasobj.GetSettings().SetSaveFormData(true);
                        mostCurrent._webextrasobj.LoadUrl(_diachi);
                        // Suspends until the page has finished; result[0] then holds the finished
                        // URL.
                        Common.WaitFor("wvlogininsta_pagefinished", processBA, this, null);
                        state = 7;
                        return;

                    case 7:
                        state = 1;
                        _url = (String) result[0];
                        // The script sends the whole document's innerHTML to Process_LoginApp,
                        // whose event the next Wait For takes.
                        _javascript = "B4A.CallSub('Process_LoginApp', true, document.documentElement.innerHTML)";
                        mostCurrent._webextrasobj.ExecuteJavascript(_javascript);
                        Common.WaitFor("process_loginapp", processBA, this, null);
                        state = 8;
                        return;

                    case 8:
                        state = 1;
                        _html = (String) result[0];
                        Common.ProgressDialogHide();
                        // Without the start marker an uninitialized List is returned;
                        // ResumableSub_SearchUserName checks IsInitialized and treats that as no
                        // result.
                        if (!_html.contains("{\"props\":{\"initialProps")) {
                            Common.ReturnFromResumableSub(this, new List());
                            return;
                        }
                        // The marker is put in front of the text taken between it and the next
                        // script boundary, and the result is parsed as one JSON object. For
                        // example
                        // {"props":{...},"query":{"user_list":[{"user_info":{"uid":"1"}}]}} yields
                        // a list with the single map {"uid":"1"}.
                        _nguondung = "{\"props\":{\"initialProps" + utils._substringbetween(mostCurrent.activityBA, _html,
                                "{\"props\":{\"initialProps", "</script><script crossorigin", true);
                        _parser = new JSONParser();
                        _parser.Initialize(_nguondung);
                        _root = _parser.NextObject();
                        _query = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _root.Get("query"));
                        _user_list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _query.Get("user_list"));
                        _listketquave = new List();
                        _listketquave.Initialize();
                        break;

                    case 1:
                        state = 4;
                        // Loop over user_list: case 9 checks the index, case 3 adds the entry's
                        // user_info map, case 10 advances. An empty user_list returns an
                        // initialized, empty list.
                        group32 = _user_list;
                        index32 = 0;
                        groupLen32 = group32.getSize();
                        state = 9;
                        break;

                    case 9:
                        state = 4;
                        if (index32 < groupLen32) {
                            state = 3;
                            _map1user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group32.Get(index32));
                        }
                        break;

                    case 10:
                        state = 9;
                        index32++;
                        break;

                    case 3:
                        state = 10;
                        _tmpmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _map1user.Get("user_info"));
                        _listketquave.Add(_tmpmap.getObject());
                        break;

                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _listketquave);
                        return;
                }
            }
        }
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back is always consumed and handed to the quit helper; every other key returns false and
        // goes to the platform.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._quitapp._handlebackpress();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _alimobottomnavigation_itemclicked(int _index) throws Exception {
        // Tapping the item of the page already shown does not scroll the pager.
        if (_index != mostCurrent._bottomnavigation._curentitem()) {
            mostCurrent._tablayout.ScrollTo(_index, true);
        }
        return "";
    }

    public static String _alimobottomnavigation_pagechanged(int _index) throws Exception {
        // All icons are first reset to gray, then the selected one is redrawn white when the bar's
        // circle view is enabled and red otherwise. An index above 3 only gets the reset.
        _setupbottomicons();
        int _iconcolor;
        if (mostCurrent._bottomnavigation._circleviewenabled()) {
            _iconcolor = Colors.White;
        } else {
            _iconcolor = Colors.Red;
        }
        switch (_index) {
            case 0:
                mostCurrent._bottomnavigation._changeiconatindex(_index, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61454)), 24.0F, _iconcolor));
                break;
            case 1:
                mostCurrent._bottomnavigation._changeiconatindex(_index, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61539)), 24.0F, _iconcolor));
                break;
            case 2:
                mostCurrent._bottomnavigation._changeiconatindex(_index, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61463)), 24.0F, _iconcolor));
                break;
            case 3:
                mostCurrent._bottomnavigation._changeiconatindex(_index, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61459)), 24.0F, _iconcolor));
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Linear scan comparing "uid" values with equals, so an Integer 5 and a String "5" do not
     * match. An empty list returns false; for a list [{uid:1},{uid:2}] and a map with uid 2 the
     * second pass returns true.
     */
    public static boolean _containsuseruid(Map _map1user, List _listketquave) throws Exception {
        int groupLen5 = _listketquave.getSize();
        for (int index5 = 0; index5 < groupLen5; index5++) {
            Map _map2user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _listketquave.Get(index5));
            if (_map1user.Get("uid").equals(_map2user.Get("uid"))) {
                return true;
            }
        }
        return false;
    }

    public static void _cmd_removeallhistory_click() throws Exception {
        // Fire-and-forget start; the confirmation and the clearing happen in
        // ResumableSub_cmd_removeallhistory_Click.
        ResumableSub_cmd_removeallhistory_Click rsub = new ResumableSub_cmd_removeallhistory_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Asks for confirmation, then clears the history list in place, stores it under "listlichsu"
     * and rebuilds the history view.
     */
    public static class ResumableSub_cmd_removeallhistory_Click extends BA.ResumableSub {
        public ResumableSub_cmd_removeallhistory_Click(main parent) {
            this.parent = parent;
        }
        main parent;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to remove all history?"), BA.ObjectToCharSequence("Remove all"),
                                "Yes", "Cancel", "", _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(62189)), 24.0F, Colors.Red),
                                processBA, false);
                        // Suspends until the dialog answer arrives; result[0] holds the
                        // DialogResponse value.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 5;
                        return;

                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;

                    case 1:
                        state = 4;
                        // Only POSITIVE clears; any other answer goes straight to the end state.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        // The list is cleared in place and then stored, so the key-value store
                        // copy matches the now-empty list before the view is rebuilt.
                        starter._listlichsu.Clear();
                        starter._kvs._put("listlichsu", starter._listlichsu.getObject());
                        _showcontentitemshistory();
                        break;

                    case 4:
                        state = -1;
                        break;
                }
            }
        }
    }

    /**
     * No body; dialog answers are taken by the Wait For on msgbox_result in the resumable subs of
     * this class.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    public static String _sendfeedbackemail(String _subject, String _body) throws Exception {
        // Any exception is recorded with setLastException and reported by a short toast; an empty
        // string is returned either way.
        try {
            Phone.Email _email = new Phone.Email();
            _email.To.Add(authorEmail);
            _email.Subject = _subject;
            _email.Body = _body;
            Common.StartActivity(processBA, _email.GetIntent());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error when send feedback!"), false);
        }
        return "";
    }

    /**
     * Builds the six settings rows from parallel arrays indexed by position. Adding a row means
     * extending all four arrays, because the loop runs to _tieude.length − 1 and a shorter array
     * throws. Positions 0 to 4 match the _nut values handled in ResumableSub_MenuSeting_Click;
     * position 5 has no branch there.
     */
    public static List _buildsettingsitems() throws Exception {
        List _result = new List();
        _result.Initialize();
        String[] _tieude = new String[]{"Share app", "Rate app", "Send feedback", "Privacy Policy", "More apps", "About app"};
        String[] _motaphu = new String[6];
        _motaphu[0] = "If you like our app and want to share it to your friends to use it!";
        _motaphu[1] = "Rate app on Google Play";
        _motaphu[2] = "Need something or need improve, please email for us!";
        _motaphu[3] = "View privacy policy";
        _motaphu[4] = "More our apps on Google Play";
        _motaphu[5] = B4AApplication.getLabelName();
        char[] _icon = new char[]{Common.Chr(57570), Common.Chr(59612), Common.Chr(57699), Common.Chr(57687), Common.Chr(57819), Common.Chr(59535)};
        int[] _mau = new int[]{Colors.RGB(76, 175, 80), Colors.RGB(255, 193, 7), Colors.RGB(3, 169, 244),
                Colors.RGB(186, 104, 200), Colors.RGB(255, 112, 67), Colors.RGB(144, 164, 174)};
        int limit6 = _tieude.length - 1;
        for (int _i = 0; _i <= limit6; _i++) {
            tuychinhadaptersettings._settingsitem _item = new tuychinhadaptersettings._settingsitem();
            _item.Initialize();
            _item.Title = _tieude[_i];
            _item.Subtitle = _motaphu[_i];
            _item.Icon = _icon[_i];
            _item.IconColor = _mau[_i];
            _result.Add(_item);
        }
        return _result;
    }

    public static CanvasWrapper.BitmapWrapper _createicon(TypefaceWrapper _typeface, String _text, float _textsize, int _color) throws Exception {
        // Draws one glyph centered into a 32×32 dip panel and returns the bitmap; it is used as
        // the dialog icon for Msgbox2Async calls. _createicondrawable does the same drawing but
        // returns a drawable for the navigation bar.
        PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.getObject()));
        B4XViewWrapper.B4XFont _xfont = B4XViewWrapper.XUI.CreateFont(_typeface.getObject(), _textsize);
        B4XCanvas.B4XRect _r = _cvs.MeasureText(_text, _xfont);
        // Vertical centering: top = centerY − height/2 − rect.top. At density 2 the panel is 64
        // px, so centerY is 32; a glyph measured 20 px tall with rect.top −18 gives 32 − 10 + 18 =
        // 40 px as the baseline.
        int _top = (int) (_cvs.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop());
        _cvs.DrawText(processBA, _text, _cvs.getTargetRect().getCenterX(), _top, _xfont, _color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _bmp = _cvs.CreateBitmap();
        BitmapDrawable _bd = new BitmapDrawable();
        _bd.Initialize(_bmp.getObject());
        // The canvas is released only after the bitmap has been taken from it.
        _cvs.Release();
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _bd.getBitmap());
    }

    public static BitmapDrawable _createicondrawable(TypefaceWrapper _typeface, String _text, float _textsize, int _color) throws Exception {
        // Same drawing as _createicon, returning the BitmapDrawable itself for the bottom
        // navigation's items.
        PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.getObject()));
        B4XViewWrapper.B4XFont _xfont = B4XViewWrapper.XUI.CreateFont(_typeface.getObject(), _textsize);
        B4XCanvas.B4XRect _r = _cvs.MeasureText(_text, _xfont);
        int _top = (int) (_cvs.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop());
        _cvs.DrawText(processBA, _text, _cvs.getTargetRect().getCenterX(), _top, _xfont, _color,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _bmp = _cvs.CreateBitmap();
        BitmapDrawable _bd = new BitmapDrawable();
        _bd.Initialize(_bmp.getObject());
        _cvs.Release();
        return _bd;
    }

    public static JavaObject _newjavaobject() throws Exception {
        // Bound to the context; passed as the Context argument when showLoading and showToast are
        // called through RunMethod.
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        return _jo;
    }

    // Returns line number `line` of the text with the "key:" prefix removed.
    public static String _getlinevalue(String _str, int _line, String _key) throws Exception {
        return Regex.Split("\n", _str)[_line].replace(_key + ":", "");
    }

    public static String _globals() throws Exception {
        // Raised through initializeGlobals before activity_create, so every field set here is
        // non-null when Activity_Create runs. Each new instance gets new wrappers; nothing carries
        // over from an earlier instance.
        mostCurrent._wvloginaccount = new WebViewWrapper();
        mostCurrent._webextrasobj = new WebViewExtras();
        mostCurrent._jsinterface = new DefaultJavascriptInterface();
        mostCurrent._icontypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets("fontasomeswupdate.ttf"));
        mostCurrent._bottomnavigation = new renritec_bottomnavigation();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._tablayout = new TabStripViewPager();
        mostCurrent._recyclerhome = new Amir_RecyclerView();
        mostCurrent._recycler_saved = new Amir_RecyclerView();
        mostCurrent._recycler_history = new Amir_RecyclerView();
        mostCurrent._homeitems = new List();
        mostCurrent._contentitems_saved = new List();
        mostCurrent._contentitems_history = new List();
        mostCurrent._pnl_homepage = new PanelWrapper();
        mostCurrent._metroui_textview1 = new metroui_textview();
        mostCurrent._pnl_itemssaved = new PanelWrapper();
        mostCurrent._pnl_settings = new PanelWrapper();
        mostCurrent._pnl_itemshistory = new PanelWrapper();
        mostCurrent._loadingdialog = new JavaObject();
        mostCurrent._quitapp = new quitapphoilai();
        mostCurrent._cmd_removeallhistory = new ButtonWrapper();
        mostCurrent._img_openapptiktok = new ImageViewWrapper();
        mostCurrent._lbl_titleappname = new LabelWrapper();
        mostCurrent._img_logoapp = new ImageViewWrapper();
        return "";
    }

    public static String _hideloading() throws Exception {
        try {
            // Any failure of the reflective dismiss call is recorded and swallowed, so this method
            // does not throw when there is nothing to dismiss.
            mostCurrent._loadingdialog.RunMethod("dismiss", (Object[]) Common.Null);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _idamain_adclosed() throws Exception {
        // Loads the next interstitial as soon as one is closed, so _showinterstitialad can find it
        // ready later.
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _img_openapptiktok_click() throws Exception {
        // The helper opens the installed TikTok app; this handler only creates and starts it.
        ttinstallerapp _ttpkg = new ttinstallerapp();
        _ttpkg._initialize(processBA);
        _ttpkg._openinstalledtiktok();
        return "";
    }

    public static String _setupsettingslist() throws Exception {
        // Builds the settings list as a vertical recycler in the settings page, 2 dip narrower
        // than the screen and as tall as pnl_settings is at that moment, so it must run after the
        // settings page layout is loaded.
        Amir_RecyclerView _listsettings = new Amir_RecyclerView();
        _listsettings.SetRecyclerViewStyle(mostCurrent.activityBA, "ScrollbarRecyclerView");
        _listsettings.Initializer(mostCurrent.activityBA, "").ListView().Vertical().Build();
        mostCurrent._pnl_settings.AddView(_listsettings.getObject(), 0, Common.DipToCurrent(0),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(2),
                mostCurrent._pnl_settings.getHeight());
        // Dividers use margins of 72 and 14 dip with size 0; the list is then sent behind the
        // panel's other views.
        _listsettings.DividerHorizontal().Color(-6183514).Margin2(Common.DipToCurrent(72), Common.DipToCurrent(14))
                .Size(Common.DipToCurrent(0)).Build();
        _listsettings.SendToBack();
        _listsettings.getScrollSettings().setScrollBarSize(Common.DipToCurrent(3));
        tuychinhadaptersettings _adaptersettings = new tuychinhadaptersettings();
        _adaptersettings._initialize(mostCurrent.activityBA, _buildsettingsitems());
        _adaptersettings._bindrecyclerview(_listsettings);
        return "";
    }

    public static String _itemaction_click() throws Exception {
        // The sender is the tapped card panel, and its tag holds the item map.
        PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        Map _maptmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _pnl.getTag());
        // Mode 2 items open the saved image in a viewer; every other mode passes the map to the
        // detail activity through its static _userdata, adds it to history (skipped when the uid
        // is already there) and starts that activity.
        if (_maptmp.Get("mode").equals(2)) {
            _sharefile(utils._getfilename(mostCurrent.activityBA, _maptmp), true);
        } else {
            framgent_chitietuser._userdata = _maptmp;
            _addtohistory(_maptmp);
            Common.StartActivity(processBA, framgent_chitietuser.getObject());
        }
        return "";
    }

    public static Common.ResumableSubWrapper _layurlcuoi(String _diachi) throws Exception {
        // Runs the request and returns a wrapper at once; the caller Wait Fors "complete" to get
        // the extracted name.
        ResumableSub_LayUrlCuoi rsub = new ResumableSub_LayUrlCuoi(null, _diachi);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Downloads a page with a desktop user-agent and extracts the text between the uniqueId marker
     * and the seoProps marker. On a failed download the initial empty value is returned.
     */
    public static class ResumableSub_LayUrlCuoi extends BA.ResumableSub {
        public ResumableSub_LayUrlCuoi(main parent, String _diachi) {
            this.parent = parent;
            this._diachi = _diachi;
        }
        main parent;
        String _diachi;
        httpjob _j = null;
        String _usernamelayduoc = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _j._initialize(processBA, "", main.getObject());
                        _j._download(_diachi);
                        _j._getrequest().SetHeader("user-agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/88.0.4324.190 Safari/537.36");
                        // Suspends until jobdone for this job; the job is read back from result[0]
                        // in case 5.
                        Common.WaitFor("jobdone", processBA, this, _j);
                        state = 5;
                        return;

                    case 5:
                        state = 1;
                        _j = (httpjob) result[0];
                        break;

                    case 1:
                        state = 4;
                        if (_j._success) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        // For a body containing serverCode":200,"uniqueId":"abc","seoProps": the
                        // helper is asked for the text between the two markers, "abc" here.
                        _usernamelayduoc = utils._substringbetween(mostCurrent.activityBA, _j._getstring(),
                                "serverCode\":200,\"uniqueId\":\"", "\",\"seoProps\":", true);
                        break;

                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, _usernamelayduoc);
                        return;
                }
            }
        }
    }

    public static void _jobdone(httpjob _job) throws Exception {
    }

    public static void _lbldelete_click() throws Exception {
        // Fire-and-forget start for the delete label's click; the work is in
        // ResumableSub_lbldelete_Click.
        ResumableSub_lbldelete_Click rsub = new ResumableSub_lbldelete_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Deletes the tapped item after confirmation: mode 3 removes it from history, mode 2 removes
     * it from the saved list and deletes its file. The two branches run one after the other, so an
     * item is checked for both modes.
     */
    public static class ResumableSub_lbldelete_Click extends BA.ResumableSub {
        public ResumableSub_lbldelete_Click(main parent) {
            this.parent = parent;
        }
        main parent;
        BA.IterableList group12;
        BA.IterableList group31;
        int groupLen12;
        int groupLen31;
        int index12;
        int index31;
        int limit18;
        int limit39;
        int step18;
        int step39;
        LabelWrapper _lbldelete = null;
        Map _maptmp = null;
        int _result = 0;
        List _listlichsumoi = null;
        Map _maptmpdelete = null;
        int _i = 0;
        List _listsavemoi = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) Common.Sender(mostCurrent.activityBA));
                        // The label's tag holds the map of the card it belongs to.
                        _maptmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _lbldelete.getTag());
                        break;

                    case 1:
                        state = 20;
                        // Mode 3 items take the history branch; all others jump to the mode 2
                        // check at case 20.
                        if (_maptmp.Get("mode").equals(3)) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete item from history?"),
                                BA.ObjectToCharSequence("Delete from history"), "Yes", "Cancel", "",
                                _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(62189)), 24.0F, Colors.Red),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 48;
                        return;

                    case 48:
                        state = 4;
                        _result = (Integer) result[0];
                        break;

                    case 4:
                        state = 19;
                        // Only a POSITIVE answer deletes; otherwise the history is left as it was.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 6;
                        }
                        break;

                    case 6:
                        state = 7;
                        // Survivors are collected first, then the list is cleared and refilled, so
                        // starter._listlichsu stays the same list object that is stored and
                        // displayed.
                        _listlichsumoi = new List();
                        _listlichsumoi.Initialize();
                        break;

                    case 7:
                        state = 14;
                        group12 = starter._listlichsu;
                        index12 = 0;
                        groupLen12 = group12.getSize();
                        state = 49;
                        break;

                    case 49:
                        state = 14;
                        if (index12 < groupLen12) {
                            state = 9;
                            _maptmpdelete = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group12.Get(index12));
                        }
                        break;

                    case 50:
                        state = 49;
                        index12++;
                        break;

                    case 9:
                        state = 10;
                        break;

                    case 10:
                        state = 13;
                        // Every history entry with the tapped uid is dropped, not only the first.
                        if (!_maptmp.Get("uid").equals(_maptmpdelete.Get("uid"))) {
                            state = 12;
                        }
                        break;

                    case 12:
                        state = 13;
                        _listlichsumoi.Add(_maptmpdelete.getObject());
                        break;

                    case 13:
                        state = 50;
                        break;

                    case 14:
                        state = 15;
                        starter._listlichsu.Clear();
                        break;

                    case 15:
                        state = 18;
                        step18 = 1;
                        limit18 = _listlichsumoi.getSize() - 1;
                        _i = 0;
                        state = 51;
                        break;

                    case 51:
                        state = 18;
                        // Loop test for a step of either sign; with step 1 and three survivors _i
                        // runs 0, 1, 2, and with no survivors the list stays empty.
                        if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) {
                            state = 17;
                        }
                        break;

                    case 52:
                        state = 51;
                        _i = _i + step18;
                        break;

                    case 17:
                        state = 52;
                        starter._listlichsu.Add(_listlichsumoi.Get(_i));
                        break;

                    case 18:
                        state = 19;
                        // The filtered list is stored under "listlichsu" and the history view is
                        // rebuilt.
                        starter._kvs._put("listlichsu", starter._listlichsu.getObject());
                        _showcontentitemshistory();
                        break;

                    case 19:
                        state = 20;
                        break;

                    case 20:
                        state = 47;
                        // Mode 2 items take the saved-list branch with its own confirmation.
                        if (_maptmp.Get("mode").equals(2)) {
                            state = 22;
                        }
                        break;

                    case 22:
                        state = 23;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete item from downloaded list?"),
                                BA.ObjectToCharSequence("Delete from download"), "Yes", "Cancel", "",
                                _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(62189)), 24.0F, Colors.Red),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 53;
                        return;

                    case 53:
                        state = 23;
                        _result = (Integer) result[0];
                        break;

                    case 23:
                        state = 46;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 25;
                        }
                        break;

                    case 25:
                        state = 26;
                        _listsavemoi = new List();
                        _listsavemoi.Initialize();
                        break;

                    case 26:
                        state = 41;
                        group31 = starter._listtaive;
                        index31 = 0;
                        groupLen31 = group31.getSize();
                        state = 54;
                        break;

                    case 54:
                        state = 41;
                        if (index31 < groupLen31) {
                            state = 28;
                            _maptmpdelete = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group31.Get(index31));
                        }
                        break;

                    case 55:
                        state = 54;
                        index31++;
                        break;

                    case 28:
                        state = 29;
                        break;

                    case 29:
                        state = 40;
                        // Entries with the tapped uid are left out of the new list; for each of
                        // them the saved file named from the tapped map is deleted if it is still
                        // present.
                        if (!_maptmp.Get("uid").equals(_maptmpdelete.Get("uid"))) {
                            state = 31;
                        } else {
                            state = 33;
                        }
                        break;

                    case 31:
                        state = 40;
                        _listsavemoi.Add(_maptmpdelete.getObject());
                        break;

                    case 33:
                        state = 34;
                        break;

                    case 34:
                        state = 39;
                        // The Exists check makes the delete run once even when several entries
                        // match, because after the first delete the file is gone.
                        if (File.Exists(utils._getsavefolder(mostCurrent.activityBA), utils._getfilename(mostCurrent.activityBA, _maptmp))) {
                            state = 36;
                        }
                        break;

                    case 36:
                        state = 39;
                        File.Delete(utils._getsavefolder(mostCurrent.activityBA), utils._getfilename(mostCurrent.activityBA, _maptmp));
                        break;

                    case 39:
                        state = 40;
                        break;

                    case 40:
                        state = 55;
                        break;

                    case 41:
                        state = 42;
                        // Same clear-and-refill as for history, keeping the same
                        // starter._listtaive object.
                        starter._listtaive.Clear();
                        break;

                    case 42:
                        state = 45;
                        step39 = 1;
                        limit39 = _listsavemoi.getSize() - 1;
                        _i = 0;
                        state = 56;
                        break;

                    case 56:
                        state = 45;
                        if (step39 > 0 && _i <= limit39 || step39 < 0 && _i >= limit39) {
                            state = 44;
                        }
                        break;

                    case 57:
                        state = 56;
                        _i = _i + step39;
                        break;

                    case 44:
                        state = 57;
                        starter._listtaive.Add(_listsavemoi.Get(_i));
                        break;

                    case 45:
                        state = 46;
                        // The filtered saved list is stored under "listtaive" and the saved view
                        // is rebuilt.
                        starter._kvs._put("listtaive", starter._listtaive.getObject());
                        _showcontentitemssaved();
                        break;

                    case 46:
                        state = 47;
                        break;

                    case 47:
                        state = -1;
                        break;
                }
            }
        }
    }

    public static String _lblshare_click() throws Exception {
        // The sender is the share label; only items of mode 2 are shared, and other modes do
        // nothing.
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        Map _maptmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _lbl.getTag());
        if (_maptmp.Get("mode").equals(2)) {
            _sharefile(utils._getfilename(mostCurrent.activityBA, _maptmp), false);
        }
        return "";
    }

    public static String _showinterstitialad() throws Exception {
        // Shows the ad when one is loaded; otherwise starts a load so a later call can show it.
        // Exceptions are recorded and not rethrown.
        try {
            if (mostCurrent._interstitialad.getReady()) {
                mostCurrent._interstitialad.Show();
            } else {
                mostCurrent._interstitialad.LoadAd();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _menuseting_click(int _nut) throws Exception {
        // Fire-and-forget start for a settings row tap; _nut is the row position.
        ResumableSub_MenuSeting_Click rsub = new ResumableSub_MenuSeting_Click(null, _nut);
        rsub.resume(processBA, null);
    }

    /**
     * One independent check per row position: 0 shares the app, 1 asks for a rating, 2 opens a
     * feedback email, 3 and 4 ask first and then open the privacy page or the store search. Any
     * other value passes every check and does nothing.
     */
    public static class ResumableSub_MenuSeting_Click extends BA.ResumableSub {
        public ResumableSub_MenuSeting_Click(main parent, int _nut) {
            this.parent = parent;
            this._nut = _nut;
        }
        main parent;
        int _nut;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        break;

                    case 1:
                        state = 4;
                        if (_nut == 0) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        _shareapptext();
                        break;

                    case 4:
                        state = 7;
                        if (_nut == 1) {
                            state = 6;
                        }
                        break;

                    case 6:
                        state = 7;
                        _xinratingforapp();
                        break;

                    case 7:
                        state = 10;
                        if (_nut == 2) {
                            state = 9;
                        }
                        break;

                    case 9:
                        state = 10;
                        _sendfeedbackemail("Feedback for " + B4AApplication.getLabelName(), "Feedback:");
                        break;

                    case 10:
                        state = 17;
                        if (_nut == 3) {
                            state = 12;
                        }
                        break;

                    case 12:
                        state = 13;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view privacy policy?"),
                                BA.ObjectToCharSequence("Privacy Policy"), "Yes", "Cancel", "",
                                _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61633)), 24.0F, Colors.Blue),
                                processBA, false);
                        // Suspends until the dialog answer; only POSITIVE opens privacyPolicyUrl
                        // in the browser.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 25;
                        return;

                    case 25:
                        state = 13;
                        _result = (Integer) result[0];
                        break;

                    case 13:
                        state = 16;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 15;
                        }
                        break;

                    case 15:
                        state = 16;
                        Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(privacyPolicyUrl));
                        break;

                    case 16:
                        state = 17;
                        break;

                    case 17:
                        state = 24;
                        if (_nut == 4) {
                            state = 19;
                        }
                        break;

                    case 19:
                        state = 20;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view more our apps on Google Play?"),
                                BA.ObjectToCharSequence("View more our apps"), "Yes", "Cancel", "",
                                _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(62798)), 24.0F, Colors.Green),
                                processBA, false);
                        // Suspends until the dialog answer; only POSITIVE opens the store search
                        // for publisherId.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 26;
                        return;

                    case 26:
                        state = 20;
                        _result = (Integer) result[0];
                        break;

                    case 20:
                        state = 23;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 22;
                        }
                        break;

                    case 22:
                        state = 23;
                        _openmoreapps();
                        break;

                    case 23:
                        state = 24;
                        break;

                    case 24:
                        state = -1;
                        break;
                }
            }
        }
    }

    public static String _metroui_textview1_doneclick() throws Exception {
        // The search field's done button and its enter key both start the same search with the
        // field's current text.
        _searchusername(mostCurrent._metroui_textview1._gettext());
        return "";
    }

    public static String _metroui_textview1_enterpressed() throws Exception {
        _searchusername(mostCurrent._metroui_textview1._gettext());
        return "";
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so if one throws, the remaining modules are not
        // retried on a later call.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                main._process_globals();
                starter._process_globals();
                utils._process_globals();
                act_sendprofileurl._process_globals();
                framgent_chitietuser._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                // Checked exceptions are wrapped because this method declares none.
                throw new RuntimeException(e);
            }
        }
    }

    // Decodes a string by XOR-ing it with the package name, version name, version code and a seed-derived value.
    public static String xorDecode(byte[] data, int seed) throws Exception {
        // The work runs in the instance initializer of an anonymous Runnable, so it executes when
        // the object is constructed; run() is empty and never called. data is XORed in place with
        // four key parts in turn, each repeating cyclically: byte pos uses part[pos %
        // part.length]. Parts 0 to 2 are built once and cached in keyParts, and part 3 is rebuilt
        // from the seed on every call.
        new Runnable() {
            {
                // Integer division: a seed of 20 gives 20 / 8 = 2, so mixed is 774121.
                int mixed = seed / 8 + 774119;
                if (main.keyParts == null) {
                    main.keyParts = new byte[4][];
                    main.keyParts[0] = BA.packageName.getBytes("UTF8");
                    main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main.keyParts[1].length == 0) {
                        main.keyParts[1] = "".getBytes("UTF8");
                    }
                    // Only the low 8 bits of versionCode are kept; for example 258 becomes 2.
                    main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                // mixed is split big-endian; 774121 is 0x000BCFE9, giving the bytes 0x00, 0x0B,
                // 0xCF, 0xE9.
                main.keyParts[3] = new byte[]{(byte) (mixed >>> 24), (byte) (mixed >>> 16), (byte) (mixed >>> 8), (byte) mixed};
                for (int part = 0; part < 4; part++) {
                    int pos = 0;
                    try {
                        for (; pos < data.length; pos++) {
                            // Because XOR is commutative, the order of the four passes does not
                            // change the result; a byte 0x41 XORed with 0x0B and then 0xCF ends as
                            // 0x85, the same as with the two keys swapped.
                            data[pos] ^= main.keyParts[part][pos % main.keyParts[part].length];
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // The XORed bytes are read back as UTF-8.
        return new String(data, "UTF8");
    }

    public static String _process_globals() throws Exception {
        // Runs once per process through initializeProcessGlobals; each string comes from its own
        // byte array and seed.
        downloadFolder = xorDecode(new byte[]{}, 496241);
        privacyPolicyUrl = xorDecode(new byte[]{}, 139998);
        authorEmail = xorDecode(new byte[]{}, 87453);
        publisherId = xorDecode(new byte[]{}, 357873);
        bannerAdUnitId = xorDecode(new byte[]{}, 617416);
        interstitialAdUnitId = xorDecode(new byte[]{}, 849597);
        return "";
    }

    public static int _recycler_getitemcount() throws Exception {
        // Item count for the home recycler, whose adapter uses the prefix "Recycler"; it always
        // reflects the list last set by _setuprecyclerhome.
        return mostCurrent._homeitems.getSize();
    }

    public static String _recycler_onbindviewholder(PanelWrapper _itemhome, int _index) throws Exception {
        // Binds card _index from _homeitems; the last argument 1 marks the home list, while the
        // saved and history binds below pass 2 and 3.
        int _layouttype = mostCurrent._recyclerhome.getLayoutType();
        utils._card_mobile_onbind(mostCurrent.activityBA, _itemhome,
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._homeitems.Get(_index)),
                _index, _layouttype, 1);
        return "";
    }

    public static String _recycler_oncreateviewholder(PanelWrapper _itemhome, int _viewtype) throws Exception {
        // New card views are built for the recycler's current span count, which is 2 for the grids
        // built in this class.
        utils._card_mobile_oncreate(mostCurrent.activityBA, _itemhome, mostCurrent._recyclerhome.getLayoutSpanCount());
        return "";
    }

    public static int _recyclerhistory_getitemcount() throws Exception {
        // Item count for the history recycler, whose adapter uses the prefix "RecyclerHistory".
        return mostCurrent._contentitems_history.getSize();
    }

    public static String _recyclerhistory_onbindviewholder(PanelWrapper _itemhome, int _index) throws Exception {
        // Binds from the newest-first history copy with list kind 3.
        int _layouttype = mostCurrent._recycler_history.getLayoutType();
        utils._card_mobile_onbind(mostCurrent.activityBA, _itemhome,
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._contentitems_history.Get(_index)),
                _index, _layouttype, 3);
        return "";
    }

    public static String _recyclerhistory_oncreateviewholder(PanelWrapper _itemhome, int _viewtype) throws Exception {
        utils._card_mobile_oncreate(mostCurrent.activityBA, _itemhome, mostCurrent._recycler_history.getLayoutSpanCount());
        return "";
    }

    public static int _recyclersaved_getitemcount() throws Exception {
        // Item count for the saved recycler, whose adapter uses the prefix "RecyclerSaved".
        return mostCurrent._contentitems_saved.getSize();
    }

    public static String _recyclersaved_onbindviewholder(PanelWrapper _itemhome, int _index) throws Exception {
        // Binds from the newest-first saved copy with list kind 2.
        int _layouttype = mostCurrent._recycler_saved.getLayoutType();
        utils._card_mobile_onbind(mostCurrent.activityBA, _itemhome,
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) mostCurrent._contentitems_saved.Get(_index)),
                _index, _layouttype, 2);
        return "";
    }

    public static String _recyclersaved_oncreateviewholder(PanelWrapper _itemhome, int _viewtype) throws Exception {
        utils._card_mobile_oncreate(mostCurrent.activityBA, _itemhome, mostCurrent._recycler_saved.getLayoutSpanCount());
        return "";
    }

    public static String _setupbottomicons() throws Exception {
        // Redraws every item gray with the per-tab glyph; items beyond index 3 are left as they
        // are.
        int limit2 = mostCurrent._bottomnavigation._itemcount() - 1;
        for (int _i = 0; _i <= limit2; _i++) {
            switch (_i) {
                case 0:
                    mostCurrent._bottomnavigation._changeiconatindex(_i, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61454)), 24.0F, Colors.Gray));
                    break;
                case 1:
                    mostCurrent._bottomnavigation._changeiconatindex(_i, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61539)), 24.0F, Colors.Gray));
                    break;
                case 2:
                    mostCurrent._bottomnavigation._changeiconatindex(_i, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61463)), 24.0F, Colors.Gray));
                    break;
                case 3:
                    mostCurrent._bottomnavigation._changeiconatindex(_i, _createicondrawable(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61459)), 24.0F, Colors.Gray));
                    break;
                default:
                    break;
            }
        }
        return "";
    }

    public static Common.ResumableSubWrapper _remoteconfigload() throws Exception {
        // Starts the config download and returns a wrapper at once; Activity_Create Wait Fors
        // "complete" on it.
        ResumableSub_RemoteConfigLoad rsub = new ResumableSub_RemoteConfigLoad(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_RemoteConfigLoad extends BA.ResumableSub {
        public ResumableSub_RemoteConfigLoad(main parent) {
            this.parent = parent;
        }
        main parent;
        httpjob _j = null;
        IntentWrapper _market = null;
        String _uri = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            state = 1;
                            break;

                        case 1:
                            state = 23;
                            // Opens the try region: with catchState 22 any exception below, such
                            // as a short config that makes _getlinevalue index past its last line,
                            // lands in case 22 and returns "LOIMANG".
                            catchState = 22;
                            state = 3;
                            break;

                        case 3:
                            state = 4;
                            catchState = 22;
                            _j = new httpjob();
                            _j._initialize(processBA, "", main.getObject());
                            _j._download("");
                            // The request times out after 10 000 ms; the Wait For then resumes
                            // with the failed job, which leads to case 19.
                            _j._getrequest().setTimeout(10000);
                            Common.WaitFor("jobdone", processBA, this, _j);
                            state = 24;
                            return;

                        case 24:
                            state = 4;
                            _j = (httpjob) result[0];
                            break;

                        case 4:
                            state = 20;
                            if (_j._success) {
                                state = 6;
                            } else {
                                state = 19;
                            }
                            break;

                        case 6:
                            state = 7;
                            publisherId = _getlinevalue(_j._getstring(), 0, "linkdevstore");
                            break;

                        case 7:
                            state = 10;
                            if (_getlinevalue(_j._getstring(), 1, "hasnewversion").equals("1")) {
                                state = 9;
                            }
                            break;

                        case 9:
                            state = 10;
                            Common.Msgbox(BA.ObjectToCharSequence(_getlinevalue(_j._getstring(), 3, "textnewversion")),
                                    BA.ObjectToCharSequence("Update new version"), mostCurrent.activityBA);
                            _market = new IntentWrapper();
                            _uri = _getlinevalue(_j._getstring(), 2, "linknewversion");
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(processBA, _market.getObject());
                            mostCurrent._activity.Finish();
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 10:
                            state = 17;
                            if (_getlinevalue(_j._getstring(), 4, "hasapptoads").equals("1")) {
                                state = 12;
                            }
                            break;

                        case 12:
                            state = 13;
                            break;

                        case 13:
                            state = 16;
                            int response = Common.Msgbox2(BA.ObjectToCharSequence(_getlinevalue(_j._getstring(), 5, "textadsapp")),
                                    BA.ObjectToCharSequence("New Interesred Apps"), "OK", "Cancel", "",
                                    (Bitmap) Common.Null, mostCurrent.activityBA);
                            if (response == DialogResponse.POSITIVE) {
                                state = 15;
                            }
                            break;

                        case 15:
                            state = 16;
                            _market = new IntentWrapper();
                            _uri = _getlinevalue(_j._getstring(), 6, "linkadsapp");
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(processBA, _market.getObject());
                            mostCurrent._activity.Finish();
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 16:
                            state = 17;
                            break;

                        case 17:
                            state = 20;
                            bannerAdUnitId = _getlinevalue(_j._getstring(), 9, "idbannerads");
                            interstitialAdUnitId = _getlinevalue(_j._getstring(), 10, "idinterads");
                            break;

                        case 19:
                            state = 20;
                            // A failed download returns "LOIMANG" without reading any line.
                            Common.ReturnFromResumableSub(this, "LOIMANG");
                            return;

                        case 20:
                            state = 23;
                            break;

                        case 22:
                            state = 23;
                            catchState = 0;
                            Common.ReturnFromResumableSub(this, "LOIMANG");
                            return;

                        case 23:
                            state = -1;
                            catchState = 0;
                            Common.ReturnFromResumableSub(this, "LOADXONG");
                            return;
                    }
                } catch (Exception e) {
                    // Outside a try region (catchState 0) the exception propagates; inside, the
                    // state moves to the catch case and the exception is recorded.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static Object _scancompleted_event(String _path, Object[] _uri) throws Exception {
        // Target of the MediaScannerConnection listener created in _scanmediafile; it returns
        // null.
        return Common.Null;
    }

    public static Common.ResumableSubWrapper _searchusername(String _keyword) throws Exception {
        // Runs the search's first steps and returns a wrapper at once; the two text field handlers
        // ignore it.
        ResumableSub_SearchUserName rsub = new ResumableSub_SearchUserName(null, _keyword);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Turns the input into a username, runs the WebView search, shows the results or an error
     * toast, then closes the loading dialogs. A blank keyword only shows a hint.
     */
    public static class ResumableSub_SearchUserName extends BA.ResumableSub {
        public ResumableSub_SearchUserName(main parent, String _keyword) {
            this.parent = parent;
            this._keyword = _keyword;
        }
        main parent;
        String _keyword;
        String _usernamefound = "";
        List _listuserfound = null;
        boolean _thanhconglocal = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        state = 1;
                        break;

                    case 1:
                        state = 23;
                        // trim() makes input of only spaces count as empty.
                        if (_keyword.trim().length() > 0) {
                            state = 3;
                        } else {
                            state = 22;
                        }
                        break;

                    case 3:
                        state = 4;
                        _showloadingdialog("Searching....", "Please wait");
                        // The search field's current text is stored, not the trimmed keyword, so
                        // the field is restored exactly as typed.
                        starter._kvs._put("recentsearch", mostCurrent._metroui_textview1._gettext());
                        _usernamefound = "";
                        break;

                    case 4:
                        state = 9;
                        if (_keyword.toLowerCase().contains("tiktok.com") && _keyword.toLowerCase().startsWith("http")) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;

                    case 6:
                        state = 9;
                        Common.WaitFor("complete", processBA, this, _layurlcuoi(_keyword));
                        state = 24;
                        return;

                    case 24:
                        state = 9;
                        _usernamefound = (String) result[0];
                        break;

                    case 8:
                        state = 9;
                        _usernamefound = _keyword.trim();
                        break;

                    case 9:
                        state = 10;
                        Common.WaitFor("complete", processBA, this, _timkiembangwv("https://www.tiktok.com/search?q="
                                + URLEncoder.encode(_usernamefound.replace("https://www.tiktok.com/@", ""), "UTF-8") + "&lang=en"));
                        state = 25;
                        return;

                    case 25:
                        state = 10;
                        _listuserfound = (List) result[0];
                        break;

                    case 10:
                        state = 17;
                        // An uninitialized list (marker not found) and an empty list both leave
                        // _thanhconglocal false, which leads to the error toast.
                        if (_listuserfound.IsInitialized()) {
                            state = 12;
                        }
                        break;

                    case 12:
                        state = 13;
                        break;

                    case 13:
                        state = 16;
                        if (_listuserfound.getSize() > 0) {
                            state = 15;
                        }
                        break;

                    case 15:
                        state = 16;
                        _thanhconglocal = true;
                        _showsearchresults(_listuserfound);
                        break;

                    case 16:
                        state = 17;
                        break;

                    case 17:
                        state = 20;
                        if (!_thanhconglocal) {
                            state = 19;
                        }
                        break;

                    case 19:
                        state = 20;
                        Common.LogImpl("", "", 0);
                        _showtoastmessage("error", "Not found any user, please check your username is correct or re-try if network is error??", 1);
                        break;

                    case 20:
                        state = 23;
                        // Both dialogs are closed: ProgressDialogHide for the standard one and
                        // _hideloading for the HUD shown in case 3.
                        Common.ProgressDialogHide();
                        _hideloading();
                        break;

                    case 22:
                        state = 23;
                        _showtoastmessage("info", "Please enter username to search!!", 1);
                        break;

                    case 23:
                        state = -1;
                        break;
                }
            }
        }
    }

    public static String _showloadingdialog(String _title, String _text) throws Exception {
        // RunMethod calls showLoading below, then "show" on the HUD it returns; the HUD is kept in
        // _loadingdialog, and any exception is recorded and swallowed.
        try {
            JavaObject _jo = new JavaObject();
            _jo.InitializeContext(processBA);
            mostCurrent._loadingdialog = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                    _jo.RunMethod("showLoading", new Object[]{_title, _text, _newjavaobject().getObject()}));
            mostCurrent._loadingdialog.RunMethod("show", (Object[]) Common.Null);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _shareapptext() throws Exception {
        // Sends a plain-text share through a chooser titled "Share Via", with a store link built
        // from this app's package name; failures are recorded and shown as a toast.
        try {
            IntentWrapper _intent2 = new IntentWrapper();
            _intent2.Initialize("android.intent.action.SEND", "");
            _intent2.PutExtra("android.intent.extra.TEXT",
                    "This is very good app. You can download from Google Play: https://play.google.com/store/apps/details?id="
                    + B4AApplication.getPackageName());
            _intent2.SetType("text/plain");
            _intent2.WrapAsIntentChooser("Share Via");
            Common.StartActivity(processBA, _intent2.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error when share app!"), false);
        }
        return "";
    }

    public static void _sharefile(String _tenfiletoshare, boolean _open) throws Exception {
        // Fire-and-forget start; _open true views the image, false shares it.
        ResumableSub_ShareFile rsub = new ResumableSub_ShareFile(null, _tenfiletoshare, _open);
        rsub.resume(processBA, null);
    }

    /**
     * Copies the saved image into the file provider's shared folder, then either views it or sends
     * it as an image stream. A failed copy ends with an error toast and no intent.
     */
    public static class ResumableSub_ShareFile extends BA.ResumableSub {
        public ResumableSub_ShareFile(main parent, String _tenfiletoshare, boolean _open) {
            this.parent = parent;
            this._tenfiletoshare = _tenfiletoshare;
            this._open = _open;
        }
        main parent;
        String _tenfiletoshare;
        boolean _open;
        boolean _success = false;
        IntentWrapper _in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            state = 1;
                            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Please wait..."));
                            // The file keeps its name in the shared folder; the Wait For result[0]
                            // is the copy's success flag.
                            Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,
                                    utils._getsavefolder(mostCurrent.activityBA), _tenfiletoshare,
                                    starter._fileprovider._sharedfolder, _tenfiletoshare));
                            state = 19;
                            return;

                        case 19:
                            state = 1;
                            _success = (Boolean) result[0];
                            Common.ProgressDialogHide();
                            _in = new IntentWrapper();
                            // A failed copy jumps to state 18, the end, after the toast.
                            if (!_success) {
                                state = 18;
                                _showtoastmessage("error", "Sorry! The photo file can not be found", 1);
                            }
                            break;

                        case 1:
                            state = 18;
                            if (_open) {
                                state = 3;
                            } else {
                                state = 11;
                            }
                            break;

                        case 3:
                            state = 4;
                            _in.Initialize("android.intent.action.VIEW", "");
                            starter._fileprovider._setfileuriasintentdata(_in, _tenfiletoshare);
                            _in.SetType("image/*");
                            break;

                        case 4:
                            state = 9;
                            // Try region: if no app can take the VIEW intent, case 8 shows a
                            // message instead of the exception escaping.
                            catchState = 8;
                            state = 6;
                            break;

                        case 6:
                            state = 9;
                            catchState = 8;
                            Common.StartActivity(processBA, _in.getObject());
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            state = 20;
                            return;

                        case 20:
                            state = 9;
                            break;

                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry! No app to open photo"),
                                    BA.ObjectToCharSequence("Sorry! No app to open photo"), mostCurrent.activityBA);
                            break;

                        case 9:
                            state = 18;
                            catchState = 0;
                            break;

                        case 11:
                            state = 12;
                            _in.Initialize("android.intent.action.SEND", "");
                            _in.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri(_tenfiletoshare));
                            // The read grant lets the receiving app open the provider URI passed
                            // as the stream.
                            _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            _in.SetType("image/*");
                            Common.ProgressDialogHide();
                            break;

                        case 12:
                            state = 17;
                            // Try region: if no app can take the SEND intent, case 16 shows a
                            // message.
                            catchState = 16;
                            state = 14;
                            break;

                        case 14:
                            state = 17;
                            catchState = 16;
                            Common.StartActivity(processBA, _in.getObject());
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            state = 21;
                            return;

                        case 21:
                            state = 17;
                            break;

                        case 16:
                            state = 17;
                            catchState = 0;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry! No app to share photo"),
                                    BA.ObjectToCharSequence("Sorry! No app to share photo"), mostCurrent.activityBA);
                            break;

                        case 17:
                            state = 18;
                            catchState = 0;
                            break;

                        case 18:
                            state = -1;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _showcontentitemshistory() throws Exception {
        // Builds a reversed copy so the newest entry, appended last by _addtohistory, is shown
        // first; [A, B, C] becomes [C, B, A].
        List _datasetoflichsu = new List();
        _datasetoflichsu.Initialize();
        for (int _i = starter._listlichsu.getSize() - 1; _i >= 0; _i--) {
            _datasetoflichsu.Add(starter._listlichsu.Get(_i));
        }
        mostCurrent._contentitems_history = _datasetoflichsu;
        // Any previous recycler view is removed before a new two-column grid is built and given
        // the full width and the panel's height.
        if (mostCurrent._recycler_history.IsInitialized()) {
            mostCurrent._recycler_history.RemoveView();
        }
        mostCurrent._recycler_history.Initializer(mostCurrent.activityBA, "Recycler_History").GridView(2).Build();
        mostCurrent._pnl_itemshistory.AddView(mostCurrent._recycler_history.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mostCurrent._pnl_itemshistory.getHeight());
        Amir_RVAdapter _adapter = new Amir_RVAdapter();
        _adapter.Initialize(processBA, "RecyclerHistory", 0);
        mostCurrent._recycler_history.setAdapter(_adapter.getObject());
        return "";
    }

    public static String _showcontentitemssaved() throws Exception {
        // Same newest-first copy as the history view, for the saved list; [A, B, C] becomes [C, B,
        // A].
        List _datasetofsaved = new List();
        _datasetofsaved.Initialize();
        for (int _i = starter._listtaive.getSize() - 1; _i >= 0; _i--) {
            _datasetofsaved.Add(starter._listtaive.Get(_i));
        }
        mostCurrent._contentitems_saved = _datasetofsaved;
        if (mostCurrent._recycler_saved.IsInitialized()) {
            mostCurrent._recycler_saved.RemoveView();
        }
        mostCurrent._recycler_saved.Initializer(mostCurrent.activityBA, "Recycler_Saved").GridView(2).Build();
        mostCurrent._pnl_itemssaved.AddView(mostCurrent._recycler_saved.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), mostCurrent._pnl_itemssaved.getHeight());
        Amir_RVAdapter _adapter = new Amir_RVAdapter();
        _adapter.Initialize(processBA, "RecyclerSaved", 0);
        mostCurrent._recycler_saved.setAdapter(_adapter.getObject());
        return "";
    }

    public static String _showtoastmessage(String _type, String _text, int _time) throws Exception {
        // Calls showToast below with the type, a context object, the text and the duration;
        // callers pass 1, which equals Toast.LENGTH_LONG.
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("showToast", new Object[]{_type, _newjavaobject().getObject(), _text, _time});
        return "";
    }

    public static String _tablayout_pageselected(int _position) throws Exception {
        // Keeps the bottom bar in step with the pager, then reloads the saved page (1) or history
        // page (2) each time it is shown.
        mostCurrent._bottomnavigation._gotopage(_position, true);
        if (_position == 1) {
            _showcontentitemssaved();
        }
        if (_position == 2) {
            _showcontentitemshistory();
        }
        return "";
    }

    public static String _setuprecyclerhome(List _list) throws Exception {
        // The home recycler is placed 5 dip below the search field and fills the rest of the page:
        // with the field at top 10 px and 120 px tall at density 3, the recycler starts at 145 px
        // and on a 1500 px page gets 1355 px.
        if (mostCurrent._recyclerhome.IsInitialized()) {
            mostCurrent._recyclerhome.RemoveView();
        }
        mostCurrent._homeitems = _list;
        mostCurrent._recyclerhome.Initializer(mostCurrent.activityBA, "Recycler").GridView(2).Build();
        mostCurrent._pnl_homepage.AddView(mostCurrent._recyclerhome.getObject(), 0,
                mostCurrent._metroui_textview1._mainview.getTop() + mostCurrent._metroui_textview1._mainview.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                mostCurrent._pnl_homepage.getHeight() - (mostCurrent._metroui_textview1._mainview.getTop()
                + mostCurrent._metroui_textview1._mainview.getHeight() + Common.DipToCurrent(5)));
        Amir_RVAdapter _adapter = new Amir_RVAdapter();
        _adapter.Initialize(processBA, "Recycler", 0);
        mostCurrent._recyclerhome.setAdapter(_adapter.getObject());
        return "";
    }

    // Makes a saved file visible to the media store.
    public static String _scanmediafile(String _filename) throws Exception {
        // Scans the file in the app's save folder so it shows up in the media store.
        String _path = File.Combine(utils._getsavefolder(mostCurrent.activityBA), _filename);
        if (Phone.getSdkVersion() <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IntentWrapper _intent = new IntentWrapper();
            _intent.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE", "file://" + _path);
            Phone.SendBroadcastIntent(_intent.getObject());
        } else {
            JavaObject _ctxt = new JavaObject();
            _ctxt.InitializeContext(processBA);
            JavaObject _mediascanner = new JavaObject();
            _mediascanner.InitializeStatic("android.media.MediaScannerConnection");
            Object _listener = _mediascanner.CreateEventFromUI(processBA,
                    "android.media.MediaScannerConnection.OnScanCompletedListener", "ScanCompleted", Common.Null);
            _mediascanner.RunMethod("scanFile",
                    new Object[]{_ctxt.getObject(), new String[]{_path}, new String[]{BA.ObjectToString(Common.Null)}, _listener});
        }
        return "";
    }

    public static String _addtohistory(Map _map1) throws Exception {
        // Nothing happens when an entry with the same uid is already in history.
        if (!_containsuseruid(_map1, starter._listlichsu)) {
            starter._listlichsu.Add(_map1.getObject());
            starter._kvs._put("listlichsu", starter._listlichsu.getObject());
            // After storing, the list is reloaded from the key-value store, so starter._listlichsu
            // becomes whatever object the store returns.
            if (starter._kvs._containskey("listlichsu")) {
                starter._listlichsu = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) starter._kvs._get("listlichsu"));
            }
            _showcontentitemshistory();
        }
        return "";
    }

    public static String _addtosaved(Map _map1) throws Exception {
        // Same uid check, store and reload as _addtohistory, for the saved list under "listtaive".
        if (!_containsuseruid(_map1, starter._listtaive)) {
            starter._listtaive.Add(_map1.getObject());
            starter._kvs._put("listtaive", starter._listtaive.getObject());
            if (starter._kvs._containskey("listtaive")) {
                starter._listtaive = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) starter._kvs._get("listtaive"));
            }
            _showcontentitemssaved();
        }
        return "";
    }

    public static String _tienhanhcacbuoctieptheo(Map _map1) throws Exception {
        // Runs after a profile photo has been saved: a success toast, a media scan of the file, an
        // entry in the saved list, a switch to the Saved page (index 1) and a rating request.
        _showtoastmessage("success", "HD Profile Photo has been downloaded and saved on folder Phone/" + downloadFolder, 1);
        _scanmediafile(utils._getfilename(mostCurrent.activityBA, _map1));
        _addtosaved(_map1);
        mostCurrent._tablayout.ScrollTo(1, true);
        _xinratingforapp();
        return "";
    }

    public static String _openmoreapps() throws Exception {
        try {
            IntentWrapper _market = new IntentWrapper();
            // Opens a store search for publisherId; failures are recorded and shown as a toast.
            _market.Initialize("android.intent.action.VIEW", "market://search?q=pub:" + publisherId);
            Common.StartActivity(processBA, _market.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open Google Play!"), false);
        }
        return "";
    }

    public static void _xinratingforapp() throws Exception {
        // Fire-and-forget start of the rating dialog.
        ResumableSub_XinRatingForApp rsub = new ResumableSub_XinRatingForApp(null);
        rsub.resume(processBA, null);
    }

    /**
     * Asks for a rating with three answers: POSITIVE opens this app's store page, NEGATIVE opens a
     * suggestion email and CANCEL shows the interstitial ad.
     */
    public static class ResumableSub_XinRatingForApp extends BA.ResumableSub {
        public ResumableSub_XinRatingForApp(main parent) {
            this.parent = parent;
        }
        main parent;
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            state = 1;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("I'm a new programmer, programming is my passion, if you like the app you can rate 5 stars or give suggestions!"),
                                    BA.ObjectToCharSequence("Rate app"), "5 Stars", "Cancel", "1-4 Stars",
                                    _createicon(mostCurrent._icontypeface, BA.ObjectToString(Common.Chr(61796)), 24.0F, Colors.Blue),
                                    processBA, false);
                            // Suspends until the dialog answer; the three checks below each test
                            // one DialogResponse value.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            state = 17;
                            return;

                        case 17:
                            state = 1;
                            _result = (Integer) result[0];
                            break;

                        case 1:
                            state = 10;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            break;

                        case 3:
                            state = 4;
                            Common.LogImpl("", "Chuyen den trang danh gia", 0);
                            break;

                        case 4:
                            state = 9;
                            // Try region: if the store page cannot be opened, case 8 shows an
                            // error toast.
                            catchState = 8;
                            state = 6;
                            break;

                        case 6:
                            state = 9;
                            catchState = 8;
                            _market = new IntentWrapper();
                            _uri = "market://details?id=" + B4AApplication.getPackageName();
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(processBA, _market.getObject());
                            break;

                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Error open Google Play!!"), false);
                            break;

                        case 9:
                            state = 10;
                            catchState = 0;
                            break;

                        case 10:
                            state = 13;
                            if (_result == DialogResponse.NEGATIVE) {
                                state = 12;
                            }
                            break;

                        case 12:
                            state = 13;
                            _sendfeedbackemail("Suggestion for " + B4AApplication.getLabelName(), "Need improve....");
                            break;

                        case 13:
                            state = 16;
                            if (_result == DialogResponse.CANCEL) {
                                state = 15;
                            }
                            break;

                        case 15:
                            state = 16;
                            _showinterstitialad();
                            break;

                        case 16:
                            state = -1;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _showsearchresults(List _list) throws Exception {
        // Search results replace the home recycler's data and view.
        _setuprecyclerhome(_list);
        return "";
    }

    // Called through JavaObject.RunMethod("showToast", ...).
    public void showToast(String type, Context context, String text, int duration) {
        // Each type picks a toast style; any type outside the five branches shows nothing, and
        // "normal" ignores the duration.
        if (type == "error") {
            Toasty.error(context, text, duration, true).show();
        }
        if (type == "success") {
            Toasty.success(context, text, duration, true).show();
        }
        if (type == "info") {
            Toasty.info(context, text, duration, true).show();
        }
        if (type == "warning") {
            Toasty.warning(context, text, duration, true).show();
        }
        if (type == "normal") {
            Toasty.normal(context, text).show();
        }
    }

    // Called through JavaObject.RunMethod("showLoading", ...).
    public KProgressHUD showLoading(String label, String details, Context context) {
        // Returns a configured but not yet shown HUD: spinning, cancellable, animation speed 2 and
        // the background dimmed to half; the caller shows it.
        return KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(label)
                .setDetailsLabel(details).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F);
    }

    /**
     * Polls every 5 ms until the current instance's root layout has a width, then runs
     * afterFirstLayout once; it stops early when no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured pixel size is written into the root layout's params before any views
            // are added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}

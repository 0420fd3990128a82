/*
 * Shows one user's profile picture, taken from the shared _userdata map, lets the user fetch a
 * larger picture from the user's profile web page, and copies that picture to an external folder
 * once storage permission is granted. The Android lifecycle callbacks forward into the BA event
 * system: onCreate polls with WaitForLayout until the layout has a size, then afterFirstLayout
 * raises globals, activity_create and activity_resume on processBA. The static event subs reach
 * views through mostCurrent, and each longer flow runs as a resumable sub whose resume method is a
 * state machine. Such a sub pauses at WaitFor or Sleep and continues when processBA raises the
 * named event. _userdata must hold the profile map before the activity is created. The HD load
 * must store _hdfilename and the cached file before _savefiletophone copies it.
 */
package com.jallerio.demotiktokprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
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
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.kaopiz.kprogresshud.KProgressHUD;

import de.donmanfred.AVLoadingIndicatorViewWrapper;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

/**
 * Implements B4AActivity so the BA runtime can hand menu items to addMenuItem and address this
 * class as an event target.
 */
public class framgent_chitietuser extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
     * sub below dereferences it, so those subs need a created, unpaused instance.
     */
    public static framgent_chitietuser mostCurrent;
    /**
     * Reset to false by each onCreate and set to true by WaitForLayout just before
     * afterFirstLayout runs, so that method runs at most once per creation.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true until the first activity_create in the process has been raised, and is passed to
     * it as the first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created by the first onCreate in the process and reused by every later instance. All events,
     * hooks and resumable subs in this class run through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to this layout. It stays null until afterFirstLayout, which is why
     * onResume posts a resume only when it is set.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing. A later onCreate finishes that
     * instance, so at most one old instance stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent in place and does not
     * mark processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press and cached: null means not yet checked, then true or
     * false for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Profile map read by _activity_create (nickname, unique_id, avatar_thumb.url_list) and by the
     * HD URL and file-name steps. After a successful save it is handed to main.
     */
    public static Map _userdata = null;
    /**
     * Name of the cached HD picture in the internal cache folder. It is cleared in _globals and
     * set by the HD branch of ResumableSub_LoadImage.
     */
    public static String _hdfilename = "";
    public Common __c = null;
    /**
     * The view and helper wrappers below are created empty in _globals. LoadLayout in
     * _activity_create binds the layout's views to them, so _globals must run first.
     */
    public AdViewWrapper _bannerad = null;
    public zoomimageview _zoomimageview1 = null;
    public bitmapsasync _bitmapsasync = null;
    public B4XViewWrapper.XUI _xui = null;
    public AVLoadingIndicatorViewWrapper _loadingindicator = null;
    public swiftbutton _cmd_hd_image = null;
    public ButtonWrapper _cmd_backmain = null;
    public LabelWrapper _lbltitleusername = null;
    /**
     * Holds the progress HUD built by showLoading. _showloadingdialog stores it here and
     * _hideloading dismisses it.
     */
    public JavaObject _loadingdialog = null;
    public WebViewWrapper _wvloginaccount = null;
    public WebViewExtras _webviewextras = null;
    public DefaultJavascriptInterface _jsinterface = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public utils _utils = null;
    public act_sendprofileurl _act_sendprofileurl = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Builds or reuses processBA, installs an empty BALayout and starts polling for its first
     * layout. Event code is not run here, because views have no size yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because WaitForLayout and afterFirstLayout act only on the instance stored
        // here.
        mostCurrent = this;
        // On the first creation in the process, processBA is built and its subs loaded. On any
        // later creation, an older instance still held in previousOne is finished instead.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.jallerio.demotiktokprofile",
                    "com.jallerio.demotiktokprofile.framgent_chitietuser");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (framgent_chitietuser).");
                activity.finish();
            }
        }
        // Stays marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity BA, so nothing reaches it before this instance
        // publishes its own.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a real size, and only for the instance that is still current. The
     * order matters: process globals, then globals (which creates the wrappers), then
     * activity_create (which loads the layout into them), then resume.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.jallerio.demotiktokprofile",
                    "com.jallerio.demotiktokprofile.framgent_chitietuser");
            // Published as a weak reference, so processBA does not keep this instance alive after
            // it is destroyed.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering, so views created for this instance get ids from the
            // start.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true,
                        "com.jallerio.demotiktokprofile.framgent_chitietuser", processBA, activityBA, _activity,
                        Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Reflects into main's initializeProcessGlobals, so process globals exist before any
            // sub of this activity runs.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (framgent_chitietuser) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared only after activity_create has seen true, so later instances in the same
            // process get false.
            isFirst = false;
            // Checked again because the create event can run code that pauses this instance and
            // clears mostCurrent.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (framgent_chitietuser) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Called by reflection so that items added during activity_create show in
                        // the options menu.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Items are collected lazily and read back in onCreateOptionsMenu. Nothing is added to the
     * Android menu here.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * A hook can take over menu creation. Otherwise each stored item is added with its icon and
     * click listener. The method returns false only when there is neither a hook nor any item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists. It uses reflection, and failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            // Items marked addToBar are shown in the action bar when there is
                            // room, again set by reflection.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, so the listener raises, for example,
                // "save_click" for an item named "Save".
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick and counts as handled. Every other item
     * goes to the Activity default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Always returns true, so the menu stays shown whatever the hook does.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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

    /**
     * The focus event is raised only when a matching sub exists, so classes without one pay no
     * event cost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Gives this class as the target for CallSubNew, httpjob and other name-based calls into this
     * module.
     */
    public static Class<?> getObject() {
        return framgent_chitietuser.class;
    }

    /**
     * Order: the hook first, then the activity_keypress sub, then the Activity default. Example:
     * with a keypress sub that returns False for BACK, the press is reported as handled at once,
     * and the posted runnable later finishes the activity.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // BACK is posted from API 18 to run after the key event returns, not handled inline.
                if (kc == KeyCodes.KEYCODE_BACK
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // For keys other than the delayed BACK, the sub runs inline. The Activity default
                // runs only if runDirectly reports the key as not handled.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    /**
     * A null or true result from activity_keyup consumes the key. Only an explicit false, or the
     * absence of the sub, falls through to the Activity default.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it rather than the one that
        // created the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Acts only for the current, fully created instance. It raises activity_pause with the
     * finishing flag, then usually marks processBA as paused and clears mostCurrent, so static
     * subs stop reaching this instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (framgent_chitietuser) Pause, UserClosed = " + activityBA.activity.isFinishing()
                        + " **");
            } else {
                BA.LogInfo("** Activity (framgent_chitietuser) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is paused but not finishing is remembered, so the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared whichever instance it points to, so a later onCreate finds no old instance to
        // finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restored before anything else, so the posted ResumeMessage finds this instance current.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout there is no activityBA. In that case afterFirstLayout raises the
        // first activity_resume itself.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA for pending callers. The hook sees only the two codes, not the
        // data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and creates fresh view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission as (name, granted). For example, a
        // denied WRITE_EXTERNAL_STORAGE gives ("android.permission.WRITE_EXTERNAL_STORAGE",
        // false). Empty arrays raise nothing.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls main's static initializeProcessGlobals by reflection. Any failure, including a missing
     * main class, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Puts a new wrapper in _userdata. activity_create reads from it, so the profile map has to be
     * placed there before this activity starts.
     */
    public static String _process_globals() throws Exception {
        _userdata = new Map();
        return "";
    }

    /**
     * Loads the layout, adds a banner ad when there is room, shows nickname and unique_id on two
     * lines, and loads the last avatar_thumb URL as the non-HD picture.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.RemoveAllViews();
        mostCurrent._activity.LoadLayout("xml_chitiethduser", mostCurrent.activityBA);
        // The banner is only added when there is room below the HD button
        if (mostCurrent._cmd_hd_image._mbase.getTop() + mostCurrent._cmd_hd_image._mbase.getHeight()
                + Common.DipToCurrent(55) < Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
            mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAd",
                    utils._getadunitid(mostCurrent.activityBA, main.bannerAdUnitId), AdViewWrapper.SIZE_BANNER);
            mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0),
                    mostCurrent._cmd_hd_image._mbase.getTop() + mostCurrent._cmd_hd_image._mbase.getHeight()
                            + Common.DipToCurrent(2),
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
            mostCurrent._bannerad.LoadAd();
        }
        mostCurrent._lbltitleusername.setText(BA.ObjectToCharSequence(BA.ObjectToString(_userdata.Get("nickname"))
                + "\n" + BA.ObjectToString(_userdata.Get("unique_id"))));
        Map _avatar_thumb = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _userdata.Get("avatar_thumb"));
        List _url_list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _avatar_thumb.Get("url_list"));
        // Takes the last URL in avatar_thumb.url_list and loads it with hd false, which sets the
        // button label to the VIEW HD text.
        _loadimage(BA.ObjectToString(_url_list.Get(_url_list.getSize() - 1)), false);
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _ad_adclosed() throws Exception {
        return "";
    }

    public static String _ad_adopened() throws Exception {
        return "";
    }

    /**
     * Only logs the failure. A banner already added stays in the layout.
     */
    public static String _ad_failedtoreceivead(String _error) throws Exception {
        Common.LogImpl("236241409", "Failed: " + _error, 0);
        return "";
    }

    /**
     * Starts the permission flow with the name of the sub to call once access is granted. It
     * returns when the flow first waits.
     */
    public static void _allowpermissiontostorage(String _callback) throws Exception {
        ResumableSub_AllowPermissionToStorage rsub = new ResumableSub_AllowPermissionToStorage(null, _callback);
        rsub.resume(processBA, null);
    }

    /**
     * State machine: each case sets the next state, break loops again, and return pauses until
     * resume is called with the awaited event's arguments. It shows an explanation dialog when the
     * system says a rationale should be shown, then hands over to the check flow.
     */
    public static class ResumableSub_AllowPermissionToStorage extends BA.ResumableSub {
        public ResumableSub_AllowPermissionToStorage(framgent_chitietuser parent, String _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        framgent_chitietuser parent;
        String _callback;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 8;
                        // When write access is already granted, the machine jumps to the end state
                        // and the callback is not called from here.
                        if (Common.Not(starter.runtimePermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 7;
                        if (_shouldshowrationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // The explanation dialog has a single OK button and an icon drawn by
                        // _makeicon.
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("In the next dialog you should allow access to photos, media and files, because without this access the app cannot save files or access its own log files."),
                                BA.ObjectToCharSequence("Memory-Access"), "OK", "", "",
                                _makeicon((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                        TypefaceWrapper.LoadFromAssets("fontasomeswupdate.ttf")),
                                        BA.ObjectToString(Common.Chr(61639)), 24.0F, Colors.Blue),
                                processBA, false);
                        // Pauses until msgbox_result is raised. result[0] then holds the pressed
                        // button code.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 7;
                        _result = (Integer) result[0];
                        break;
                    case 7:
                        this.state = 8;
                        // Whatever button was pressed, the flow continues into the request and
                        // check flow with the same callback.
                        _check_external_storage(_callback);
                        break;
                    case 8:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Empty target that gives WaitFor an event name to resume on.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Starts the request flow with a callback name, such as "SaveFileToPhone", that is called once
     * the user grants write access.
     */
    public static void _check_external_storage(String _callback) throws Exception {
        ResumableSub_Check_EXTERNAL_STORAGE rsub = new ResumableSub_Check_EXTERNAL_STORAGE(null, _callback);
        rsub.resume(processBA, null);
    }

    /**
     * Flow: if write access is missing, request it and wait for the result. When it is granted,
     * call the callback by name. When it is denied, either offer to ask again or offer to open the
     * app settings. If access was already present at the start, the flow ends without calling the
     * callback.
     */
    public static class ResumableSub_Check_EXTERNAL_STORAGE extends BA.ResumableSub {
        public ResumableSub_Check_EXTERNAL_STORAGE(framgent_chitietuser parent, String _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        framgent_chitietuser parent;
        String _callback;
        String _permission = "";
        boolean _result = false;
        int _ret = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 24;
                        if (Common.Not(starter.runtimePermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        starter.runtimePermissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        // Pauses until onRequestPermissionsResult raises activity_permissionresult
                        // for the request.
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 4;
                        _permission = (String) result[0];
                        // result[1] is the granted flag built in onRequestPermissionsResult.
                        _result = (Boolean) result[1];
                        break;
                    case 4:
                        this.state = 23;
                        if (!_result) {
                            this.state = 6;
                        } else {
                            this.state = 22;
                        }
                        break;
                    case 22:
                        this.state = 23;
                        // Calls the named sub on this module, so "SaveFileToPhone" runs
                        // _savefiletophone.
                        Common.CallSubNew(processBA, framgent_chitietuser.getObject(), _callback);
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 20;
                        // A true rationale means the system will still show the request dialog, so
                        // the user is offered another try. Otherwise only the settings screen can
                        // change the choice.
                        if (_shouldshowrationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            this.state = 9;
                        } else {
                            this.state = 15;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("You have denied access to photos, media and files. Without this access, the app cannot save files or access its own log files.\nWould you like to make your selection again?"),
                                BA.ObjectToCharSequence("Permission denied!"), "YES", "NO", "",
                                _makeicon((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                        TypefaceWrapper.LoadFromAssets("fontasomeswupdate.ttf")),
                                        BA.ObjectToString(Common.Chr(61639)), 24.0F, Colors.Blue),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 10;
                        _ret = (Integer) result[0];
                        break;
                    case 10:
                        this.state = 13;
                        // YES is DialogResponse.POSITIVE. Any other button ends the flow with
                        // nothing further done.
                        if (_ret == DialogResponse.POSITIVE) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        // Starts a fresh check with the same callback, and this machine then runs
                        // to its end state.
                        _check_external_storage(_callback);
                        break;
                    case 13:
                        this.state = 20;
                        break;
                    case 15:
                        this.state = 16;
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("You have denied access to photos, media and files. Without this access, the app cannot save files or access its own log files.\nThese setting can now only be changed in the app setting. Would you like to change your app settings?"),
                                BA.ObjectToCharSequence("Permission denied!"), "YES", "NO", "",
                                _makeicon((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                        TypefaceWrapper.LoadFromAssets("fontasomeswupdate.ttf")),
                                        BA.ObjectToString(Common.Chr(61639)), 24.0F, Colors.Blue),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 16;
                        _ret = (Integer) result[0];
                        break;
                    case 16:
                        this.state = 19;
                        if (_ret == DialogResponse.POSITIVE) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 19;
                        // Sends the user to the system settings page for this app. Nothing resumes
                        // afterwards.
                        _openappsettings();
                        break;
                    case 19:
                        this.state = 20;
                        break;
                    case 20:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 24;
                        break;
                    case 24:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    /**
     * The back button finishes the activity; onPause then raises activity_pause with the finishing
     * flag true.
     */
    public static String _cmd_backmain_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Starts the HD button flow, which either fetches the larger picture or saves the one already
     * fetched.
     */
    public static void _cmd_hd_image_click() throws Exception {
        ResumableSub_cmd_hd_image_Click rsub = new ResumableSub_cmd_hd_image_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * The branch depends only on the button label, which ResumableSub_LoadImage switches between
     * the VIEW HD text and the SAVE text.
     */
    public static class ResumableSub_cmd_hd_image_Click extends BA.ResumableSub {
        public ResumableSub_cmd_hd_image_Click(framgent_chitietuser parent) {
            this.parent = parent;
        }

        framgent_chitietuser parent;
        Map _mapanhhd = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 12;
                        // The button text tells whether the HD photo still has to be fetched or can be saved
                        if (mostCurrent._cmd_hd_image._xlbl.getText()
                                .equals(BA.ObjectToString(Common.Chr(57426)) + " VIEW HD")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 12;
                        _showloadingdialog("Getting HD Photo", "Please wait....");
                        // Waits on the wrapper returned by _gethdphoto. result[0] then carries the
                        // map it returned.
                        Common.WaitFor("complete", processBA, this, _gethdphoto("https://www.tiktok.com/@"
                                + BA.ObjectToString(_userdata.Get("unique_id")) + "?lang=en"));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 12;
                        // This line assumes _gethdphoto reached its return with a map. The -1 path
                        // returns null, which would fail below.
                        _mapanhhd = (Map) result[0];
                        // An uninitialized map is what GetHDPhoto returns when the page lacks the
                        // user data. The HUD is hidden and a network error toast shown.
                        if (!_mapanhhd.IsInitialized()) {
                            _hideloading();
                            _showtoast("error", "Network error! Please try again!!!", 1);
                            break;
                        }
                        // The title gains the picture size, for example "nick\nabc (720x720)",
                        // taken from the avatarLarger URL by _extractsize.
                        mostCurrent._lbltitleusername.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mapanhhd.Get("nickname"))
                                + "\n" + BA.ObjectToString(_mapanhhd.Get("uniqueId")) + " (" + _extractsize(_mapanhhd)
                                + ")"));
                        // Loading with hd true caches the file under _hdfilename and switches the
                        // label to SAVE, so the next click saves.
                        _loadimage(BA.ObjectToString(_mapanhhd.Get("avatarLarger")), true);
                        // The loading dialog shown by _showloadingdialog is dismissed only after the
                        // image load has started.
                        _hideloading();
                        break;
                    case 5:
                        this.state = 6;
                        break;
                    case 6:
                        this.state = 11;
                        // With write access, the save runs at once. Without it, the permission
                        // flow runs and calls "SaveFileToPhone" by name after access is granted.
                        if (starter.runtimePermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            this.state = 8;
                        } else {
                            this.state = 10;
                        }
                        break;
                    case 8:
                        this.state = 11;
                        _savefiletophone();
                        break;
                    case 10:
                        this.state = 11;
                        _allowpermissiontostorage("SaveFileToPhone");
                        break;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Empty target that gives WaitFor the "complete" event name.
     */
    public static void _complete(Map _result) throws Exception {
    }

    /**
     * Draws one text glyph centred on a 32 by 32 unit canvas and returns the bitmap, used as the
     * icon of the permission dialogs.
     */
    public static CanvasWrapper.BitmapWrapper _makeicon(TypefaceWrapper _typeface, String _text, float _textsize,
            int _textcolor) throws Exception {
        PanelWrapper _p = null;
        B4XViewWrapper.B4XBitmapWrapper _b = null;
        BitmapDrawable _bd = null;
        B4XCanvas _cvs = null;
        B4XViewWrapper.B4XFont _xfnt = null;
        B4XCanvas.B4XRect _rs = null;
        int _cy = 0;
        // Replaces the shared _xui with a new instance on each call.
        mostCurrent._xui = new B4XViewWrapper.XUI();
        _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _p.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        _bd = new BitmapDrawable();
        _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
        _xfnt = B4XViewWrapper.XUI.CreateFont(_typeface.getObject(), _textsize);
        _rs = _cvs.MeasureText(_text, _xfnt);
        // Vertically centre the glyph inside the canvas
        _cy = (int) (_cvs.getTargetRect().getCenterY() - _rs.getHeight() / 2.0 - _rs.getTop());
        _cvs.DrawText(processBA, _text, _cvs.getTargetRect().getCenterX(), _cy, _xfnt, _textcolor,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        _b = _cvs.CreateBitmap();
        _bd.Initialize(_b.getObject());
        // The canvas is released only after its bitmap has been taken into the drawable.
        _cvs.Release();
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                _bd.getBitmap());
    }

    /**
     * Returns a JavaObject wrapping the current context, passed as the Context argument to
     * showToast and showLoading.
     */
    public static JavaObject _newjavaobject() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        return _jo;
    }

    /**
     * Empty target that gives WaitFor the "jobdone" event name.
     */
    public static void _jobdone(httpjob _j1) throws Exception {
    }

    /**
     * Starts the page scrape and returns its wrapper at once, so the caller can wait for
     * "complete". The sub has run only up to its first Sleep when this returns.
     */
    public static Common.ResumableSubWrapper _gethdphoto(String _diachi) throws Exception {
        ResumableSub_GetHDPhoto rsub = new ResumableSub_GetHDPhoto(null, _diachi);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Loads the profile page in the WebView and pulls its HTML back through a JavaScript
     * interface. It cuts out the embedded JSON and returns a map of seven user fields, or an
     * uninitialized map when the marker text is missing.
     */
    public static class ResumableSub_GetHDPhoto extends BA.ResumableSub {
        public ResumableSub_GetHDPhoto(framgent_chitietuser parent, String _diachi) {
            this.parent = parent;
            this._diachi = _diachi;
        }

        framgent_chitietuser parent;
        String _diachi;
        DefaultWebViewClient _webviewclient = null;
        String _url = "";
        String _javascript = "";
        String _html = "";
        String _nguondung = "";
        JSONParser _parser = null;
        Map _root = null;
        Map _props = null;
        Map _pageprops = null;
        Map _userinfo = null;
        Map _user = null;
        String _avatarthumb = "";
        String _avatarlarger = "";
        String _avatarmedium = "";
        String _uniqueid = "";
        String _nickname = "";
        String _signature = "";
        String _id = "";
        Map _maptrave = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        mostCurrent._webviewextras.Initialize(mostCurrent._wvloginaccount.getObject());
                        mostCurrent._jsinterface.Initialize(mostCurrent.activityBA);
                        // Registered under the name "B4A", which the injected script calls as
                        // B4A.CallSub.
                        mostCurrent._webviewextras.AddJavascriptInterface(mostCurrent._jsinterface, "B4A");
                        _webviewclient = new DefaultWebViewClient();
                        // The prefix WvLogininsta makes the page-finished event arrive as
                        // wvlogininsta_pagefinished.
                        _webviewclient.Initialize(mostCurrent.activityBA, "WvLogininsta");
                        mostCurrent._webviewextras.SetWebViewClient(_webviewclient.getObject());
                        // Two zero-length sleeps let queued messages run before the settings are
                        // changed and the page is loaded.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        mostCurrent._webviewextras.setColor(Colors.White);
                        mostCurrent._webviewextras.GetSettings().SetDOMStorageEnabled(true);
                        mostCurrent._webviewextras.GetSettings().SetJavaScriptCanOpenWindowsAutomatically(true);
                        mostCurrent._webviewextras.GetSettings().SetDatabaseEnabled(true);
                        mostCurrent._webviewextras.GetSettings().SetAppCacheEnabled(true);
                        mostCurrent._webviewextras.GetSettings().SetPluginState("ON");
                        mostCurrent._webviewextras.GetSettings().SetUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599)");
                        mostCurrent._webviewextras.GetSettings().SetSaveFormData(true);
                        // Pauses until the page finishes loading. result[0] then holds the loaded
                        // URL.
                        mostCurrent._webviewextras.LoadUrl(_diachi);
                        Common.WaitFor("wvlogininsta_pagefinished", processBA, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        _url = (String) result[0];
                        // Sends the page HTML back through the "B4A" JavaScript interface
                        _javascript = "B4A.CallSub('Process_LoginApp', true, document.documentElement.innerHTML)";
                        mostCurrent._webviewextras.ExecuteJavascript(_javascript);
                        // The HTML arrives as result[0] of the process_loginapp event.
                        Common.WaitFor("process_loginapp", processBA, this, null);
                        this.state = 4;
                        return;
                    case 4:
                        this.state = -1;
                        _html = (String) result[0];
                        Common.ProgressDialogHide();
                        // A page without the user's data (no network) gives an uninitialized map.
                        if (!_html.contains("{\"props\":{\"initialProps")) {
                            Common.ReturnFromResumableSub(this, new Map());
                            return;
                        }
                        // The JSON text is the marker followed by what utils._substringbetween
                        // returns between the marker and the closing script tag. The parser reads
                        // only the first object from it.
                        _nguondung = "{\"props\":{\"initialProps" + utils._substringbetween(mostCurrent.activityBA, _html,
                                "{\"props\":{\"initialProps", "</script><script crossorigin", true);
                        _parser = new JSONParser();
                        _parser.Initialize(_nguondung);
                        _root = _parser.NextObject();
                        // Walks props, pageProps, userInfo and user in turn. Every level has to be
                        // present for the casts and lookups to succeed.
                        _props = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _root.Get("props"));
                        _pageprops = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _props.Get("pageProps"));
                        _userinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _pageprops.Get("userInfo"));
                        _user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _userinfo.Get("user"));
                        _avatarthumb = BA.ObjectToString(_user.Get("avatarThumb"));
                        _avatarlarger = BA.ObjectToString(_user.Get("avatarLarger"));
                        _avatarmedium = BA.ObjectToString(_user.Get("avatarMedium"));
                        _uniqueid = BA.ObjectToString(_user.Get("uniqueId"));
                        _nickname = BA.ObjectToString(_user.Get("nickname"));
                        _signature = BA.ObjectToString(_user.Get("signature"));
                        _id = BA.ObjectToString(_user.Get("id"));
                        // The keys match those read by the HD click flow and by _extractsize
                        // (nickname, uniqueId, avatarLarger).
                        _maptrave = new Map();
                        _maptrave.Initialize();
                        _maptrave.Put("avatarThumb", _avatarthumb);
                        _maptrave.Put("avatarLarger", _avatarlarger);
                        _maptrave.Put("avatarMedium", _avatarmedium);
                        _maptrave.Put("uniqueId", _uniqueid);
                        _maptrave.Put("nickname", _nickname);
                        _maptrave.Put("signature", _signature);
                        _maptrave.Put("id", _id);
                        Common.ReturnFromResumableSub(this, _maptrave);
                        return;
                }
            }
        }
    }

    /**
     * Empty target for the WebView client's page-finished event.
     */
    public static void _wvlogininsta_pagefinished(String _url) throws Exception {
    }

    /**
     * Empty target for the sub the injected script calls with the page HTML.
     */
    public static void _process_loginapp(String _html) throws Exception {
    }

    public static String _openappsettings() throws Exception {
        IntentWrapper _in = new IntentWrapper();
        // Opens the system details screen for this package, where the user can grant storage
        // access by hand.
        _in.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + Common.Application.getPackageName());
        Common.StartActivity(processBA, _in.getObject());
        return "";
    }

    /**
     * Runs on every creation before activity_create, so each instance gets new empty wrappers that
     * LoadLayout then binds.
     */
    public static String _globals() throws Exception {
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._zoomimageview1 = new zoomimageview();
        mostCurrent._bitmapsasync = new bitmapsasync();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._loadingindicator = new AVLoadingIndicatorViewWrapper();
        mostCurrent._cmd_hd_image = new swiftbutton();
        mostCurrent._cmd_backmain = new ButtonWrapper();
        mostCurrent._lbltitleusername = new LabelWrapper();
        _hdfilename = "";
        mostCurrent._loadingdialog = new JavaObject();
        mostCurrent._wvloginaccount = new WebViewWrapper();
        mostCurrent._webviewextras = new WebViewExtras();
        mostCurrent._jsinterface = new DefaultJavascriptInterface();
        return "";
    }

    /**
     * Dismisses the HUD stored by _showloadingdialog. It runs on both the success and error paths
     * of the HD fetch.
     */
    public static String _hideloading() throws Exception {
        try {
            // If _showloadingdialog failed, the dialog wrapper may hold no object. The exception is
            // recorded instead of being thrown.
            mostCurrent._loadingdialog.RunMethod("dismiss", (Object[]) Common.Null);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Starts the download and display flow. With hd true it also caches the file and switches the
     * button to SAVE.
     */
    public static void _loadimage(String _url, boolean _hd) throws Exception {
        ResumableSub_LoadImage rsub = new ResumableSub_LoadImage(null, _url, _hd);
        rsub.resume(processBA, null);
    }

    /**
     * The indicator is created once and centred. The URL is downloaded with httpjob and decoded
     * with bitmapsasync at up to 500 units, then shown in the zoom view. When the decoded bitmap
     * is not initialized, display and label changes are skipped. The job is released at the end on
     * both the success and failure paths.
     */
    public static class ResumableSub_LoadImage extends BA.ResumableSub {
        public ResumableSub_LoadImage(framgent_chitietuser parent, String _url, boolean _hd) {
            this.parent = parent;
            this._url = _url;
            this._hd = _hd;
        }

        framgent_chitietuser parent;
        String _url;
        boolean _hd;
        httpjob _j = null;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        File.OutputStreamWrapper _out = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (!mostCurrent._loadingindicator.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        mostCurrent._loadingindicator.Initialize(processBA, 3);
                        mostCurrent._loadingindicator.setIndicatorId(23);
                        mostCurrent._loadingindicator.setIndicatorColor(Colors.Red);
                        // Example: a 1080 px wide screen at density 3 gives 540 - 90 = 450 px for
                        // the left edge of a 180 px indicator.
                        mostCurrent._activity.AddView(mostCurrent._loadingindicator.getObject(),
                                (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) / 2.0
                                        - Common.DipToCurrent(60) / 2.0),
                                (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 2.0
                                        - Common.DipToCurrent(60) / 2.0),
                                Common.DipToCurrent(60), Common.DipToCurrent(60));
                        break;
                    case 4:
                        this.state = 5;
                        mostCurrent._loadingindicator.setVisible(true);
                        mostCurrent._loadingindicator.BringToFront();
                        mostCurrent._bitmapsasync._initialize(processBA);
                        _j = new httpjob();
                        // The job targets this module, so its jobdone event arrives here. WaitFor
                        // passes _j as sender, so only this job resumes this sub.
                        _j._initialize(processBA, "", framgent_chitietuser.getObject());
                        _j._download(_url);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 5;
                        _j = (httpjob) result[0];
                        break;
                    case 5:
                        this.state = 24;
                        if (_j._success) {
                            this.state = 7;
                        } else {
                            this.state = 23;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        // Decoding is sized for 500 by 500 units, and the result arrives as
                        // result[0] of "complete".
                        Common.WaitFor("complete", processBA, this,
                                mostCurrent._bitmapsasync._loadfromjob(_j, Common.DipToCurrent(500), Common.DipToCurrent(500)));
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 8;
                        _bmp = (B4XViewWrapper.B4XBitmapWrapper) result[0];
                        break;
                    case 8:
                        this.state = 21;
                        if (_bmp.IsInitialized()) {
                            this.state = 10;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        mostCurrent._loadingindicator.setVisible(false);
                        mostCurrent._zoomimageview1._setbitmap(_bmp);
                        break;
                    case 11:
                        this.state = 20;
                        if (_hd) {
                            this.state = 13;
                        } else {
                            this.state = 19;
                        }
                        break;
                    case 13:
                        this.state = 14;
                        // The file name is built by utils._getfilename from the same _userdata map
                        // that is later sent to main.
                        _hdfilename = utils._getfilename(mostCurrent.activityBA, _userdata);
                        break;
                    case 14:
                        this.state = 17;
                        // The downloaded HD photo is cached once so it can be copied when saving
                        if (!File.Exists(File.getDirInternalCache(), _hdfilename)) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        _out = File.OpenOutput(File.getDirInternalCache(), _hdfilename, false);
                        // Copies the downloaded stream into the cache. An existing file with that
                        // name is kept and not overwritten.
                        File.Copy2(_j._getinputstream().getObject(), _out.getObject());
                        _out.Close();
                        break;
                    case 17:
                        this.state = 20;
                        // After this label change the click handler takes its save branch, because
                        // the label no longer equals the VIEW HD text.
                        mostCurrent._cmd_hd_image._xlbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57697))
                                + " SAVE"));
                        break;
                    case 19:
                        this.state = 20;
                        // This text has to stay identical to the one compared in
                        // ResumableSub_cmd_hd_image_Click, or clicks would always go to the save
                        // branch.
                        mostCurrent._cmd_hd_image._xlbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57426))
                                + " VIEW HD"));
                        break;
                    case 20:
                        this.state = 21;
                        break;
                    case 21:
                        this.state = 24;
                        break;
                    case 23:
                        this.state = 24;
                        mostCurrent._loadingindicator.setVisible(false);
                        _showtoast("error", "Network error! Please try again!!!", 1);
                        break;
                    case 24:
                        this.state = -1;
                        // Releases the job on success and on failure alike.
                        _j._release();
                        break;
                }
            }
        }
    }

    /**
     * Called directly when write access exists, or by name ("SaveFileToPhone") from the permission
     * flow.
     */
    public static void _savefiletophone() throws Exception {
        ResumableSub_SaveFileToPhone rsub = new ResumableSub_SaveFileToPhone(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_SaveFileToPhone extends BA.ResumableSub {
        public ResumableSub_SaveFileToPhone(framgent_chitietuser parent) {
            this.parent = parent;
        }

        framgent_chitietuser parent;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // The folder created is main.downloadFolder under the external root, while
                        // the copy goes to the folder returned by utils._getsavefolder.
                        File.MakeDir(File.getDirRootExternal(), main.downloadFolder);
                        // The copy goes from the internal cache to the save folder. Only a copy
                        // that succeeded finishes the activity and calls main.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, File.getDirInternalCache(),
                                _hdfilename, utils._getsavefolder(mostCurrent.activityBA), _hdfilename));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // result[0] is the success flag of File.CopyAsync. On failure only a toast
                        // is shown and the activity stays open.
                        _success = (Boolean) result[0];
                        if (!_success) {
                            _showtoast("error", "Can not save the photo! Please try again!!!", 1);
                            return;
                        }
                        mostCurrent._activity.Finish();
                        // CallSubDelayed2 calls main's sub with _userdata once main can receive
                        // it, after this activity has been asked to finish.
                        Common.CallSubDelayed2(processBA, main.getObject(), "tienhanhcacbuoctieptheo", _userdata);
                        break;
                }
            }
        }
    }

    /**
     * Asks androidx ActivityCompat by reflection whether the system would show a rationale, which
     * is true after an earlier denial that did not block further requests.
     */
    public static boolean _shouldshowrationale(String _permission) throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        JavaObject _activitycompat = new JavaObject();
        _activitycompat.InitializeStatic("androidx.core.app.ActivityCompat");
        return BA.ObjectToBoolean(_activitycompat.RunMethod("shouldShowRequestPermissionRationale",
                new Object[]{_context.getObject(), _permission}));
    }

    /**
     * JavaObject.InitializeContext gives the current activity, so showLoading below runs on this
     * instance. Any failure is recorded on processBA rather than thrown.
     */
    public static String _showloadingdialog(String _title, String _details) throws Exception {
        try {
            JavaObject _jo = new JavaObject();
            _jo.InitializeContext(processBA);
            mostCurrent._loadingdialog = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                    _jo.RunMethod("showLoading", new Object[]{_title, _details, _newjavaobject().getObject()}));
            mostCurrent._loadingdialog.RunMethod("show", (Object[]) Common.Null);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * The duration goes straight to the toast library. The callers pass 1, which Android's Toast
     * treats as the long duration.
     */
    public static String _showtoast(String _type, String _message, int _duration) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("showToast", new Object[]{_type, _newjavaobject().getObject(), _message, _duration});
        return "";
    }

    /**
     * Example: an avatarLarger URL ending in "_720x720.jpeg" gives "720x720". With several matches
     * the last one wins, and with none, or on any error, the result is "".
     */
    public static String _extractsize(Map _user) throws Exception {
        String _size;
        try {
            String _avatarurl = BA.ObjectToString(_user.Get("avatarLarger"));
            _size = "";
            Regex.MatcherWrapper _matcher = Regex.Matcher2("(\\d+)x(\\d+)", 0, _avatarurl);
            // Keeps the last "WIDTHxHEIGHT" part of the avatar URL
            while (_matcher.Find()) {
                Common.LogImpl("235979272", "Match: " + _matcher.getMatch(), 0);
                _size = _matcher.getMatch();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            _size = "";
        }
        return _size;
    }

    public static String _zoomimageview1_click() throws Exception {
        return "";
    }

    // Called by name through JavaObject.RunMethod
    public void showToast(String type, Context context, String message, int duration) {
        if ("error".equals(type)) {
            Toasty.error(context, message, duration, true).show();
        }
        if ("success".equals(type)) {
            Toasty.success(context, message, duration, true).show();
        }
        if ("info".equals(type)) {
            Toasty.info(context, message, duration, true).show();
        }
        if ("warning".equals(type)) {
            Toasty.warning(context, message, duration, true).show();
        }
        if ("normal".equals(type)) {
            Toasty.normal(context, message).show();
        }
    }

    // Called by name through JavaObject.RunMethod
    public KProgressHUD showLoading(String label, String details, Context context) {
        return KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(label)
                .setDetailsLabel(details).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F);
    }

    /**
     * Posted by onResume. It raises activity_resume only if the instance that posted it is still
     * current. The weak reference keeps a pending message from holding a finished activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            framgent_chitietuser current = framgent_chitietuser.mostCurrent;
            if (current != null && current == activity.get()) {
                framgent_chitietuser.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (framgent_chitietuser) Resume **");
                if (current == framgent_chitietuser.mostCurrent) {
                    framgent_chitietuser.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress and reports whether the key was consumed. It runs inline, or posted
     * in the case of BACK.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) framgent_chitietuser.processBA.raiseEvent2(framgent_chitietuser.this._activity,
                    false, "activity_keypress", false, keyCode);
            // An explicit false from the sub lets the default happen: BACK finishes this activity
            // and other keys go to the Activity default. A null or true result consumes the key.
            if (result != null && !result) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    framgent_chitietuser.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the item's event through the UI path with the item title as sender, and always
     * reports the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            framgent_chitietuser.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Re-posts itself every 5 ms until the layout has a width. It then fixes the layout params to
     * the measured size and runs afterFirstLayout once. It stops when no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!framgent_chitietuser.afterFirstLayout && framgent_chitietuser.mostCurrent != null) {
                if (framgent_chitietuser.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    framgent_chitietuser.mostCurrent.layout.getLayoutParams().height = framgent_chitietuser.mostCurrent.layout.getHeight();
                    framgent_chitietuser.mostCurrent.layout.getLayoutParams().width = framgent_chitietuser.mostCurrent.layout.getWidth();
                    framgent_chitietuser.afterFirstLayout = true;
                    framgent_chitietuser.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}

/*
 * Turns the back button into a double press to exit, with the time of the previous press kept in
 * _lastpress and compared against the uptime clock. _initialize must run before _handlebackpress,
 * since it creates the BA and sets the message. A press within two seconds of the last one
 * finishes the activity, and any other press shows the toast and starts a new window.
 */
package com.jallerio.demotiktokprofile;

import android.os.SystemClock;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Asks for a second back press before closing: the first press shows the message, a second one
 * within two seconds finishes the activity.
 */
public class quitapphoilai extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _message = "";
    public long _lastpress = 0L;

    /**
     * The BA is built once per instance, while the static method table is loaded from the class on
     * the first instance only and reused by later ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jallerio.demotiktokprofile.quitapphoilai");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _message = "";
        _lastpress = 0L;
        return "";
    }

    public String _initialize(BA _ba, String _msg) throws Exception {
        innerInitialize(_ba);
        // Set after innerInitialize because class_globals empties _message again.
        _message = _msg;
        return "";
    }

    public String _handlebackpress() throws Exception {
        // Uptime is not moved by changes to the wall clock.
        long _now = SystemClock.uptimeMillis();
        // Zero means no press yet. For example, presses at 10000 and 11500 ms finish the activity,
        // while a second press at 12500 ms toasts again.
        if (_lastpress > 0 && _now - _lastpress < 2000) {
            JavaObject _jo = new JavaObject();
            _jo.InitializeContext(ba);
            // Calls finish on the context that ba holds.
            _jo.RunMethod("finish", null);
        } else {
            _lastpress = _now;
            Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub is dispatched through this method.
        return BA.SubDelegator.SubNotFound;
    }
}

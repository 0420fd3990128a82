// Stand-in for the SwiftButton custom view (a B4X library class): a label on its base panel; a
// press raises <EventName>_Click.
package com.jallerio.demotiktokprofile;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class swiftbutton {
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper _xlbl = null;
    private BA ba;
    private String eventName;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        _xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());
        lbl.setGravity(Gravity.CENTER);
        ((ViewGroup) base).addView(lbl.getObject(), new BALayout.LayoutParams(0, 0, -1, -1));
        ((View) base).setOnClickListener(v -> ba.raiseEvent(base, eventName + "_click"));
        return "";
    }
}

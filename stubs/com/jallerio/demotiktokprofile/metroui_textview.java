// Stand-in for the MetroUI TextView custom view (a B4X library class): a one-line text box on
// its base panel; the Enter key raises <EventName>_EnterPressed and the Done action _DoneClick.
package com.jallerio.demotiktokprofile;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class metroui_textview {
    public B4XViewWrapper _mainview = null;
    private EditText edit;
    private BA ba;
    private String eventName;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        _mainview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        ViewGroup panel = (ViewGroup) base;
        edit = new EditText(panel.getContext());
        edit.setSingleLine(true);
        edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edit.setTextColor(lbl.getObject().getCurrentTextColor());
        edit.setHintTextColor(Color.GRAY);
        edit.setHint(String.valueOf(props.Get("hint")));
        edit.setOnEditorActionListener((v, actionId, event) -> {
            ba.raiseEvent(base, eventName + (actionId == EditorInfo.IME_ACTION_DONE ? "_doneclick" : "_enterpressed"));
            return true;
        });
        panel.addView(edit, new BALayout.LayoutParams(0, 0, -1, -1));
        return "";
    }

    public String _gettext() {
        return edit.getText().toString();
    }

    public String _settext(String text) {
        edit.setText(text);
        return "";
    }

    public String _setfont(B4XViewWrapper.B4XFont font) {
        edit.setTypeface(font.typeface);
        edit.setTextSize(font.size);
        return "";
    }
}

// Stand-in for the ZoomImageView custom view (a B4X library class): shows a bitmap fitted in its
// base panel; a tap raises <EventName>_Click. Zooming by gestures is not rebuilt.
package com.jallerio.demotiktokprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class zoomimageview {
    private ImageView image;
    private BA ba;
    private String eventName;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        image = new ImageView(((View) base).getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ViewGroup) base).addView(image, new BALayout.LayoutParams(0, 0, -1, -1));
        ((View) base).setOnClickListener(v -> ba.raiseEvent(base, eventName + "_click"));
        return "";
    }

    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper bitmap) {
        image.setImageBitmap(bitmap.getObject());
        return "";
    }
}

// Stand-in for the AVLoadingIndicatorView library: a spinning progress indicator in the colour set.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> {
    public void Initialize(BA ba, int style) {
        this.ba = ba;
        setObject(new ProgressBar(ba.currentContext()));
    }

    public void setIndicatorId(int id) {
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

// Stand-in for the B4A runtime's View wrapper: Initialize(ba, eventName) creates the view and
// wires Click and LongClick to <eventName>_click / _longclick. Position and size live in the
// view's BALayout.LayoutParams, so a size set is read back at once, before any layout pass.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    protected View createView(Context context) {
        return new View(context);
    }

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        wireEvents(ba, eventName);
    }

    protected void wireEvents(BA ba, String eventName) {
        this.ba = ba;
        String name = eventName.toLowerCase(BA.cul);
        if (name.length() == 0)
            return;
        if (ba.subExists(name + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        if (ba.subExists(name + "_longclick"))
            getObject().setOnLongClickListener(v -> {
                ba.raiseEvent(v, name + "_longclick");
                return true;
            });
    }

    /** The size in pixels; a view that fills its parent (-1) takes the parent's size less its offset. */
    public static int sizeOf(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        if (s >= 0)
            return s;
        if (v.getParent() instanceof View) {
            BALayout.LayoutParams p = lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
            int offset = p == null ? 0 : width ? p.left : p.top;
            return Math.max(0, sizeOf((View) v.getParent(), width) - offset);
        }
        return width ? v.getWidth() : v.getHeight();
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    private void update(BALayout.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    public int getLeft() {
        return lp().left;
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        update(p);
    }

    public int getTop() {
        return lp().top;
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = lp();
        p.top = top;
        update(p);
    }

    public int getWidth() {
        lp();
        return sizeOf(getObject(), true);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams p = lp();
        p.width = width;
        update(p);
    }

    public int getHeight() {
        lp();
        return sizeOf(getObject(), false);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams p = lp();
        p.height = height;
        update(p);
    }

    /**
     * The duration argument is ignored: the new position and size are set at once, while B4A
     * animates the change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        update(p);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) {
            parent.removeView(getObject());
            parent.addView(getObject(), 0);
        }
    }

    public void RemoveView() {
        if (getObject() != null && getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}

// Stand-in for the B4A runtime's Canvas: draws on a bitmap that is the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
    private View target;

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public void Initialize(View view) {
        target = view;
        Bitmap b = Bitmap.createBitmap(Math.max(1, ViewWrapper.sizeOf(view, true)), Math.max(1, ViewWrapper.sizeOf(view, false)),
                Bitmap.Config.ARGB_8888);
        view.setBackground(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), b));
        setObject(new Canvas(b));
    }

    public void Invalidate() {
        target.invalidate();
    }
}

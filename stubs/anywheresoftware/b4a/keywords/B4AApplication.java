// Stand-in for the B4A runtime's Application keyword: the app's label, icon and package name.
package anywheresoftware.b4a.keywords;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
    public static String getLabelName() {
        PackageManager pm = BA.applicationContext.getPackageManager();
        return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(pm));
    }

    public static CanvasWrapper.BitmapWrapper getIcon() {
        ApplicationInfo ai = BA.applicationContext.getApplicationInfo();
        android.graphics.drawable.Drawable d = BA.applicationContext.getResources().getDrawable(ai.icon, null);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                ((android.graphics.drawable.BitmapDrawable) d).getBitmap());
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }
}

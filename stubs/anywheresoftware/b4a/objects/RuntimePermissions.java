// Stand-in for the B4A RuntimePermissions library: checks a permission and asks for it through
// the shown activity; the answer comes back as Activity_PermissionResult(permission, result).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission))
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[]{permission, true});
        else
            ((Activity) ba.currentContext()).requestPermissions(new String[]{permission}, 1);
    }
}

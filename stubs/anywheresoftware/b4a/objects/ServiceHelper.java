// Stand-in for the B4A runtime's service helper: before an activity goes on, the process globals
// are set up once and the starter module is created once per process (its Service_Create).
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
            try {
                Class.forName(BA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
                Class<?> starter = Class.forName(BA.packageName + ".starter");
                Field f = starter.getField("processBA");
                if (f.get(null) == null) {
                    BA ba = new BA(activity.getApplicationContext(), null, null, BA.packageName, starter.getName());
                    ba.loadHtSubs(starter);
                    f.set(null, ba);
                    ba.raiseEvent(null, "service_create");
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
    }
}

// Stand-in for the B4A runtime's BA: a module's link to Android. It maps each sub (a method named
// _name) to its event name, raises events, and resumes the resumable subs that wait for them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static Handler handler;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public Exception lastException;

    /** State shared by a module's process BA, its activity BA and the classes it creates. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused;
        final HashMap<String, ArrayList<Waiter>> waiting = new HashMap<>();
        final ArrayList<Runnable> delayedCalls = new ArrayList<>();
    }

    static class Waiter {
        final ResumableSub rs;
        final BA ba;
        final Object sender;

        Waiter(ResumableSub rs, BA ba, Object sender) {
            this.rs = rs;
            this.ba = ba;
            this.sender = sender;
        }
    }

    /** A sub that can stop at Sleep or Wait For and go on later from its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;
        public ResumableSub waiter;
        public BA waiterBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    /** The process BA (processBA null) or the activity BA of an activity module. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.className = className;
        this.eventsTarget = null;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            activity = null;
            applicationContext = (Application) context.getApplicationContext();
            BA.packageName = packageName;
            handler = new Handler(Looper.getMainLooper());
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            activity = (Activity) context;
        }
    }

    /** The BA of a class instance; it raises the instance's subs. */
    public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    /** The BA of the activity that is shown for this module, or this BA. */
    public BA activityBA() {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activity != null || a == null ? this : a;
    }

    /** The activity of this module, or the application when none is shown. */
    public Context currentContext() {
        BA a = activityBA();
        return a.activity != null ? a.activity : applicationContext;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Here allowDuringPause and throwErrorIfMissingSub are ignored: the real B4A BA skips an event
     * raised while its activity is paused unless allowDuringPause is true, while this stub raises
     * it anyway and returns null for a missing sub.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String name = event.toLowerCase(cul);
        Waiter w = takeWaiter(name, sender);
        if (w != null) {
            resume(w.rs, w.ba, params);
            return null;
        }
        try {
            senderHolder.set(sender);
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(name);
            if (m == null)
                return null;
            m.setAccessible(true);
            return m.invoke(eventsTarget, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (IllegalArgumentException e) {
            LogInfo("Event " + name + " does not fit its sub: " + e);
            return null;
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    private static Object[] convertArgs(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length && params != null && i < params.length; i++) {
            Object a = params[i];
            if (a != null && AbsObjectWrapper.class.isAssignableFrom(types[i]) && !types[i].isInstance(a))
                a = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) types[i].getDeclaredConstructor().newInstance(), a);
            args[i] = a;
        }
        return args;
    }

    private Waiter takeWaiter(String event, Object sender) {
        ArrayList<Waiter> list = sharedProcessBA.waiting.get(event);
        if (list == null)
            return null;
        for (Waiter w : list) {
            if (w.sender == null || w.sender == sender) {
                list.remove(w);
                return w;
            }
        }
        return null;
    }

    public void addWaiter(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waiting.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(new Waiter(rs, this, sender));
    }

    public static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw asRuntime(e);
        }
    }

    static RuntimeException asRuntime(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, true, event, false, params));
        return null;
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
    }

    /** The BA that raises the subs of a component: an activity module's class or a class instance. */
    public static BA targetBA(Object component) {
        try {
            if (component instanceof Class) {
                Field f = ((Class<?>) component).getField("processBA");
                return (BA) f.get(null);
            }
            if (component instanceof B4AClass.ImplB4AClass)
                return ((B4AClass.ImplB4AClass) component).ba;
        } catch (Exception e) {
            LogInfo("No module: " + component);
        }
        return null;
    }

    /** Runs a call now, or when the module's activity is resumed again if it is paused. */
    public void runWhenResumed(Runnable call) {
        if (sharedProcessBA.paused)
            sharedProcessBA.delayedCalls.add(call);
        else
            handler.post(call);
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused) {
            for (Runnable r : sharedProcessBA.delayedCalls)
                handler.post(r);
            sharedProcessBA.delayedCalls.clear();
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Empty here: the real BA hands an activity result to the callback registered when that
     * activity was started for a result, so in this stub no result reaches the app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
        LogInfo("Caught: " + e);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}

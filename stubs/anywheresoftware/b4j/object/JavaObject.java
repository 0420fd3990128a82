// Stand-in for the B4A JavaObject library: calls methods by name through reflection, and makes an
// interface instance whose calls raise <eventName>_Event(methodName, args).
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    private boolean isStatic;

    /** Holds the shown activity of the module. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.currentContext());
        isStatic = false;
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        isStatic = true;
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = isStatic ? (Class<?>) getObject() : getObject().getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == a.length && fits(m.getParameterTypes(), a))
                return m.invoke(isStatic ? null : getObject(), a);
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (args[i] != null && !t.isInstance(args[i]))
                return false;
        }
        return true;
    }

    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue) throws ClassNotFoundException {
        String name = interfaceName;
        Class<?> cls = null;
        while (cls == null) {
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0)
                    throw e;
                name = name.substring(0, dot) + "$" + name.substring(dot + 1);
            }
        }
        String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, margs) -> {
            if (method.getDeclaringClass() == Object.class)
                return method.invoke(this, margs);
            ba.raiseEventFromUI(proxy, event, method.getName(), margs);
            return returnValue;
        });
    }
}

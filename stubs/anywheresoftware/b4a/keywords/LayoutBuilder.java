// Stand-in for the B4A runtime's layout loader. A layout file <name>.bal in the assets is plain
// JSON here: {"views":[{"name", "type", "parent", "left", "top", "width", "height", ...props}]}.
// Sizes are dip numbers or sums such as "100%x-20" (percent of the parent's width or height).
// Loading creates the views, wires their events under their names, creates custom views, runs
// designerscripts.LS_<name>.LS_general and sets each view into the module field _<name>.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LayoutBuilder {
    private static double scaleRate;
    private static final Pattern TERM = Pattern.compile("([+-]?)\\s*(\\d+(?:\\.\\d+)?)\\s*(%x|%y)?");

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        boolean scalable;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales the views set in dip for the screen: 1 + rate * (screen size / 320x430 dip - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        // Only left, top, width and height are scaled, so text sizes stay as set, unlike B4A's
        // AutoScaleAll, which also scales them.
        double f = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / Common.Density / 750.0 - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            if (!v.scalable)
                continue;
            ViewWrapper<?> w = v.vw;
            w.SetLayoutAnimated(0, (int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f),
                    (int) (w.getHeight() * f));
        }
    }

    /** Loads the layout into parent, whose size must be set, for the module of ba. */
    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        JSONArray views;
        try (InputStream in = BA.applicationContext.getAssets().open(name + ".bal")) {
            views = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("views");
        }
        LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<>();
        LinkedHashMap<String, Object> bound = new LinkedHashMap<>();
        for (int i = 0; i < views.length(); i++) {
            JSONObject v = views.getJSONObject(i);
            String viewName = v.getString("name");
            String type = v.getString("type");
            ViewGroup target = v.has("parent") ? (ViewGroup) map.get(v.getString("parent")).vw.getObject() : parent;
            ViewWrapper<?> w = type.startsWith("custom:") ? new PanelWrapper() : (ViewWrapper<?>) Class.forName(
                    "anywheresoftware.b4a.objects." + type).getDeclaredConstructor().newInstance();
            w.Initialize(ba, type.startsWith("custom:") ? "" : v.optString("event", viewName));
            int pw = ViewWrapper.sizeOf(target, true), ph = ViewWrapper.sizeOf(target, false);
            String[] dims = {"left", "top", "width", "height"};
            int[] px = new int[4];
            for (int d = 0; d < 4; d++)
                px[d] = measure(v.optString(dims[d], d < 2 ? "0" : "100%" + (d == 2 ? "x" : "y")), pw, ph);
            target.addView(w.getObject(), new BALayout.LayoutParams(px[0], px[1], px[2], px[3]));
            applyProps(w.getObject(), v);
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw = w;
            a.scalable = !v.toString().contains("%");
            map.put(viewName, a);
            bound.put(viewName, type.startsWith("custom:") ? createCustomView(ba, type.substring(7), viewName, w, v) : w);
        }
        int width = ViewWrapper.sizeOf(parent, true), height = ViewWrapper.sizeOf(parent, false);
        // Only LS_general runs and no variant script is picked, unlike B4A, which also runs the
        // script of the variant that fits the screen.
        try {
            Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, map, width, height, Common.Density);
        } catch (ClassNotFoundException e) {
            BA.LogInfo("No designer script for " + name);
        }
        Object module = Class.forName(ba.className).getField("mostCurrent").get(null);
        for (java.util.Map.Entry<String, Object> e : bound.entrySet()) {
            try {
                Field f = module.getClass().getField("_" + e.getKey().toLowerCase(BA.cul));
                if (f.getType().isInstance(e.getValue()))
                    f.set(module, e.getValue());
            } catch (NoSuchFieldException ignored) {
            }
        }
    }

    private static Object createCustomView(BA ba, String cls, String eventName, ViewWrapper<?> base, JSONObject v)
            throws Exception {
        Object custom = Class.forName(BA.packageName + "." + cls).getDeclaredConstructor().newInstance();
        Object module = Class.forName(ba.className).getField("mostCurrent").get(null);
        for (Method m : custom.getClass().getMethods()) {
            if (m.getName().equals("_initialize") && m.getParameterCount() == 3)
                m.invoke(custom, ba, module, eventName);
        }
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        applyProps(lbl.getObject(), v);
        Map props = new Map();
        props.Initialize();
        for (Iterator<String> it = v.keys(); it.hasNext(); ) {
            String k = it.next();
            props.Put(k, v.get(k));
        }
        custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
                .invoke(custom, base.getObject(), lbl, props);
        return custom;
    }

    private static int measure(String expr, int pw, int ph) {
        Matcher m = TERM.matcher(expr);
        double total = 0;
        while (m.find()) {
            double n = Double.parseDouble(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
            total += m.group(3) == null ? n * Common.Density : n / 100 * (m.group(3).equals("%x") ? pw : ph);
        }
        return (int) Math.round(total);
    }

    private static void applyProps(View view, JSONObject v) throws Exception {
        if (v.has("color"))
            view.setBackgroundColor(Color.parseColor(v.getString("color")));
        if (!v.optBoolean("visible", true))
            view.setVisibility(View.GONE);
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            if (v.has("text"))
                t.setText(v.getString("text"));
            if (v.has("textSize"))
                t.setTextSize((float) v.getDouble("textSize"));
            if (v.has("textColor"))
                t.setTextColor(Color.parseColor(v.getString("textColor")));
            if (v.has("gravity"))
                t.setGravity(v.getInt("gravity"));
            if (v.has("font"))
                t.setTypeface(v.getString("font").equals("MATERIALICONS") ? TypefaceWrapper.getMATERIALICONS()
                        : TypefaceWrapper.LoadFromAssets(v.getString("font")));
        }
        if (view instanceof ImageView && v.has("image")) {
            try (InputStream in = BA.applicationContext.getAssets().open(v.getString("image"))) {
                ((ImageView) view).setImageBitmap(BitmapFactory.decodeStream(in));
            }
        }
    }
}

// Stand-in for the Toasty library: plain android Toasts carrying the text, on a rounded background
// coloured by type (red error, green success, blue info, orange warning, dark grey normal).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFFD50000);
    }

    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFF388E3C);
    }

    public static Toast info(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFF3F51B5);
    }

    public static Toast warning(Context context, CharSequence text, int duration, boolean withIcon) {
        return make(context, text, duration, 0xFFFFA900);
    }

    public static Toast normal(Context context, CharSequence text) {
        return make(context, text, Toast.LENGTH_SHORT, 0xFF353A3E);
    }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence text, int duration, int color) {
        Toast toast = Toast.makeText(context, text, duration);
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * dp);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackground(background);
        int padH = Math.round(16 * dp);
        int padV = Math.round(10 * dp);
        view.setPadding(padH, padV, padH, padV);
        toast.setView(view);
        return toast;
    }
}

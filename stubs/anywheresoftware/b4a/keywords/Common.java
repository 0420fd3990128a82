// Stand-in for the B4A runtime's Common keywords: dialogs, toasts, Sleep and Wait For, delayed
// calls, sizes and the other built-in functions that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Density starts at 1 and changes only when BALayout.setDeviceScale stores a value, unlike
     * B4A, where Density comes from the device's display metrics.
     */
    public static float Density = 1;
    public static final B4AApplication Application = new B4AApplication();
    public static final Bit Bit = new Bit();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    private static ProgressDialog progressDialog;

    /** The value of a resumable sub, for Wait For ... Complete. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100 * size(ba, true));
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (percentage / 100 * size(ba, false));
    }

    private static int size(BA ba, boolean width) {
        BA a = ba.activityBA();
        if (a.vg != null && a.vg.getLayoutParams() != null && a.vg.getLayoutParams().width > 0)
            return width ? a.vg.getLayoutParams().width : a.vg.getLayoutParams().height;
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /**
     * The empty body processes no waiting messages, unlike B4A's DoEvents, which handles pending
     * UI messages before it returns.
     */
    public static void DoEvents() {
    }

    /**
     * The log id and color are ignored, so only the message reaches logcat under the B4A tag.
     */
    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resume(rs, ba, null), Math.max(0, milliseconds));
    }

    /** Waits for the event; a resumable sub's value when sender wraps one. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ResumableSubWrapper) {
            BA.ResumableSub awaited = ((ResumableSubWrapper) sender).getObject();
            if (awaited.completed) {
                BA.handler.post(() -> BA.resume(rs, ba, new Object[]{awaited.returnValue}));
            } else {
                awaited.waiter = rs;
                awaited.waiterBA = ba;
            }
            return;
        }
        ba.addWaiter(event, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        if (rs.completed)
            return;
        rs.completed = true;
        rs.returnValue = value;
        if (rs.waiter != null) {
            BA.ResumableSub waiter = rs.waiter;
            BA.handler.post(() -> BA.resume(waiter, rs.waiterBA, new Object[]{value}));
        }
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        callSubDelayed(component, sub, new Object[]{argument});
    }

    private static void callSubDelayed(Object component, String sub, Object[] args) {
        BA target = BA.targetBA(component);
        if (target != null)
            target.runWhenResumed(() -> target.raiseEvent2(null, true, sub, false, args));
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        BA target = BA.targetBA(component);
        return target == null ? "" : target.raiseEvent2(null, true, sub, false);
    }

    public static void StartActivity(BA ba, Object activity) {
        Context context = ba.currentContext();
        // Only a Class or an Intent is accepted, and any other value fails the cast, whereas B4A's
        // StartActivity also takes the activity's name as a string.
        Intent intent = activity instanceof Class ? new Intent(context, (Class<?>) activity) : (Intent) activity;
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.currentContext());
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        // The call returns at once without waiting for OK, unlike B4A's Msgbox, which is modal.
        new AlertDialog.Builder(ba.currentContext()).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** Shows the dialog; a modal answer can't be waited for here, so it answers CANCEL. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        // The icon argument is dropped because null is passed on, so this dialog never shows an
        // icon, unlike B4A's Msgbox2.
        Msgbox2Async(message, title, positive, cancel, negative, null, ba, true);
        return DialogResponse.CANCEL;
    }

    /** Shows a dialog with the buttons whose text is not empty; the answer raises Msgbox_Result. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentContext()).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(d -> raiseResult(ba, "msgbox_result", DialogResponse.CANCEL));
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
        if (positive.length() > 0)
            b.setPositiveButton(positive, (d, w) -> raiseResult(ba, "msgbox_result", DialogResponse.POSITIVE));
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, (d, w) -> raiseResult(ba, "msgbox_result", DialogResponse.CANCEL));
        if (negative.length() > 0)
            b.setNegativeButton(negative, (d, w) -> raiseResult(ba, "msgbox_result", DialogResponse.NEGATIVE));
        return b.show();
    }

    /** Shows a list; a pick raises InputList_Result with its index, cancel with CANCEL. */
    public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        // checkedItem is ignored and no item is marked, unlike B4A's InputListAsync, which marks
        // that index.
        return new AlertDialog.Builder(ba.currentContext()).setTitle(title).setCancelable(cancelable)
                .setItems(texts, (d, which) -> raiseResult(ba, "inputlist_result", which))
                .setOnCancelListener(d -> raiseResult(ba, "inputlist_result", DialogResponse.CANCEL)).show();
    }

    private static void raiseResult(BA ba, String event, int result) {
        ba.raiseEventFromDifferentThread(null, null, 0, event, false, new Object[]{result});
    }
}

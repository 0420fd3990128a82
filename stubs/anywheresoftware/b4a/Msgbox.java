// Stand-in for the B4A runtime's modal dialog bookkeeping; dialogs here are all asynchronous.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyNotAsync) {
    }
}

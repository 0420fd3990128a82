// Stand-in for the B4A XUI Views library module; the app only runs its process globals.
package com.jallerio.demotiktokprofile;

public class xuiviewsutils {
    public static String _process_globals() {
        return "";
    }
}

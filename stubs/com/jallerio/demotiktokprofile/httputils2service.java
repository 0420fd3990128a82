// Stand-in for the B4A OkHttpUtils2 library's HttpUtils2Service module: the app only calls its
// _process_globals; the sending itself lives in httpjob.
package com.jallerio.demotiktokprofile;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}

package com.jallerio.demotiktokprofile;

/**
 * The activity module that receives a shared profile link. Only the parts that main and
 * framgent_chitietuser use are here: its current instance and its process globals.
 */
public class act_sendprofileurl {
    public static act_sendprofileurl mostCurrent;

    public static String _process_globals() throws Exception {
        return "";
    }
}

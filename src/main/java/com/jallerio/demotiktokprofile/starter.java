package com.jallerio.demotiktokprofile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The starter service module: created once per process before the first activity. It holds the
 * key-value store with the history list, the saved list and the last search, the file provider
 * and the runtime permissions.
 */
public class starter {
    public static BA processBA;
    public static keyvaluestore _kvs = null;
    public static List _listlichsu = null;
    public static List _listtaive = null;
    public static fileprovider _fileprovider = null;
    public static RuntimePermissions runtimePermissions = null;

    public static String _process_globals() throws Exception {
        _kvs = new keyvaluestore();
        _listlichsu = new List();
        _listtaive = new List();
        _fileprovider = new fileprovider();
        runtimePermissions = new RuntimePermissions();
        return "";
    }

    public static String _service_create() throws Exception {
        _kvs._initialize(processBA, File.getDirInternal(), "datastore");
        _listlichsu = _loadlist("listlichsu");
        _listtaive = _loadlist("listtaive");
        _fileprovider._initialize(processBA);
        return "";
    }

    // A list kept in the store under the key, or a new empty list.
    public static List _loadlist(String _key) throws Exception {
        List _list = new List();
        if (_kvs._containskey(_key)) {
            _list.setObject(_kvs._get(_key));
        } else {
            _list.Initialize();
        }
        return _list;
    }
}

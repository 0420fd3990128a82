// Stand-in for the B4A KeyValueStore library: a persistent map of keys to values (strings,
// numbers, lists and maps), kept in one file that a new store on the same file reads back.
package com.jallerio.demotiktokprofile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
    private java.io.File file;
    private HashMap<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        file = new java.io.File(dir, fileName);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values = (HashMap<String, Object>) in.readObject();
            }
        }
        return "";
    }

    public String _put(String key, Object value) throws Exception {
        values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        }
        return "";
    }

    /** A copy of the stored value, as a new store would read it. */
    public Object _get(String key) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(values.get(key));
        }
        try (ObjectInputStream in = new ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }

    public boolean _containskey(String key) {
        return values.containsKey(key);
    }
}

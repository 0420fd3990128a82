// Stand-in for the B4A FileProvider class module (its androidx FileProvider is served only as an
// AAR): files copied into the shared folder get content:// URIs that other apps can open through
// the Provider declared in the manifest.
package com.jallerio.demotiktokprofile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class fileprovider {
    public String _sharedfolder = "";

    public String _initialize(BA ba) {
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        new java.io.File(_sharedfolder).mkdirs();
        return "";
    }

    public Object _getfileuri(String fileName) {
        return Uri.parse("content://" + BA.packageName + ".provider/" + Uri.encode(fileName));
    }

    public String _setfileuriasintentdata(IntentWrapper intent, String fileName) {
        intent.getObject().setData((Uri) _getfileuri(fileName));
        intent.getObject().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }

    /** Serves the files of the shared folder, read only. */
    public static class Provider extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            java.io.File f = new java.io.File(getContext().getFilesDir(), "shared/" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

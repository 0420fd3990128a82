// Stand-in for the BitmapsAsync library class: decodes a downloaded image on a thread, sampled
// down to fit the given size, and returns it through Wait For ... Complete.
package com.jallerio.demotiktokprofile;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class bitmapsasync {
    public String _initialize(BA ba) {
        return "";
    }

    public Common.ResumableSubWrapper _loadfromjob(httpjob job, int width, int height) throws Exception {
        BA.ResumableSub rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        InputStream in = job._getinputstream().getObject();
        new Thread(() -> {
            B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                File.Copy2(in, bytes);
                byte[] data = bytes.toByteArray();
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, o);
                int sample = 1;
                while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
                    sample *= 2;
                o = new BitmapFactory.Options();
                o.inSampleSize = sample;
                bmp.setObject(BitmapFactory.decodeByteArray(data, 0, data.length, o));
            } catch (Exception e) {
                BA.LogInfo("Image not decoded: " + e);
            }
            BA.handler.post(() -> Common.ReturnFromResumableSub(rs, bmp));
        }).start();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }
}

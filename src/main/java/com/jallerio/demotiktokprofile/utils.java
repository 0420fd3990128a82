/*
 * Helpers shared by the two screens: paths and a file name for saved photos, cutting text between
 * markers, and the result card. _card_mobile_oncreate sizes and inflates a holder, and
 * _card_mobile_onbind fills it from a user map. Binding then starts the avatar download, which
 * ResumableSub_LoadThumbnail finishes later on the main thread when its job is done, so binding
 * never waits for the network.
 */
package com.jallerio.demotiktokprofile;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Code module shared by main and framgent_chitietuser: file and folder names, ad ids, text
 * extraction and the result card of the three grids.
 */
public class utils {
    public static String _process_globals() throws Exception {
        return "";
    }

    // The phone folder where saved photos go.
    public static String _getsavefolder(BA _ba) throws Exception {
        return File.Combine(File.getDirRootExternal(), main.downloadFolder);
    }

    // One file name per user, used for the cached HD photo, the saved file and its share copy.
    public static String _getfilename(BA _ba, Map _user) throws Exception {
        // Example: unique_id "lina.dance" gives "tiktok_lina.dance_hd.jpg", so two users with the
        // same id would share one file.
        return "tiktok_" + BA.ObjectToString(_user.Get("unique_id")) + "_hd.jpg";
    }

    public static String _getadunitid(BA _ba, String _id) throws Exception {
        return _id;
    }

    // The text between _start and the next _end after it; empty when either is missing.
    public static String _substringbetween(BA _ba, String _text, String _start, String _end, boolean _flag) throws Exception {
        // Only the first _start counts, and _end is searched from just after it. With text
        // "a[b]c[d]", start "[" and end "]", _i becomes 2, _j becomes 3 and the result is "b". An
        // empty _start matches at index 0.
        int _i = _text.indexOf(_start);
        if (_i < 0) {
            return "";
        }
        _i = _i + _start.length();
        int _j = _text.indexOf(_end, _i);
        if (_j < 0) {
            return "";
        }
        return _text.substring(_i, _j);
    }

    // Sizes the holder as a card (a square avatar and two text lines) and loads its layout.
    public static String _card_mobile_oncreate(BA _ba, PanelWrapper _holder, int _spancount) throws Exception {
        // The width is used again as the avatar's side, plus 52 dip for the two text lines. At
        // density 2 a 300 px holder becomes 404 px high.
        _holder.setHeight(_holder.getWidth() + Common.DipToCurrent(52));
        _holder.LoadLayout("searchtemplate", _ba);
        return "";
    }

    // Shows the user on the card; mode 1 home, 2 saved, 3 history. Each tag is the user map with
    // "mode" set.
    public static String _card_mobile_onbind(BA _ba, PanelWrapper _holder, Map _user, int _index, int _layouttype,
            int _mode) throws Exception {
        // Views are found by position: the holder's child 0 is the card, and its children 0 to 4
        // are avatar, nickname, id, share and delete. Reordering the searchtemplate layout breaks
        // these casts.
        PanelWrapper _card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _holder.GetView(0).getObject());
        ImageViewWrapper _imgavatar = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _card.GetView(0).getObject());
        LabelWrapper _lblnickname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _card.GetView(1).getObject());
        LabelWrapper _lbluniqueid = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _card.GetView(2).getObject());
        LabelWrapper _lblshare = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _card.GetView(3).getObject());
        LabelWrapper _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _card.GetView(4).getObject());
        Map _tag = new Map();
        _tag.setObject(new Map.MyMap(_user.getObject()));
        // The card and both labels get this one tag object, so a reader of any of them gets the
        // user fields plus the grid's mode.
        _tag.Put("mode", _mode);
        _card.setTag(_tag.getObject());
        _lblshare.setTag(_tag.getObject());
        _lbldelete.setTag(_tag.getObject());
        // Home (mode 1) shows neither label, saved shows share and delete, and history shows only
        // delete.
        _lblshare.setVisible(_mode == 2);
        _lbldelete.setVisible(_mode == 2 || _mode == 3);
        _lblnickname.setText(BA.ObjectToCharSequence(_user.Get("nickname")));
        _lbluniqueid.setText(BA.ObjectToCharSequence("@" + BA.ObjectToString(_user.Get("unique_id"))));
        // The user needs an avatar_thumb map with a non-empty url_list; only its first URL is
        // loaded.
        Map _avatar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _user.Get("avatar_thumb"));
        List _urls = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _avatar.Get("url_list"));
        _loadthumbnail(_ba, _imgavatar, BA.ObjectToString(_urls.Get(0)));
        return "";
    }

    public static void _loadthumbnail(BA _ba, ImageViewWrapper _img, String _url) throws Exception {
        ResumableSub_LoadThumbnail rsub = new ResumableSub_LoadThumbnail(_img, _url);
        // Runs state 0 at once and returns at WaitFor.
        rsub.resume(_ba, null);
    }

    public static class ResumableSub_LoadThumbnail extends BA.ResumableSub {
        public ResumableSub_LoadThumbnail(ImageViewWrapper _img, String _url) {
            this._img = _img;
            this._url = _url;
        }
        ImageViewWrapper _img;
        String _url;
        httpjob _j = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State 0 starts the download; state 1 runs when jobdone arrives with the job in
            // result[0].
            switch (state) {
                case 0:
                    state = 1;
                    _j = new httpjob();
                    _j._initialize(ba, "", main.getObject());
                    _j._download(_url);
                    Common.WaitFor("jobdone", ba, this, _j);
                    return;

                case 1:
                    state = -1;
                    _j = (httpjob) result[0];
                    // On failure the image keeps what it showed; in both cases the job is
                    // released.
                    if (_j._success) {
                        _img.setBitmap(BitmapFactory.decodeStream(_j._getinputstream().getObject()));
                    }
                    _j._release();
                    return;
            }
        }
    }
}

/*
 * Supplies rows for a RecyclerView from a list of _settingsitem values: each row shows an icon
 * glyph, a title and a subtitle, and a tap is forwarded to main. _initialize stores the items and
 * sets up the adapter with the "Amir" event prefix, which ties its count, create, bind and click
 * events to the _amir_ methods here; _bindrecyclerview then attaches that adapter to a view.
 * Create adds three labels per row in a fixed order and bind finds them again by child index 0, 1
 * and 2, so the two must change together.
 */
package com.jallerio.demotiktokprofile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVAdapter;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tuychinhadaptersettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public List _settingsitems = null;
	public Amir_RVAdapter _adapter = null;
	public ConcreteViewWrapper _rootview = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public utils _utils = null;
	public act_sendprofileurl _act_sendprofileurl = null;
	public framgent_chitietuser _framgent_chitietuser = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallerio.demotiktokprofile.tuychinhadaptersettings");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tuychinhadaptersettings.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

/**
 * Row data; Icon is one character drawn in the Material Icons typeface and IconColor is the color
 * int given to the icon label's text.
 */
public static class _settingsitem{
public boolean IsInitialized;
public char Icon;
public int IconColor;
public String Title;
public String Subtitle;
public void Initialize() {
IsInitialized = true;
Icon = (char) (0);
IconColor = 0;
Title = "";
Subtitle = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Reads the live list size each time the adapter asks.
 */
public int  _amir_getitemcount() throws Exception{
return _getsettingsitems().getSize();
}
public String  _amir_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holderview,int _position) throws Exception{
tuychinhadaptersettings._settingsitem _item = null;
anywheresoftware.b4a.objects.LabelWrapper _iconlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
// The list must hold _settingsitem objects, or this cast fails; _position indexes the same list
// that _amir_getitemcount sizes.
_item = (tuychinhadaptersettings._settingsitem)(_getsettingsitems().Get(_position));
_iconlabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holderview.GetView(0).getObject())));
_titlelabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holderview.GetView(1).getObject())));
_subtitlelabel = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holderview.GetView(2).getObject())));
_iconlabel.setText(BA.ObjectToCharSequence(Character.valueOf(_item.Icon)));
_iconlabel.setTextColor(_item.IconColor);
_titlelabel.setText(BA.ObjectToCharSequence(_item.Title));
_subtitlelabel.setText(BA.ObjectToCharSequence(_item.Subtitle));
// Sets the row to 67dip, the icon label's height from create, since the holder's own height is not
// set there.
_holderview.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(67));
return "";
}
/**
 * Row layout: icon at the left, 76dip wide and 67dip tall; title from x 76dip, y 14dip, 22dip
 * tall; subtitle from y 36dip, 18dip tall, directly under the title (14 + 22 = 36). Both text
 * labels are full width minus 94dip, so their right edge sits 18dip in from the screen edge.
 */
public String  _amir_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holderview,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _iconlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitlelabel = null;
_iconlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_iconlabel.Initialize(ba,"");
_holderview.AddView(_iconlabel.getObject(),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(76),anywheresoftware.b4a.keywords.Common.DipToCurrent(67));
_iconlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_iconlabel.setTextSize(30F);
_iconlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(ba,"");
_holderview.AddView(_titlelabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(76),anywheresoftware.b4a.keywords.Common.DipToCurrent(14),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100F,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(94)),anywheresoftware.b4a.keywords.Common.DipToCurrent(22));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_titlelabel.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_titlelabel.setEllipsize("END");
_titlelabel.setTextSize(16F);
_titlelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("mainfont.ttf"));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_subtitlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitlelabel.Initialize(ba,"");
_holderview.AddView(_subtitlelabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(76),anywheresoftware.b4a.keywords.Common.DipToCurrent(36),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100F,ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(94)),anywheresoftware.b4a.keywords.Common.DipToCurrent(18));
_subtitlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_subtitlelabel.setTextSize(14F);
_subtitlelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("mainfont.ttf"));
_subtitlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_subtitlelabel.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_subtitlelabel.setEllipsize("END");
return "";
}
public String  _amir_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _holderview,int _position) throws Exception{
// Posts the tapped position to main's MenuSeting_Click with CallSubDelayed2, so the handler runs
// after this event returns; main must define a sub of that name taking one argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_main.getObject(),"MenuSeting_Click",_position);
return "";
}
/**
 * Runs through innerInitialize, so these fields are null before _initialize; the wrappers it
 * creates are initialized there afterwards.
 */
public String  _class_globals() throws Exception{
_settingsitems = new anywheresoftware.b4a.objects.collections.List();
_adapter = new com.aghajari.rv.Amir_RVAdapter();
_rootview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
public com.aghajari.rv.Amir_RVAdapter  _getadapter() throws Exception{
return _adapter;
}
public anywheresoftware.b4a.objects.collections.List  _getsettingsitems() throws Exception{
return _settingsitems;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
innerInitialize(_ba);
// Fills _settingsitems from the caller's list; the adapter reads it only through
// _getsettingsitems.
_settingsitems.Initialize2(_items);
// The "Amir" prefix links the adapter's events to the _amir_ methods; renaming either side breaks
// that link.
_adapter.Initialize(ba,"Amir",_adapter.LOOP_NEVER);
// Row presses get a dark gray ripple at 0.1 alpha with a duration of 100.
_adapter.Ripple().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Alpha(0.1F).Duration(100).Build();
return "";
}
public String  _bindrecyclerview(com.aghajari.rv.Amir_RecyclerView _rv) throws Exception{
// Needs _initialize first, since the adapter is only initialized there.
_rv.setAdapter(_getadapter().getObject());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

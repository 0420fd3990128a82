/*
 * Keeps a fixed list of three known app entries, each a map with "tt", "tenapp" and "idapp" keys,
 * and uses it either to open whichever of them is installed or to open a store details page for
 * one. _openinstalledtiktok is the entry point: it filters _knownapps into _installedapps with
 * _isappinstalled, then launches the single match, shows a picker of the installed ones, or shows
 * a picker of all known ones to install. Both pickers are resumable state machines that list the
 * "tenapp" values, wait for the list dialog, and map the chosen index back to the same position in
 * their source list to read "idapp". _initialize must run before anything else.
 */
package com.jallerio.demotiktokprofile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ttinstallerapp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Shared by every instance: filled from this class's methods on the first innerInitialize and
	 * handed to each later BA, so the lookup is built once.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public List _knownapps = null;
	public List _installedapps = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public utils _utils = null;
	public act_sendprofileurl _act_sendprofileurl = null;
	public framgent_chitietuser _framgent_chitietuser = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	/**
	 * Creates the BA context only when none exists, so a repeated call keeps the first one; then
	 * runs _class_globals, by reflection in shell mode and through the event system otherwise,
	 * which replaces both lists with fresh, not yet initialized wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallerio.demotiktokprofile.ttinstallerapp");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ttinstallerapp.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 /**
  * Picker over a caller-supplied list of app maps; resume loops on state, where 0 starts, -1 ends
  * and 16 continues after the dialog. The first loop copies each "tenapp" into _listhienthi in
  * source order, so a dialog index is also an index into _dsappcairoi.
  */
 public static class ResumableSub_DisplayAppToRun extends BA.ResumableSub {
public ResumableSub_DisplayAppToRun(com.jallerio.demotiktokprofile.ttinstallerapp parent,anywheresoftware.b4a.objects.collections.List _dsappcairoi) {
this.parent = parent;
this._dsappcairoi = _dsappcairoi;
}
com.jallerio.demotiktokprofile.ttinstallerapp parent;
anywheresoftware.b4a.objects.collections.List _dsappcairoi;
anywheresoftware.b4a.objects.collections.List _listhienthi = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _i = 0;
int _x = 0;
int _index = 0;
int step4;
int limit4;
int step10;
int limit10;

	@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_listhienthi = new anywheresoftware.b4a.objects.collections.List();
_listhienthi.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
step4 = 1;
// Bounds are fixed at loop entry; for an empty _dsappcairoi the limit is -1, the test in state 12
// fails at once and an empty list is shown.
limit4 = _dsappcairoi.getSize()-1;
_i = 0;
this.state = 12;
if (true) break;

case 3:
this.state = 13;
// Each element must be a map; its "tenapp" value is added as it is.
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_dsappcairoi.Get(_i))));
_listhienthi.Add(_map1.Get("tenapp"));
 if (true) break;

case 4:
//for
this.state = 7;
step10 = 1;
limit10 = _dsappcairoi.getSize()-1;
_x = 0;
this.state = 14;
if (true) break;

case 6:
this.state = 15;
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_dsappcairoi.Get(_x))));
// each entry is written back unchanged
_listhienthi.Set(_x,_listhienthi.Get(_x));
 if (true) break;

case 7:
this.state = 8;
// Shows the names with no preselected item and returns at once; WaitFor registers this object for
// "inputlist_result", and the return leaves state 16 so the next resume reads the chosen index
// from result[0].
anywheresoftware.b4a.keywords.Common.InputListAsync(_listhienthi,BA.ObjectToCharSequence("Select TikTok App to Open"),-1,ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 8;
_index = (Integer) result[0];
if (true) break;

case 8:
//if
this.state = 11;
// A cancelled dialog skips the launch; any other value is a position, e.g. with two entries a pick
// of 1 launches the second entry's "idapp".
if (_index!=DialogResponse.CANCEL) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_dsappcairoi.Get(_index))));
parent._launchapp(BA.ObjectToString(_map1.Get("idapp")));
 if (true) break;

case 11:
this.state = -1;
if (true) break;

case 12:
this.state = 4;
// step4 is always 1 here, so only the ascending half of the test applies and _i runs from 0
// through size - 1.
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) {
this.state = 3;
}if (true) break;

case 13:
this.state = 12;
_i = _i + step4;
if (true) break;

case 14:
this.state = 7;
if ((step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10)) {
this.state = 6;
}if (true) break;

case 15:
this.state = 14;
_x = _x + step10;
if (true) break;

            }
        }
    }
}
/**
 * Same picker flow as ResumableSub_DisplayAppToRun, but it always lists every entry of the
 * parent's _knownapps, and a pick opens the store page for that entry's "idapp" instead of
 * launching it.
 */
public static class ResumableSub_InstallTikTokAppHere extends BA.ResumableSub {
public ResumableSub_InstallTikTokAppHere(com.jallerio.demotiktokprofile.ttinstallerapp parent) {
this.parent = parent;
}
com.jallerio.demotiktokprofile.ttinstallerapp parent;
anywheresoftware.b4a.objects.collections.List _longcur = null;
anywheresoftware.b4a.objects.collections.Map _moimap = null;
BA.IterableList group3;
int index3;
int groupLen3;
int step6;
int limit6;
int _x = 0;
int _index = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;

	@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_longcur = new anywheresoftware.b4a.objects.collections.List();
_longcur.Initialize();
if (true) break;

case 1:
//for
this.state = 4;
// Walks _knownapps by index; the map for the current element is wrapped in the loop test so that
// state 3 can read its "tenapp".
group3 = parent._knownapps;
index3 = 0;
groupLen3 = group3.getSize();
this.state = 12;
if (true) break;

case 12:
this.state = 4;
if (index3 < groupLen3) {
this.state = 3;
_moimap = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group3.Get(index3))));}
if (true) break;

case 13:
this.state = 12;
index3++;
if (true) break;

case 3:
this.state = 13;
_longcur.Add(_moimap.Get("tenapp"));
 if (true) break;

case 4:
//for
this.state = 7;
step6 = 1;
limit6 = parent._knownapps.getSize()-1;
_x = 0;
this.state = 14;
if (true) break;

case 14:
this.state = 7;
if ((step6 > 0 && _x <= limit6) || (step6 < 0 && _x >= limit6)) {
this.state = 6;
}if (true) break;

case 15:
this.state = 14;
_x = _x + step6;
if (true) break;

case 6:
this.state = 15;
// each entry is written back unchanged
_longcur.Set(_x,_longcur.Get(_x));
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.InputListAsync(_longcur,BA.ObjectToCharSequence("Select TikTok App to Install"),-1,ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 8;
_index = (Integer) result[0];
if (true) break;

case 8:
//if
this.state = 11;
if (_index!=DialogResponse.CANCEL) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// The index is applied to _knownapps itself, which matches the dialog rows because _longcur was
// built from it in the same order.
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._knownapps.Get(_index))));
parent._openplaystore(BA.ObjectToString(_map1.Get("idapp")));
 if (true) break;

case 11:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs from innerInitialize; the lists it creates still need Initialize, which _initialize does
 * right after.
 */
public String  _class_globals() throws Exception{
_knownapps = new anywheresoftware.b4a.objects.collections.List();
_installedapps = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Returns once the picker first reaches its dialog; the launch happens later, when the dialog
 * result resumes it.
 */
public void  _displayapptorun(anywheresoftware.b4a.objects.collections.List _dsappcairoi) throws Exception{
ResumableSub_DisplayAppToRun rsub = new ResumableSub_DisplayAppToRun(this,_dsappcairoi);
rsub.resume(ba, null);
}
/**
 * Order matters: innerInitialize creates the list objects through _class_globals, so calling
 * Initialize on _knownapps before it would hit null. Entries go in with "tt" 1, 2, 3, which is
 * also the order both pickers show them in.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tt1 = null;
anywheresoftware.b4a.objects.collections.Map _tt2 = null;
anywheresoftware.b4a.objects.collections.Map _tt3 = null;
innerInitialize(_ba);
_knownapps.Initialize();
_installedapps.Initialize();
_tt1 = new anywheresoftware.b4a.objects.collections.Map();
_tt1.Initialize();
_tt1.Put("tt",1);
_tt1.Put("tenapp","TikTok/Musical.ly");
_tt1.Put("idapp","com.zhiliaoapp.musically");
_knownapps.Add(_tt1.getObject());
_tt2 = new anywheresoftware.b4a.objects.collections.Map();
_tt2.Initialize();
_tt2.Put("tt",2);
_tt2.Put("tenapp","TikTok");
_tt2.Put("idapp","com.ss.android.ugc.trill");
_knownapps.Add(_tt2.getObject());
_tt3 = new anywheresoftware.b4a.objects.collections.Map();
_tt3.Initialize();
_tt3.Put("tt",3);
_tt3.Put("tenapp","TikTok/Musical.ly Lite");
_tt3.Put("idapp","com.zhiliaoapp.musically.go");
_knownapps.Add(_tt3.getObject());
return "";
}
/**
 * Starts the package's launch intent; when it has none, the wrapper is not initialized and nothing
 * starts. Any exception is recorded with setLastException and not rethrown, so the caller gets ""
 * either way.
 */
public String  _launchapp(String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
try {
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = _pm.GetApplicationIntent(_packagename);
if (_intent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_intent.getObject());
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
return "";
}
/**
 * Scans every installed package name with no early exit; the result turns True on any exact match
 * and stays False for an empty list, whose limit is -1.
 */
public boolean  _isappinstalled(String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _packages = null;
int _i = 0;
boolean _result = false;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_result = anywheresoftware.b4a.keywords.Common.False;
_packages = _pm.GetInstalledPackages();
{
final int step1 = 1;
final int limit1 = _packages.getSize()-1;
_i = 0;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = _i + step1) {
if (_packages.Get(_i).equals(_packagename)) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
return _result;
}
/**
 * Empty body; the dialog choice is read by the waiting resumable subs through WaitFor.
 */
public void  _inputlist_result(int _res) throws Exception{
}
public void  _installtiktokapphere() throws Exception{
ResumableSub_InstallTikTokAppHere rsub = new ResumableSub_InstallTikTokAppHere(this);
rsub.resume(ba, null);
}
/**
 * Rebuilds _installedapps on each call, so apps removed since the last call drop out. Only one
 * size branch runs: the install picker reads _knownapps and leaves _installedapps as it is.
 */
public String  _openinstalledtiktok() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tt = null;
int _i = 0;
_installedapps.Clear();
{
final int step3 = 1;
final int limit3 = _knownapps.getSize()-1;
_i = 0;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = _i + step3) {
_tt = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_knownapps.Get(_i))));
if (_isappinstalled(BA.ObjectToString(_tt.Get("idapp")))) { 
_installedapps.Add(_tt.getObject());};
 }
};
if (_installedapps.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("We found you dont install any Tiktok app, please install it to download video"),anywheresoftware.b4a.keywords.Common.True);
_installtiktokapphere();
 };
if (_installedapps.getSize()==1) { 
_tt = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_installedapps.Get(0))));
_launchapp(BA.ObjectToString(_tt.Get("idapp")));
 };
if (_installedapps.getSize()>=2) { 
// Passes this shared list itself; the picker reads it again when the choice arrives, so clearing
// or refilling it in between changes which entry an index selects.
_displayapptorun(_installedapps);
 };
return "";
}
public String  _openplaystore(String _packagename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.VIEW","market://details?id="+_packagename);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_intent.getObject());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

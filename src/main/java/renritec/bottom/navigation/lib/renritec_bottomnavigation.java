/*
 * Builds a bottom navigation bar out of panels: an outer panel holds a content strip with one icon
 * panel per item, a shadow label, a curve drawn on a panel (the bezier view) and a floating circle
 * panel that carries the selected item. _initialize must run first, because it creates the BA and
 * the views that every other method uses. _additem then grows three parallel arrays and lays the
 * items out again. The mode (simple, morph or meow) decides which curve _changebezierview draws
 * and where the shadow and strip sit. Moving to a page lays the items out again and may slide the
 * curve and circle under a one-shot timer, and events reach the callback as delayed calls named
 * with the event prefix.
 */
package renritec.bottom.navigation.lib;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import com.AB.ABExtDrawing.ABExtDrawing;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.reflect.Method;
import java.util.HashMap;

public class renritec_bottomnavigation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static cache from sub names to methods, loaded by the first instance and shared by every
	 * later one.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _meventname = "";
	public Object _mcallback = null;
	public PanelWrapper _contentbottomnavigation = null;
	public LabelWrapper _bezierviewshadow = null;
	/**
	 * Parallel arrays indexed by item position; _additem replaces all three together, so each
	 * length equals _count.
	 */
	public PanelWrapper[] _itempnl = null;
	public ImageViewWrapper[] _itemimg = null;
	public LabelWrapper[] _itembadge = null;
	public PanelWrapper _circleview = null;
	public int _count = 0;
	/**
	 * Index of the selected item; -1, set in _class_globals, means none, and several methods skip
	 * work on -1.
	 */
	public int _curent = 0;
	public AppCompatBase _appcompat = null;
	public int _itemsize = 0;
	public int _sizebadge = 0;
	public int _bezierviewcolor = 0;
	public int _contentbottomnavigationcolor = 0;
	public Timer _timer = null;
	public long _timerinterval = 0L;
	/**
	 * Holds the circle view's enabled state as last recorded by _changebezierview, so a change in
	 * that state can be detected.
	 */
	public boolean _eventpagechange = false;
	public int _shadowcolor = 0;
	public int _bottomnavigationcolor = 0;
	public int _bottomnavigationmode = 0;
	/**
	 * Mode codes are assigned in _class_globals: simple 0, morph 1, meow 2; _bottomnavigationmode
	 * is compared against them.
	 */
	public int _simplemode = 0;
	public int _morphmode = 0;
	public int _meowmode = 0;
	public PanelWrapper _bottomnavigation = null;
	public PanelWrapper _bezierview = null;
	public int _defaultbezierviewheight = 0;
	public int _defaultbezierviewwidth = 0;

	private void innerInitialize(BA ba) throws Exception {
		// The BA is built once per instance, and the sub table once per class.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "renritec.bottom.navigation.lib.renritec_bottomnavigation");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", renritec_bottomnavigation.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public String _additem(BitmapDrawable icon) throws Exception{
_count = _count+1;
PanelWrapper[] _pnl = new PanelWrapper[_count];
{
int d0 = _pnl.length;
for (int i0 = 0;i0 < d0;i0++) {
_pnl[i0] = new PanelWrapper();
}
}
;
ImageViewWrapper[] _img = new ImageViewWrapper[_count];
{
int d0 = _img.length;
for (int i0 = 0;i0 < d0;i0++) {
_img[i0] = new ImageViewWrapper();
}
}
;
LabelWrapper[] _lbl = new LabelWrapper[_count];
{
int d0 = _lbl.length;
for (int i0 = 0;i0 < d0;i0++) {
_lbl[i0] = new LabelWrapper();
}
}
;
ImageViewWrapper _item = new ImageViewWrapper();
_item.Initialize(ba,"ImgItem");
_item.setBitmap(icon.getBitmap());
PanelWrapper _pane = new PanelWrapper();
_pane.Initialize(ba,"Item");
// The tag is the item's zero-based index, which _item_click and _item_longclick pass to the
// callback; the third item added gets tag 2.
_pane.setTag(_count-1);
_pane.setColor(Colors.Transparent);
_appcompat.SetClickEffect(ba,_pane.getObject(),Common.True);
// -1 fills the parent panel
_pane.AddView(_item.getObject(),0,0,-1,-1);
LabelWrapper _bdg = new LabelWrapper();
_bdg.Initialize(ba,"");
_bdg.setGravity(Gravity.CENTER);
_bdg.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// Badges start hidden until _setbadgeatindex shows them.
_bdg.setVisible(Common.False);
// copy the existing items into the enlarged arrays
for (int _i = 0; _i <= _itempnl.length-1; _i++) {
_pnl[_i] = _itempnl[_i];
_img[_i] = _itemimg[_i];
_lbl[_i] = _itembadge[_i];
}
_pnl[_count-1] = _pane;
_img[_count-1] = _item;
_lbl[_count-1] = _bdg;
_itempnl = _pnl;
_itemimg = _img;
_itembadge = _lbl;
// Lays every item out again so the slots match the new _count, for example going from quarters to
// fifths of the strip width.
_refreshcontentbottomnavigation();
return "";
}
/**
 * Keeps the RGB of color and replaces its alpha: color 0xFF336699 with alpha 100 gives ARGB(100,
 * 0x33, 0x66, 0x99).
 */
public int _adjustalpha(int color,int alpha) throws Exception{
int _red = 0;
int _green = 0;
int _blue = 0;
int[] _rgb = null;
_rgb = _getargb(color);
_red = _rgb[1];
_green = _rgb[2];
_blue = _rgb[3];
return Colors.ARGB(alpha,_red,_green,_blue);
}
public String _changebadgeatindex(int index,String value) throws Exception{
// index must be below _count or the array access throws.
_itembadge[index].setText(BA.ObjectToCharSequence(value));
return "";
}
public String _changebezierview(int width,int height) throws Exception{
CanvasWrapper _canvas = null;
ABExtDrawing.ABPath _path = null;
ABExtDrawing.ABPaint _paint = null;
// The circle is enabled only when the curve is taller than 1 px, wider than the circle and at
// least one item exists; that flag later controls the circle's visibility and where the selected
// item is placed.
if (height>1 && width>_circleview.getWidth() && _count!=0) { 
_circleview.setEnabled(Common.True);
}else {
_circleview.setEnabled(Common.False);
};
// A zero width or height becomes 1 so the panel and canvas get a non-zero size, and a width no
// larger than the circle also collapses to 1, as in simple mode where _setbottomnavigationmode
// passes 0, 0.
if (width==0 || width<=_circleview.getWidth()) { 
width = 1;
};
if (height==0) { 
height = 1;
};
// the bezier view is rebuilt from scratch and redrawn
_bezierview.RemoveView();
_bezierview.Initialize(ba,"bezierView");
_bezierview.setWidth(width);
_bezierview.setHeight(height);
// Centres the curve under the selected slot: with strip width 1080, 4 items, _curent 1 and curve
// width 110, left = 270*1 + (270-110)/2 = 350.
_bottomnavigation.AddView(_bezierview.getObject(),(int) ((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_bezierview.getWidth())/(double)2),0,_bezierview.getWidth(),_bezierview.getHeight());
if (_bottomnavigationmode==_meowmode) { 
// In meow mode the curve moves down by half the circle height, so the circle overlaps its notch.
_bezierview.setTop((int) (_circleview.getHeight()/(double)2));
};
_canvas = new CanvasWrapper();
_canvas.Initialize(_bezierview.getObject());
_path = new ABExtDrawing.ABPath();
_path.reset();
// Morph draws a hump: from the bottom-left corner, two cubic curves rise to y equal to the shadow
// height at mid-width and fall back to the bottom-right.
if (_bottomnavigationmode==_morphmode) { 
_path.moveTo(0F,_bezierview.getHeight());
_path.cubicTo((float) ((_bezierview.getWidth()/(double)4)),_bezierview.getHeight(),(float) ((_bezierview.getWidth()/(double)4)),_bezierviewshadow.getHeight(),(float) ((_bezierview.getWidth()/(double)2)),_bezierviewshadow.getHeight());
_path.cubicTo((float) (((_bezierview.getWidth()/(double)4)*3)),_bezierviewshadow.getHeight(),(float) (((_bezierview.getWidth()/(double)4)*3)),_bezierview.getHeight(),_bezierview.getWidth(),_bezierview.getHeight());
}else 
if (_bottomnavigationmode==_meowmode) { 
_path.moveTo(0F,0F);
_path.cubicTo((float) ((_bezierview.getWidth()/(double)4)),0F,(float) ((_bezierview.getWidth()/(double)4)),_bezierview.getHeight()-_bezierviewshadow.getHeight(),(float) ((_bezierview.getWidth()/(double)2)),_bezierview.getHeight()-_bezierviewshadow.getHeight());
_path.cubicTo((float) (((_bezierview.getWidth()/(double)4)*3)),_bezierview.getHeight()-_bezierviewshadow.getHeight(),(float) (((_bezierview.getWidth()/(double)4)*3)),0F,_bezierview.getWidth(),0F);
};
_paint = new ABExtDrawing.ABPaint();
_paint.Initialize();
_paint.SetStrokeWidth(0F);
_paint.SetAntiAlias(Common.True);
_paint.SetStyle(0);
_paint.SetFlags(1);
_paint.SetColor(_bezierviewcolor);
// The shadow blur radius is 1.5 times the shadow label's height, so a 3 px shadow gives a 4.5 px
// blur.
_paint.SetShadowLayer((float) (_bezierviewshadow.getHeight()*1.5),0F,0F,_shadowcolor);
new ABExtDrawing().drawPath(_canvas,_path,_paint);
// Morph puts the shadow along the curve's lower edge and starts the strip below the curve; the
// other modes start both at the curve's top.
if (_bottomnavigationmode==_morphmode) { 
_bezierviewshadow.setTop(_bezierview.getHeight()-_bezierviewshadow.getHeight());
_contentbottomnavigation.setTop(_bezierview.getHeight());
}else {
_bezierviewshadow.setTop(_bezierview.getTop());
_contentbottomnavigation.setTop(_bezierviewshadow.getTop());
};
// The strip fills whatever height remains below its new top.
_contentbottomnavigation.setHeight(_bottomnavigation.getHeight()-_contentbottomnavigation.getTop());
_circleview.setLeft((int) (((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_circleview.getWidth())/(double)2)));
_circleview.setVisible(_circleview.getEnabled());
// The event flag is true only when the enabled state differs from the one stored last time, so
// PageChanged fires when the circle appears or disappears; the new state is then stored.
if (_curent!=-1) { 
_gopage(Common.False,(_eventpagechange==Common.Not(_circleview.getEnabled())));
_eventpagechange = _circleview.getEnabled();
};
// A delayed call, so the callback runs after the current event finishes.
Common.CallSubDelayed(ba,_mcallback,_meventname+"_BezierViewRefreshed");
return "";
}
public String _changeiconatindex(int index,BitmapDrawable icon) throws Exception{
_itemimg[index].setBitmap(icon.getBitmap());
return "";
}
public String _changeshadow(int heightsh,int color) throws Exception{
_bezierviewshadow.setHeight(heightsh);
// The tag holds the alpha for the shadow gradient's end colour: heightsh 10 gives alpha 90, while
// the default from _initialize is 100.
_bezierviewshadow.setTag(100-heightsh);
_shadowcolor = color;
_refreshbezierviewshadowbackground();
// Redraws at the current size so the new shadow height and colour reach the curve's shadow layer
// and the layout.
_changebezierview(_bezierview.getWidth(),_bezierview.getHeight());
return "";
}
public boolean _circleviewenabled() throws Exception{
return _circleview.getEnabled();
}
/**
 * Runs from innerInitialize before _initialize sets anything else; the empty arrays let the copy
 * loop in _additem run zero times for the first item.
 */
public String _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_contentbottomnavigation = new PanelWrapper();
_bezierviewshadow = new LabelWrapper();
_itempnl = new PanelWrapper[0];
{
int d0 = _itempnl.length;
for (int i0 = 0;i0 < d0;i0++) {
_itempnl[i0] = new PanelWrapper();
}
}
;
_itemimg = new ImageViewWrapper[0];
{
int d0 = _itemimg.length;
for (int i0 = 0;i0 < d0;i0++) {
_itemimg[i0] = new ImageViewWrapper();
}
}
;
_itembadge = new LabelWrapper[0];
{
int d0 = _itembadge.length;
for (int i0 = 0;i0 < d0;i0++) {
_itembadge[i0] = new LabelWrapper();
}
}
;
_circleview = new PanelWrapper();
_count = 0;
_curent = -1;
_appcompat = new AppCompatBase();
// default size for the item icons
_itemsize = Common.DipToCurrent(40);
_sizebadge = Common.DipToCurrent(15);
_bezierviewcolor = -657931;
_contentbottomnavigationcolor = Colors.White;
_timer = new Timer();
_timerinterval = 250L;
_eventpagechange = Common.True;
_shadowcolor = Colors.Gray;
_bottomnavigationcolor = Colors.Transparent;
_bottomnavigationmode = _simplemode;
_simplemode = 0;
_morphmode = 1;
_meowmode = 2;
_bottomnavigation = new PanelWrapper();
_bezierview = new PanelWrapper();
_defaultbezierviewheight = Common.DipToCurrent(25);
_defaultbezierviewwidth = Common.DipToCurrent(110);
return "";
}
public String _contentbottomnavigation_click() throws Exception{
return "";
}
public int _curentitem() throws Exception{
return _curent;
}
/**
 * Splits a packed colour into [alpha, red, green, blue] with masks and unsigned shifts, so a
 * negative int still yields alpha in 0..255: 0x80FF2010 gives [128, 255, 32, 16].
 */
public int[] _getargb(int color) throws Exception{
int[] _result = null;
_result = new int[4];
_result[0] = Bit.UnsignedShiftRight(Bit.And(color,0xff000000),24);
_result[1] = Bit.UnsignedShiftRight(Bit.And(color,0xff0000),16);
_result[2] = Bit.UnsignedShiftRight(Bit.And(color,0xff00),8);
_result[3] = Bit.And(color,0xff);
return _result;
}
public int _getbezierviewheight() throws Exception{
return _bezierview.getHeight();
}
public int _getbezierviewshadow() throws Exception{
return _bezierviewshadow.getHeight();
}
public int _getbezierviewwidth() throws Exception{
return _bezierview.getWidth();
}
public int _getcircleviewsize() throws Exception{
return _circleview.getHeight();
}
public int _getcircleviewtop() throws Exception{
return _circleview.getTop();
}
/**
 * Lays the items out again, raises PageChanged for _curent if asked, and moves the curve and
 * circle only while the circle is enabled.
 */
public String _gopage(boolean animation,boolean event) throws Exception{
_refreshcontentbottomnavigation();
if (event) { 
_pagechanged(_curent);
};
if (_circleview.getEnabled()) { 
// Both views slide over the interval plus a seventh of it, so 250 ms gives 285 ms; the timer is
// stopped and restarted so its tick comes a full interval later and sets the final positions.
if (animation) { 
_timer.setEnabled(Common.False);
_bezierview.SetLayoutAnimated((int) (_timer.getInterval()+_timer.getInterval()/(double)7),(int) (((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_bezierview.getWidth())/(double)2)),_bezierview.getTop(),_bezierview.getWidth(),_bezierview.getHeight());
_circleview.SetLayoutAnimated((int) (_timer.getInterval()+_timer.getInterval()/(double)7),(int) (((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_circleview.getWidth())/(double)2)),_circleview.getTop(),_circleview.getWidth(),_circleview.getHeight());
_timer.setEnabled(Common.True);
}else {
// Without animation the tick runs at once and snaps both views into place.
_timer_tick();
};
};
return "";
}
public String _gotopage(int index,boolean animation) throws Exception{
// No range check here; later array reads need index to be -1 or below _count.
_curent = index;
_gopage(animation,Common.True);
return "";
}
public String _hidebadgeatindex(int index) throws Exception{
_itembadge[index].setVisible(Common.False);
return "";
}
public String _initialize(final BA ba, Object callback, String eventname, PanelWrapper Parent, int Left, int Top, int Width, int Height) throws Exception{
// Must come first: it creates this.ba and resets every field through _class_globals.
innerInitialize(ba);
_meventname = eventname;
_mcallback = callback;
_bottomnavigation.Initialize(this.ba,"BottomNavigation");
_bottomnavigation.setColor(_bottomnavigationcolor);
Parent.AddView(_bottomnavigation.getObject(),Left,Top,Width,Height);
_bezierview.Initialize(this.ba,"bezierView");
_contentbottomnavigation.Initialize(this.ba,"contentBottomNavigation");
_contentbottomnavigation.setColor(_contentbottomnavigationcolor);
// The strip fills the outer panel below the curve; _changebezierview later moves and resizes it.
_bottomnavigation.AddView(_contentbottomnavigation.getObject(),0,_bezierview.getHeight(),_bottomnavigation.getWidth(),(_bottomnavigation.getHeight()-_bezierview.getHeight()));
_bezierviewshadow.Initialize(this.ba,"bezierViewShadow");
_bezierviewshadow.setHeight(Common.DipToCurrent(3));
// Starting alpha for the shadow gradient; _changeshadow lowers it as the shadow grows.
_bezierviewshadow.setTag(100);
GradientDrawable _grd = new GradientDrawable();
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_bottomnavigationcolor,_adjustalpha(_shadowcolor,(int) (BA.ObjectToNumber(_bezierviewshadow.getTag())))});
_bezierviewshadow.setBackground(_grd.getObject());
_bottomnavigation.AddView(_bezierviewshadow.getObject(),0,0,_bottomnavigation.getWidth(),_bezierviewshadow.getHeight());
_timer.Initialize(this.ba,"Timer",_timerinterval);
_circleview.Initialize(this.ba,"CircleView");
_circleview.setElevation(Common.DipToCurrent(4));
// Disabled and hidden until a mode gives the curve enough size.
_circleview.setEnabled(Common.False);
_circleview.setVisible(_circleview.getEnabled());
// A 56 dp circle 12 dp from the top, the same values morph mode sets in _setbottomnavigationmode.
_bottomnavigation.AddView(_circleview.getObject(),0,Common.DipToCurrent(12),Common.DipToCurrent(56),Common.DipToCurrent(56));
return "";
}
public boolean _isshowingbadgeatindex(int index) throws Exception{
return _itembadge[index].getVisible();
}
public void _item_click() throws Exception{
// Runs as a resumable sub so it can pause 50 ms before raising ItemClicked.
ResumableSub_Item_Click rsub = new ResumableSub_Item_Click(this);
rsub.resume(ba, null);
}
public String _item_longclick() throws Exception{
PanelWrapper _pnl = null;
// The sender is the item panel, whose tag is the index set in _additem.
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(Common.Sender(ba)));
Common.CallSubDelayed2(ba,_mcallback,_meventname+"_ItemLongClicked",_pnl.getTag());
return "";
}
public int _itemcount() throws Exception{
return _count;
}
/**
 * Sets _curent but does not move any views; _gopage does that.
 */
public String _pagechanged(int index) throws Exception{
_curent = index;
Common.CallSubDelayed2(ba,_mcallback,_meventname+"_PageChanged",index);
return "";
}
public String _refreshbezierviewshadowbackground() throws Exception{
// Morph fades from the bar colour at the top to the shadow colour at the bottom; the other modes
// reverse it, with the shadow colour at the top.
if (_bottomnavigationmode==_morphmode) { 
GradientDrawable _grd = new GradientDrawable();
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_bottomnavigationcolor,_adjustalpha(_shadowcolor,(int) (BA.ObjectToNumber(_bezierviewshadow.getTag())))});
_bezierviewshadow.setBackground(_grd.getObject());
}else {
GradientDrawable _grd = new GradientDrawable();
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{_bottomnavigationcolor,_adjustalpha(_shadowcolor,(int) (BA.ObjectToNumber(_bezierviewshadow.getTag())))});
_bezierviewshadow.setBackground(_grd.getObject());
};
return "";
}
public String _refreshcontentbottomnavigation() throws Exception{
int _pad = 0;
int _i = 0;
PanelWrapper _pnl = null;
LabelWrapper _bdg = null;
_pad = 0;
{
final int step4 = 1;
final int limit4 = _count-1;
_i = 0;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = _i + step4) {
_pnl = _itempnl[_i];
_pnl.RemoveView();
_bdg = _itembadge[_i];
_bdg.RemoveView();
// In meow mode items and badges move down by half the shadow height.
if (_bottomnavigationmode==_meowmode) { 
_pad = (int) ((_bezierviewshadow.getHeight()/(double)2));
};
// the selected item sits inside the circle view
if (_i==_curent && _circleview.getEnabled()) { 
_circleview.AddView(_pnl.getObject(),0,0,-1,-1);
}else {
// Centres each item in its slot: strip width 1080, 4 items, item size 120 and index 2 give x = 540
// + (270-120)/2 = 615, and y centres it vertically plus the pad.
_contentbottomnavigation.AddView(_pnl.getObject(),(int) (((_contentbottomnavigation.getWidth()/(double)_count)*_i+(_contentbottomnavigation.getWidth()/(double)_count-_itemsize)/(double)2)),(int) (_contentbottomnavigation.getHeight()/(double)2-_itemsize/(double)2+_pad),_itemsize,_itemsize);
};
// Badges sit half an item right of the slot centre and a third of an item above it; morph raises
// them by a further half badge, the other modes by a third.
if (_bottomnavigationmode==_morphmode) { 
_contentbottomnavigation.AddView(_bdg.getObject(),(int) ((_itemsize/(double)2)+(_contentbottomnavigation.getWidth()/(double)_count)*_i+(_contentbottomnavigation.getWidth()/(double)_count-_sizebadge)/(double)2),(int) (_contentbottomnavigation.getHeight()/(double)2-_sizebadge/(double)2-_itemsize/(double)3+_pad),_sizebadge,_sizebadge);
}else {
_contentbottomnavigation.AddView(_bdg.getObject(),(int) ((_itemsize/(double)2)+(_contentbottomnavigation.getWidth()/(double)_count)*_i+(_contentbottomnavigation.getWidth()/(double)_count-_sizebadge)/(double)2),(int) (_contentbottomnavigation.getHeight()/(double)2-_sizebadge/(double)3-_itemsize/(double)3+_pad),_sizebadge,_sizebadge);
};
_itempnl[_i] = _pnl;
_itembadge[_i] = _bdg;
}
}
;
// The selected item's badge is removed while that item sits in the circle.
if (_circleview.getEnabled() && _curent!=-1) { 
_itembadge[_curent].RemoveView();
};
return "";
}
public String _setanimatedduration(long value) throws Exception{
_timerinterval = 1L+value;
return "";
}
public String _setbadgeatindex(int index,int bgColor,int textColor,int size,TypefaceWrapper textStyle,int gravity) throws Exception{
ColorDrawable _bg = null;
_bg = new ColorDrawable();
// 180 is the corner radius, large enough to round the small badge fully.
_bg.Initialize(bgColor,180);
_itembadge[index].setBackground(_bg.getObject());
_itembadge[index].setTextColor(textColor);
_itembadge[index].setTextSize(size);
_itembadge[index].setTypeface(textStyle.getObject());
_itembadge[index].setGravity(gravity);
// Makes the badge visible as well, so calling this shows it.
_itembadge[index].setVisible(Common.True);
return "";
}
public String _setbezirviewcolor(int color) throws Exception{
_bezierviewcolor = color;
_changebezierview(_bezierview.getWidth(),_bezierview.getHeight());
return "";
}
public String _setbottomnavigationcolor(int color) throws Exception{
_bottomnavigationcolor = color;
_bottomnavigation.setColor(_bottomnavigationcolor);
_refreshbezierviewshadowbackground();
return "";
}
public String _setbottomnavigationmode(int Mode,int page) throws Exception{
// The page is set first, with PageChanged raised, while the old mode is still active; the redraw
// below then uses the new mode.
_gotopage(page,Common.False);
_bottomnavigationmode = Mode;
_refreshbezierviewshadowbackground();
if (_bottomnavigationmode==_morphmode) { 
_circleview.setTop(Common.DipToCurrent(12));
_circleview.setWidth(Common.DipToCurrent(56));
_circleview.setHeight(_circleview.getWidth());
_changebezierview(_defaultbezierviewwidth,_defaultbezierviewheight);
}else 
if (_bottomnavigationmode==_meowmode) { 
_circleview.setTop(Common.DipToCurrent(8));
_circleview.setWidth(Common.DipToCurrent(50));
_circleview.setHeight(_circleview.getWidth());
// Meow uses a wider, deeper curve: the 110 dp by 25 dp defaults become 132 dp by 45 dp.
_changebezierview((int) ((_defaultbezierviewwidth*1.2)),(int) ((_defaultbezierviewheight*1.8)));
}else {
_changebezierview(0,0);
};
return "";
}
public String _setcircleviewcolor(int color) throws Exception{
ColorDrawable _bg = null;
_bg = new ColorDrawable();
_bg.Initialize(color,180);
_circleview.setBackground(_bg.getObject());
return "";
}
public String _setcircleviewelevation(float elevation) throws Exception{
_circleview.setElevation(elevation);
return "";
}
/**
 * Keeps the circle square and redraws, so the enable test and the centring use the new size.
 */
public String _setcircleviewsize(int size) throws Exception{
_circleview.setWidth(size);
_circleview.setHeight(_circleview.getWidth());
_changebezierview(_bezierview.getWidth(),_bezierview.getHeight());
return "";
}
public String _setcircleviewtop(int top) throws Exception{
_circleview.setTop(top);
return "";
}
public String _setcontentbottomnavigationcolor(int color) throws Exception{
_contentbottomnavigationcolor = color;
_contentbottomnavigation.setColor(_contentbottomnavigationcolor);
return "";
}
public String _setintervalanimation(long inteval) throws Exception{
_timerinterval = inteval;
// Applies the interval to the timer at once; the animation length in _gopage is derived from it.
_timer.setInterval(_timerinterval);
return "";
}
public String _setitemsize(int size) throws Exception{
_itemsize = size;
_refreshcontentbottomnavigation();
return "";
}
public String _timer_tick() throws Exception{
// Runs once per animated move, or directly when there is no animation; it snaps both views to the
// selected slot and then disables the timer.
if (_curent!=-1) { 
if (_circleview.getEnabled()) { 
_itembadge[_curent].RemoveView();
};
_circleview.setLeft((int) (((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_circleview.getWidth())/(double)2)));
_bezierview.setLeft((int) ((_contentbottomnavigation.getWidth()/(double)_count)*_curent+(_contentbottomnavigation.getWidth()/(double)_count-_bezierview.getWidth())/(double)2));
_timer.setEnabled(Common.False);
};
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender for Common.Sender, then returns SubNotFound, so no sub is dispatched
		// from here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

/**
 * A two-state resumable sub for a click; the state field carries progress across the Sleep.
 */
public static class ResumableSub_Item_Click extends BA.ResumableSub {
public ResumableSub_Item_Click(renritec_bottomnavigation parent) {
this.parent = parent;
}
renritec_bottomnavigation parent;
PanelWrapper _pnl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state 0 waits 50 ms, state 1 raises the click event
    while (true) {
        switch (state) {
            case -1:
break;

case 0:
{
this.state = -1;
// The sender is read before sleeping, so the index sent afterwards belongs to the panel that was
// actually clicked.
_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(Common.Sender(ba)));
Common.Sleep(ba,this,50);
this.state = 1;
break;
}
case 1:
{
this.state = -1;
// Sends the item index; continue then reaches state -1, which breaks out of the switch and
// returns.
Common.CallSubDelayed2(ba,parent._mcallback,parent._meventname+"_ItemClicked",_pnl.getTag());
continue;
}
default:
continue;
            }
            return;
        }
    }
}
}

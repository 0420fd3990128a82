package com.jallerio.demotiktokprofile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_xml_maintabform {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _v, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_v);
// Tab layout fills the space between the top bars and the bottom bar
_v.get("tablayout").vw.setTop((int) (_scale*55.0+_scale*50.0));
// Height is total minus a 50-unit bottom bar and the 105-unit top offset; at scale 2 on 1920
// pixels that gives 1920-100-210 = 1610.
_v.get("tablayout").vw.setHeight((int) (_height*1.0-_scale*50.0-(_scale*55.0+_scale*50.0)));
}
}

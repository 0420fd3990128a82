/*
 * Applies autoscaling at rate 0.3 to every view in the layout map, with no per-view placement.
 */
package com.jallerio.demotiktokprofile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_searchtemplate {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _v, int _width, int _height, float _scale) {
// The rate is set before scaleAll so that the call uses it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_v);
}
}

/*
 * Autoscales every view at rate 0.3, then resizes and places zoomimageview1 and cmd_hd_image from
 * the screen size; each step reads values the earlier steps set, so their order matters.
 */
package com.jallerio.demotiktokprofile.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_xml_chitiethduser {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _v, int _width, int _height, float _scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_v);
// Square image spanning the full width, centred vertically
_v.get("zoomimageview1").vw.setWidth((int) (_width*1.0));
_v.get("zoomimageview1").vw.setHeight(_v.get("zoomimageview1").vw.getWidth());
// For 1080 by 1920, the image is 1080 high and its top is 960-540=420.
_v.get("zoomimageview1").vw.setTop((int) (_height*1.0/(double)2-_v.get("zoomimageview1").vw.getHeight()/(double)2));
// Button placed just below the image, centred horizontally
_v.get("cmd_hd_image").vw.setTop((int) (_v.get("zoomimageview1").vw.getTop()+_v.get("zoomimageview1").vw.getHeight()+_scale*2.0));
_v.get("cmd_hd_image").vw.setLeft((int) (_width*0.5-_v.get("cmd_hd_image").vw.getWidth()/2));
}
}

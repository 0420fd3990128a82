{"views": [
  {"name": "pnlbackground", "type": "PanelWrapper", "color": "#FF121212"},
  {"name": "cmd_backmain", "type": "ButtonWrapper", "left": 8, "top": 8, "width": 90, "height": 44, "text": "BACK",
   "textColor": "#FFFFFFFF", "color": "#FF333333"},
  {"name": "lbltitleusername", "type": "LabelWrapper", "left": 106, "top": 4, "width": "100%x-114", "height": 56,
   "textSize": 15, "textColor": "#FFFFFFFF", "gravity": 19},
  {"name": "zoomimageview1", "type": "custom:zoomimageview", "left": 0, "top": 70, "width": "100%x", "height": "100%x"},
  {"name": "cmd_hd_image", "type": "custom:swiftbutton", "left": 0, "top": 0, "width": 200, "height": 50,
   "text": "\uE052 VIEW HD", "font": "MATERIALICONS", "textSize": 16, "textColor": "#FFFFFFFF", "color": "#FFFE2C55"},
  {"name": "wvloginaccount", "type": "WebViewWrapper", "width": 10, "height": 10, "visible": false}
]}

{"views": [
  {"name": "pnl_homepage", "type": "PanelWrapper", "color": "#FF121212"},
  {"name": "metroui_textview1", "type": "custom:metroui_textview", "parent": "pnl_homepage", "left": 10, "top": 10,
   "width": "100%x-20", "height": 48, "color": "#FF2A2A2A", "textColor": "#FFFFFFFF",
   "hint": "Enter a username or a profile link"},
  {"name": "wvloginaccount", "type": "WebViewWrapper", "parent": "pnl_homepage", "width": 10, "height": 10, "visible": false}
]}

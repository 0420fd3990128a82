{"views": [
  {"name": "pnltopbar", "type": "PanelWrapper", "left": 0, "top": 0, "width": "100%x", "height": 55, "color": "#FF1B1B1B"},
  {"name": "img_logoapp", "type": "ImageViewWrapper", "left": 8, "top": 6, "width": 43, "height": 43},
  {"name": "lbl_titleappname", "type": "LabelWrapper", "left": 60, "top": 0, "width": "100%x-120", "height": 55,
   "textSize": 18, "textColor": "#FFFFFFFF", "gravity": 19, "font": "mainfont.ttf"},
  {"name": "img_openapptiktok", "type": "ImageViewWrapper", "left": "100%x-50", "top": 8, "width": 40, "height": 40,
   "image": "openapp.png"},
  {"name": "tablayout", "type": "TabStripViewPager", "left": 0, "top": 105, "width": "100%x", "height": "100%y-155"}
]}

{"views": [
  {"name": "ItemAction", "type": "PanelWrapper", "left": 4, "top": 4, "width": "100%x-8", "height": "100%y-8", "color": "#FF262626"},
  {"name": "imgAvatar", "type": "ImageViewWrapper", "parent": "ItemAction", "left": 6, "top": 6, "width": "100%x-12",
   "height": "100%x-12", "color": "#FF3A3A3A"},
  {"name": "lblNickname", "type": "LabelWrapper", "parent": "ItemAction", "left": 6, "top": "100%x-4", "width": "100%x-12",
   "height": 22, "textSize": 14, "textColor": "#FFFFFFFF"},
  {"name": "lblUniqueId", "type": "LabelWrapper", "parent": "ItemAction", "left": 6, "top": "100%x+16", "width": "100%x-12",
   "height": 20, "textSize": 12, "textColor": "#FFAAAAAA"},
  {"name": "lblShare", "type": "LabelWrapper", "parent": "ItemAction", "left": "100%x-80", "top": 10, "width": 32, "height": 32,
   "text": "\uF064", "font": "fontasomeswupdate.ttf", "textSize": 18, "textColor": "#FFFFFFFF", "gravity": 17,
   "color": "#B0000000"},
  {"name": "lblDelete", "type": "LabelWrapper", "parent": "ItemAction", "left": "100%x-42", "top": 10, "width": 32, "height": 32,
   "text": "\uF1F8", "font": "fontasomeswupdate.ttf", "textSize": 18, "textColor": "#FFFF5252", "gravity": 17,
   "color": "#B0000000"}
]}

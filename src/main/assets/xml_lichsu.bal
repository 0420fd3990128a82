{"views": [
  {"name": "pnl_itemshistory", "type": "PanelWrapper", "color": "#FF121212"},
  {"name": "cmd_removeallhistory", "type": "ButtonWrapper", "left": "100%x-140", "top": "100%y-56", "width": 130, "height": 48,
   "text": "Remove all", "textColor": "#FFFFFFFF", "color": "#FFFE2C55"}
]}

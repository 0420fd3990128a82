{"views": [
  {"name": "pnl_itemssaved", "type": "PanelWrapper", "color": "#FF121212"}
]}

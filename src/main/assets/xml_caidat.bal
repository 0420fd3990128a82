{"views": [
  {"name": "pnl_settings", "type": "PanelWrapper", "color": "#FF121212"}
]}

// Stand-in for the WebViewExtras library's DefaultJavascriptInterface: it only holds the BA through
// which a script's <name>.CallSub('<Sub>', ...) is raised (see WebViewExtras.ExecuteJavascript).
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
    BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }
}

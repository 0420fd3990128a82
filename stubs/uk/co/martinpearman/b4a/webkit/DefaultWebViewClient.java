// Stand-in for the WebViewExtras library's DefaultWebViewClient: it only names the BA and the event
// prefix through which WebViewExtras.LoadUrl raises <eventName>_PageFinished(url).
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.BA;

public class DefaultWebViewClient {
    BA ba;
    String eventName = "";

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** The object given to WebViewExtras.SetWebViewClient: this client itself. */
    public Object getObject() {
        return this;
    }
}

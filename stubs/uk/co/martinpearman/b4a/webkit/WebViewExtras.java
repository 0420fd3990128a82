// Stand-in for the WebViewExtras library (extra WebView calls for B4A). No renderer is rebuilt and the
// WebView itself is never run: LoadUrl fetches the page over HTTP (through standin.tiktok.HostMap, with
// the settings' user agent) on a thread, keeps its HTML and raises the client's PageFinished(url);
// ExecuteJavascript understands only "<name>.CallSub('<Sub>', <bool>, document.documentElement.innerHTML)"
// and raises <Sub>(innerHTML) through the interface added under <name>. Settings other than the user agent
// have nothing to act on.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;
import standin.tiktok.HostMap;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewExtras {
    private static final String EMPTY_PAGE = "<head></head><body></body>";
    private static final int TIMEOUT_MS = 30000;
    private static final Pattern CALL_SUB = Pattern.compile("\\s*([A-Za-z_$][\\w$]*)\\.CallSub\\(\\s*'([^']*)'\\s*,"
            + "\\s*(?:true|false)\\s*,\\s*document\\.documentElement\\.innerHTML\\s*\\)\\s*;?\\s*");
    private static final Pattern HTML_OPEN = Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private DefaultWebViewClient client;
    private final Map<String, DefaultJavascriptInterface> interfaces = new HashMap<>();
    private final Settings settings = new Settings();
    private volatile String html = EMPTY_PAGE;

    /** The WebView settings; only the user agent matters without a renderer (LoadUrl sends it). */
    public static class Settings {
        String userAgent = "";

        public void SetDOMStorageEnabled(boolean value) {
        }

        public void SetJavaScriptCanOpenWindowsAutomatically(boolean value) {
        }

        public void SetDatabaseEnabled(boolean value) {
        }

        public void SetAppCacheEnabled(boolean value) {
        }

        public void SetPluginState(String value) {
        }

        public void SetUserAgentString(String value) {
            userAgent = value;
        }

        public void SetSaveFormData(boolean value) {
        }
    }

    /** The view itself is not run: there is no renderer. */
    public void Initialize(WebView webView) {
    }

    public void AddJavascriptInterface(DefaultJavascriptInterface javascriptInterface, String name) {
        interfaces.put(name, javascriptInterface);
    }

    public void SetWebViewClient(Object client) {
        this.client = client instanceof DefaultWebViewClient c ? c : null;
    }

    public void setColor(int color) {
    }

    public Settings GetSettings() {
        return settings;
    }

    public void LoadUrl(String url) {
        final DefaultWebViewClient c = client;
        final String agent = settings.userAgent;
        new Thread(() -> {
            html = innerHtml(fetch(url, agent));
            if (c != null && c.ba != null) {
                String event = (c.eventName + "_pagefinished").toLowerCase(Locale.ROOT);
                c.ba.raiseEventFromDifferentThread(c, null, 0, event, false, new Object[]{url});
            }
        }, "WebViewExtras.LoadUrl").start();
    }

    public void ExecuteJavascript(String script) {
        Matcher m = CALL_SUB.matcher(script == null ? "" : script);
        DefaultJavascriptInterface target = m.matches() ? interfaces.get(m.group(1)) : null;
        if (target != null && target.ba != null) {
            target.ba.raiseEventFromDifferentThread(null, null, 0, m.group(2).toLowerCase(Locale.ROOT), false,
                    new Object[]{html});
        }
    }

    /** The page as document.documentElement.innerHTML gives it: without the outer html tag. */
    private static String innerHtml(String page) {
        if (page == null) {
            return EMPTY_PAGE;
        }
        Matcher open = HTML_OPEN.matcher(page);
        if (!open.find()) {
            return page.replaceFirst("(?is)^\\s*<!DOCTYPE[^>]*>", "");
        }
        int close = page.toLowerCase(Locale.ROOT).lastIndexOf("</html>");
        return page.substring(open.end(), close < open.end() ? page.length() : close);
    }

    /** The page text, or null when nothing could be fetched. */
    private static String fetch(String url, String agent) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HostMap.map(url)).openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            if (agent != null && !agent.isEmpty()) {
                c.setRequestProperty("User-Agent", agent);
            }
            // An error status still shows the page the server sent, as a browser does.
            try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
                return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            // unreachable or invalid URL: the empty page
        }
        return null;
    }
}

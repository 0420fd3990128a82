// Stand-in host mapping: the one setting that points the stubs' HTTP code (httpjob and the WebView
// stand-in) at the TikTok stand-in server. When system property tiktok.standin is set (for example
// http://127.0.0.1:PORT), URLs on www.tiktok.com or tiktok.com are sent there, keeping path and query.
// The app's own code keeps its URLs.
package standin.tiktok;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HostMap {
    private static final Pattern TIKTOK = Pattern.compile("^https?://(?:www\\.)?tiktok\\.com(?=[/?#]|$)",
            Pattern.CASE_INSENSITIVE);

    private HostMap() {
    }

    public static String map(String url) {
        String base = System.getProperty("tiktok.standin");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        Matcher m = TIKTOK.matcher(url);
        if (!m.find()) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(m.end());
    }
}

// Stand-in for the B4A OkHttpUtils2 library's HttpJob: Download starts a real GET (JDK HttpURLConnection,
// through standin.tiktok.HostMap, following redirects) on a thread once the main looper runs, so the caller can
// still set headers and timeout; the body is kept as bytes and JobDone(job) is raised on the target's
// module with the job as sender. An empty, invalid or unreachable URL or a non-2xx status ends with
// _success false.
package com.jallerio.demotiktokprofile;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import standin.tiktok.HostMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public boolean _success = false;
    public String _jobname = "";
    private BA ba;
    private Object target;
    private okhttprequest request = new okhttprequest();
    private volatile byte[] body = new byte[0];

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        this._jobname = name;
        this.target = target;
        return "";
    }

    public String _download(String url) {
        request = new okhttprequest();
        final okhttprequest req = request;
        BA.handler.post(() -> new Thread(() -> send(url, req), "httpjob " + _jobname).start());
        return "";
    }

    public okhttprequest _getrequest() {
        return request;
    }

    public String _getstring() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A new stream over the body on every call. */
    public File.InputStreamWrapper _getinputstream() {
        File.InputStreamWrapper in = new File.InputStreamWrapper();
        in.setObject(new ByteArrayInputStream(body));
        return in;
    }

    public String _release() {
        body = new byte[0];
        return "";
    }

    private void send(String url, okhttprequest req) {
        _success = false;
        body = new byte[0];
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HostMap.map(url)).openConnection();
            c.setConnectTimeout(req.timeout);
            c.setReadTimeout(req.timeout);
            req.headers.forEach(c::setRequestProperty);
            int code = c.getResponseCode();
            if (code >= 200 && code < 300) {
                try (InputStream in = c.getInputStream()) {
                    body = in.readAllBytes();
                }
                _success = true;
            }
            c.disconnect();
        } catch (Exception e) {
            // _success stays false.
        }
        BA module = BA.targetBA(target);
        (module != null ? module : ba).raiseEventFromDifferentThread(this, null, 0, "jobdone", true, new Object[]{this});
    }
}

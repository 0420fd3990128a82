// Stand-in for the B4A OkHttpUtils2 library's request object (HttpJob.GetRequest): it only holds the
// headers and the timeout that the caller sets after HttpJob.Download, read when the request is sent.
package com.jallerio.demotiktokprofile;

import java.util.LinkedHashMap;
import java.util.Map;

public class okhttprequest {
    final Map<String, String> headers = new LinkedHashMap<>();
    int timeout = 30000;

    public void SetHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setTimeout(int timeoutMs) {
        timeout = timeoutMs;
    }
}

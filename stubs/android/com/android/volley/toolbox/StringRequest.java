// Stand-in for the string HTTP request: delivers the body as text (charset from Content-Type,
// UTF-8 by default).
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringRequest extends Request {
    private final Response.Listener listener;

    public StringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Object parse(Response response) {
        // Falls back to UTF-8 here, while the library's StringRequest uses ISO-8859-1 when
        // Content-Type names no charset.
        Charset charset = StandardCharsets.UTF_8;
        String type = response.headers.get("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        charset = Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (IllegalArgumentException e) {
                        // unknown charset: keep UTF-8
                    }
                }
            }
        }
        return new String(response.data, charset);
    }

    @Override
    protected void deliver(Object result) {
        if (listener != null) {
            listener.onResponse(result);
        }
    }
}

/*
 * Subclasses supply the body by overriding getParams and, for uploads, getByteData.
 * getBodyContentType and getBody both call getByteData, so the two calls must see the same files
 * for the header and the body to agree. The URL is rewritten once, in the constructor, before
 * Volley stores it. parseNetworkResponse passes the reply on unchanged for deliverResponse.
 */
package app.game.widget;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The Volley request of the app: it sends the map of getParams() as form fields, and
 * the files of getByteData() as a multipart form, and hands the raw NetworkResponse to the listener.
 * When the system property amcvoc.server is set (e.g. http://127.0.0.1:8765), it replaces the
 * scheme and host of the URL; without it the URL stays as written.
 */
public class BaseRequest extends Request<NetworkResponse> {
    /**
     * Fixed when the class loads; the multipart content type and every part separator in getBody
     * use this same value.
     */
    private static final String BOUNDARY = "amcvoc-" + System.currentTimeMillis();
    private final Response.Listener listener;

    public BaseRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, serverUrl(url), errorListener);
        this.listener = listener;
    }

    static String serverUrl(String url) {
        String server = System.getProperty("amcvoc.server");
        int host = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Returns null by default, so a request that does not override it sends only the form fields
     * of getParams. A non-empty map switches both the content type and the body to multipart.
     */
    protected Map<String, UploadFile> getByteData() {
        return null;
    }

    @Override
    public String getBodyContentType() {
        Map<String, UploadFile> files = getByteData();
        return files == null || files.isEmpty() ? super.getBodyContentType()
                : "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, UploadFile> files = getByteData();
        if (files == null || files.isEmpty()) {
            return super.getBody();
        }
        // The text fields come first, then one part per file with its filename and Content-Type
        // headers and raw bytes, then the closing boundary, all written as UTF-8.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
            }
        }
        for (Map.Entry<String, UploadFile> e : files.entrySet()) {
            UploadFile file = e.getValue();
            write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + file.name
                    + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n");
            out.write(file.data, 0, file.data.length);
            write(out, "\r\n");
        }
        write(out, "--" + BOUNDARY + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The reply is not decoded here; the listener gets the raw NetworkResponse, with cache
        // entries taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

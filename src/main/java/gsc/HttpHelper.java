/*
 * Turns maps into the pieces of an OkHttp request: a query appended to a url, headers on a
 * Request.Builder, and a FormBody. Each helper iterates its map in the map's own order, so a
 * LinkedHashMap keeps the insertion order.
 */
package gsc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The request layer's helpers: query strings, headers and form bodies.
 */
public class HttpHelper {

    /**
     * The url with params appended as an encoded query, after "&" when the url has one already.
     */
    public static String appendQuery(String url, Map<String, String> params) {
        // A null or empty map returns the url untouched, with no trailing '?'.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first.
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static Request.Builder addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader keeps earlier values of the same name, whereas header would replace
                // them.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * A form body; with alreadyEncoded the values go in as they are.
     */
    public static RequestBody formBody(Map<String, String> params, boolean alreadyEncoded) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addEncoded takes the text as already percent-encoded; add encodes it.
                if (alreadyEncoded) {
                    builder.addEncoded(entry.getKey(), entry.getValue());
                } else {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // A null or empty map gives an empty form body.
        return builder.build();
    }
}

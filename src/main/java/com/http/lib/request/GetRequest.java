/*
 * Builds GET requests for okhttp on top of the shared Request base, reusing its constructors and
 * its host, path, params, headers and tag fields. generateRequestBody supplies no body, and
 * generateRequest puts the params into the URL query instead.
 */
package com.http.lib.request;

import com.base.autopathbase.ChangeQuickRedirect;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;
import com.http.lib.model.HttpMethod;

import gsc.HttpHelper;

import java.util.List;

import okhttp3.RequestBody;

public class GetRequest extends Request {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetRequest(int type, List<String> paths) {
        super(type, paths);
    }

    public GetRequest(String path) {
        super(path);
    }

    public GetRequest(List<String> paths) {
        super(paths);
    }

    public GetRequest(int type, String... paths) {
        super(type, paths);
    }

    public GetRequest(String... paths) {
        super(paths);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    /**
     * The requestBody argument is ignored. The URL is mHost joined directly to mPath with mParams
     * appended as a query by HttpHelper. Headers go onto the builder first, and mTag is attached
     * so callers can find the call again by tag.
     */
    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBody}, this, changeQuickRedirect, false, 15620,
                new Class[]{RequestBody.class}, okhttp3.Request.class);
        if (result.isSupported) {
            return (okhttp3.Request) result.result;
        }
        String urlParam = HttpHelper.appendQuery(mHost + mPath, mParams);
        return HttpHelper.addHeaders(new okhttp3.Request.Builder(), mHeaders)
                .get()
                .url(urlParam)
                .tag(mTag)
                .build();
    }
}

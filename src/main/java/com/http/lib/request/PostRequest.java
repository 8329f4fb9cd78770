/*
 * Builds POST requests for okhttp on top of the shared Request base. generateRequestBody returns
 * an explicitly set body if there is one, and otherwise form-encodes mParams. generateRequest
 * posts whatever body it is given to mHost plus mPath. okhttp's post rejects a null body, so the
 * result of generateRequestBody has to be passed in.
 */
package com.http.lib.request;

import com.base.autopathbase.ChangeQuickRedirect;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;
import com.http.lib.model.HttpMethod;

import gsc.HttpHelper;

import java.util.List;

import okhttp3.RequestBody;

public class PostRequest extends Request {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostRequest(int type, List<String> paths) {
        super(type, paths);
    }

    public PostRequest(String path) {
        super(path);
    }

    public PostRequest(List<String> paths) {
        super(paths);
    }

    public PostRequest(int type, String... paths) {
        super(type, paths);
    }

    public PostRequest(String... paths) {
        super(paths);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestBody generateRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15621, new Class[0],
                RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }
        // An explicitly set body takes priority, and mParams are then left out of the request
        // entirely.
        if (requestBody != null) {
            return requestBody;
        }
        // alreadyEncoded tells HttpHelper whether the param values still need form encoding.
        return HttpHelper.formBody(mParams, alreadyEncoded);
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBody}, this, changeQuickRedirect, false, 15622,
                new Class[]{RequestBody.class}, okhttp3.Request.class);
        if (result.isSupported) {
            return (okhttp3.Request) result.result;
        }
        // Unlike a GET, params are not added to the URL; they travel only in the body.
        String url = mHost + mPath;
        return HttpHelper.addHeaders(new okhttp3.Request.Builder(), mHeaders)
                .post(requestBody)
                .url(url)
                .tag(mTag)
                .build();
    }
}

/*
 * Holds the parts of an HTTP request; subclasses supply its verb, build its body and turn both
 * into an OkHttp request.
 */
package com.http.lib.request;

import com.http.lib.model.HttpMethod;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A request to mHost + mPath, the first of its paths.
 */
public abstract class Request {
    public int mType;
    public List<String> mPaths;
    public String mHost = "";
    public String mPath;
    /**
     * Insertion-ordered, so whatever iterates them sees entries in the order they were put.
     */
    public Map<String, String> mParams = new LinkedHashMap<>();
    public Map<String, String> mHeaders = new LinkedHashMap<>();
    public Object mTag;
    public RequestBody requestBody;
    public boolean alreadyEncoded;

    public Request(int type, List<String> paths) {
        mType = type;
        mPaths = paths;
        // mPath is null when paths is null or empty; the varargs constructor called with no paths
        // gives an empty list and so a null path.
        mPath = paths == null || paths.isEmpty() ? null : paths.get(0);
    }

    /**
     * Java picks this fixed-arity form over the varargs one for a single path; both give a
     * fixed-size list.
     */
    public Request(String path) {
        this(0, Arrays.asList(path));
    }

    public Request(List<String> paths) {
        this(0, paths);
    }

    public Request(int type, String... paths) {
        this(type, Arrays.asList(paths));
    }

    public Request(String... paths) {
        this(0, Arrays.asList(paths));
    }

    public abstract HttpMethod getMethod();

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);
}

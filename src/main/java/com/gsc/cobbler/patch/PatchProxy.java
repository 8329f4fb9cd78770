package com.gsc.cobbler.patch;

import com.base.autopathbase.ChangeQuickRedirect;

/**
 * Entry of every patchable method: with an installed patch that handles the method, the patch's
 * answer replaces the method's own body.
 */
public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes,
                                         Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodNumber, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodNumber, current, args);
        }
        return result;
    }
}

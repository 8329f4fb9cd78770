package com.base.autopathbase;

/**
 * An installed hot patch. A class's static changeQuickRedirect field holds one; PatchProxy asks it
 * whether it handles a method and, if so, for that method's answer.
 */
public interface ChangeQuickRedirect {

    boolean isSupport(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object current, Object[] args);
}

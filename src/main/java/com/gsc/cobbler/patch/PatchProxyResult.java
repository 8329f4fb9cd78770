/*
 * What PatchProxy.proxy returns; result stays null unless isSupported is true.
 */
package com.gsc.cobbler.patch;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}

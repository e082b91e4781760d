/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.core.api.AdError: the reason a load or
 * show failed. The stand-in ad classes always fill and show their plain ad, so they never report one. */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() { return "code:[ " + code + " ] desc:[ " + desc + " ]"; }

    @Override
    public String toString() { return getFullErrorInfo(); }
}

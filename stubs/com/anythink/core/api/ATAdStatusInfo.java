/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.core.api.ATAdStatusInfo, the answer of
 * checkAdStatus(): getATTopAdInfo() is the ad the placement holds, or null when it holds none. */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}

/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.core.api.ATAdStatusInfo, the answer of
 * checkAdStatus(). Ads are not served here, so there is never a top ad: getATTopAdInfo() is null. */
package com.anythink.core.api;

public class ATAdStatusInfo {
    public ATAdInfo getATTopAdInfo() { return null; }
}

/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.splashad.api.ATSplashSkipInfo: the custom
 * skip button of a splash ad. The app only holds and passes it; the stand-in's plain ad does not use it. */
package com.anythink.splashad.api;

public class ATSplashSkipInfo {
}

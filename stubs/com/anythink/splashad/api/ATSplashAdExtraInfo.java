/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.splashad.api.ATSplashAdExtraInfo: extra
 * facts passed with a splash dismissal. The app only passes it on; the stand-in passes an empty one. */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}

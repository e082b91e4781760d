/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest:
 * only named as a type parameter; the stand-in kit builds no HTTP requests. */
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport;

public class HttpRequest {
}

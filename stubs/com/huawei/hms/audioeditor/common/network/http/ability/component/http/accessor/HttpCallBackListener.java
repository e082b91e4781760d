/* Stand-in for the Huawei Audio Editor Kit internal interface
 * com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener:
 * the receiver of a cloud request's result. The stand-in kit sends no requests, so it is never called. */
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor;

public interface HttpCallBackListener<E, R> {
}

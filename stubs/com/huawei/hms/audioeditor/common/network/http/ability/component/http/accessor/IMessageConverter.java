/* Stand-in for the Huawei Audio Editor Kit internal interface
 * com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter:
 * the type of a converter between a request event E, its response R, and the HTTP request/response
 * types. Its methods live in BaseCloudConverter. */
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor;

public interface IMessageConverter<E, R, HttpReq, HttpResp> {
}

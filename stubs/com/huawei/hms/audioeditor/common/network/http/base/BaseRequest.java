/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.common.network.http.base.BaseRequest: the base of the kit's cloud
 * requests. The stand-in kit has no cloud service: checkNetWorkPermission() answers false, so the
 * requests report "not sent" to their callers, and send() sends nothing. */
package com.huawei.hms.audioeditor.common.network.http.base;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;

public abstract class BaseRequest<E, R> {
    private final HttpCallBackListener<E, R> listener;

    protected BaseRequest(HttpCallBackListener<E, R> listener) { this.listener = listener; }

    public abstract String getLogTag();

    public abstract IMessageConverter<E, R, HttpRequest, String> getConverter(E event);

    protected boolean checkNetWorkPermission() { return false; }

    protected void send(E event) {
    }
}

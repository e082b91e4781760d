/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter: the base of the
 * converters that turn a request event into a JSON body for the kit's cloud and parse the answer
 * (POST unless a converter says otherwise). */
package com.huawei.hms.audioeditor.common.network.http.request.base;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;

public abstract class BaseCloudConverter<E, R> implements IMessageConverter<E, R, HttpRequest, String> {
    public abstract R convert(Object response);

    public abstract HwJsonObject getDataBody(E event);

    public abstract E addParameter(E event);

    public abstract String getDomain();

    public HttpMethod getHttpMethod() { return HttpMethod.POST; }
}

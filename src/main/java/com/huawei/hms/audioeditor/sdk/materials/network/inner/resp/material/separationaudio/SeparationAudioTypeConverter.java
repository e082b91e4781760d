/*
 * Queries the separation types the service supports. It writes the event's type under "alsName",
 * asks for an HTTP GET and parses the reply into a SeparationTypeResp. SeparationAudioTypeReq
 * creates one per request, and getDomain gives the business base URL.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * 查询支持音轨类型
 *
 */
public class SeparationAudioTypeConverter extends BaseCloudConverter<SeparationInstrumentTypeEvent, SeparationTypeResp> {
    private static final String TAG = "DivideAudioTypeConverter";

    @Override
    public SeparationTypeResp convert(Object o) {

        if (o == null) {
            SmartLog.e(TAG, "resp is null");

            return new SeparationTypeResp();
        }
        SeparationTypeResp needType = GsonUtils.fromJson(o, SeparationTypeResp.class);

        return needType == null ? new SeparationTypeResp() : needType;
    }

    @Override
    public HwJsonObject getDataBody(SeparationInstrumentTypeEvent requestObject) {
        HwJsonObject jsonObject = new HwJsonObject();
        // Unlike the other body fields in this package, the value is put without an empty check,
        // whatever the type holds, so "alsName" is written on every call.
        jsonObject.put("alsName", requestObject.getType());

        return jsonObject;
    }

    @Override
    public SeparationInstrumentTypeEvent addParameter(SeparationInstrumentTypeEvent requestObject) {
        return requestObject;
    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
